/*
 * Declares an empty final class with no constants, methods or state.
 */
package com.garnorio.community;

public final class ReservedResources
{
}
