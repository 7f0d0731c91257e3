package com.garnorio.m25258.listener;

/**
 * Switches the main screen to the tab at index.
 */
public interface FragmentSwitcher {
    void setCurrentFragment(int index);
}
