package com.garnorio.pelrorel.fragment;

/**
 * fragment marker interface
 */
public interface FragmentMarker {
}
