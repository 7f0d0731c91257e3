/*
 * Combines the back, menu and search callbacks into one type, so one object passed to
 * setActionbarBasicAction receives every action bar event.
 */
package com.garnorio.pelrorel.widget.actionbar;

import com.garnorio.pelrorel.widget.actionbar.listener.OnBackClickListener;
import com.garnorio.pelrorel.widget.actionbar.listener.OnMenuActionListener;
import com.garnorio.pelrorel.widget.actionbar.listener.OnSearchActionListener;

public interface ActionbarListener extends
        OnBackClickListener,
        OnMenuActionListener,
        OnSearchActionListener {
}
