/*
 * Holds three animation resource ids as literal integer constants.
 */
package com.garnorio.pelrorel.app;

public final class AnimRes {
    public final static int push_none = 2130968576;
    public final static int push_up_in = 2130968577;
    public final static int push_up_out = 2130968578;
}
