/*
 * Declares an empty final class with no fields or methods.
 */
package com.garnorio.app;

public final class Resources {
}
