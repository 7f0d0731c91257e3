/*
 * A final class with no fields or methods.
 */
package com.garnorio.pelrorel.app;

public final class Constants {
}
