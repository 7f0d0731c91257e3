/*
 * Abstract application class that adds nothing to BaseApplication.
 */
package com.garnorio.pelrorel;

import com.garnorio.pelrorel.application.BaseApplication;

public abstract class PelrorelBase extends BaseApplication {
}
