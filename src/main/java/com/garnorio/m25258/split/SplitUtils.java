/*
 * Final class with no members.
 */
package com.garnorio.m25258.split;

public final class SplitUtils {
}
