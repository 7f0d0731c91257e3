/*
 * Keeps an ordered list of fragments and the index of the selected one. A selection hides the
 * previous fragment, shows the new one, calls onFragmentShow on both when they are BaseFragments,
 * then runs a chain of selection callbacks. Fragments are added hidden, so nothing shows until the
 * first setCurrentFragment; selectTab and switchTab are plain aliases of it.
 */
package com.garnorio.pelrorel.app.base.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.garnorio.pelrorel.app.IdRes;
import com.garnorio.pelrorel.app.base.BaseActivity;
import com.garnorio.pelrorel.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that switches between fragments. Fragments given to addFragment go into the container
 * (getContainerId, by default layout_framelayout) hidden; setCurrentFragment shows one of them and
 * reports the change as onFragmentSelected(previous, false) then onFragmentSelected(index, true).
 * Without added fragments it only reports, and the subclass switches by itself.
 */
public class BaseFragmentActivity extends BaseActivity {

    /**
     * The order of addFragment calls decides each fragment's position, which is the index used by
     * setCurrentFragment and the callbacks.
     */
    private final List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * -1 means nothing is selected; because an equal index is ignored, calling
     * setCurrentFragment(-1) at the start does nothing.
     */
    private int currentIndex = -1;

    /**
     * Container of the fragments given to addFragment; also named getFragmentContainerId.
     */
    public int getContainerId() {
        return getFragmentContainerId();
    }

    public int getFragmentContainerId() {
        return IdRes.layout_framelayout;
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
        // The fragment is listed even when the container is missing, but then it is never given to
        // the fragment manager.
        if (findViewById(getContainerId()) != null) {
            fragmentManager.beginTransaction().add(getContainerId(), fragment).hide(fragment).commitAllowingStateLoss();
        }
    }

    public Fragment getFragmentAt(int index) {
        // An out-of-range index, including -1, yields null rather than throwing, which lets the
        // first selection skip the hide.
        return index >= 0 && index < fragments.size() ? fragments.get(index) : null;
    }

    /**
     * Selecting the current index again does nothing. With added fragments, an index outside
     * them is ignored.
     */
    public void setCurrentFragment(int index) {
        if (index == currentIndex) {
            return;
        }
        // With no fragments listed, any index is accepted, negatives included, and only the
        // callbacks run.
        if (!fragments.isEmpty() && (index < 0 || index >= fragments.size())) {
            return;
        }
        int previous = currentIndex;
        currentIndex = index;
        if (!fragments.isEmpty()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment previousFragment = getFragmentAt(previous);
            if (previousFragment != null) {
                transaction.hide(previousFragment);
            }
            transaction.show(fragments.get(index));
            transaction.commitAllowingStateLoss();
            // These run right after the transaction is scheduled, before the manager has executed
            // it.
            if (previousFragment instanceof BaseFragment) {
                ((BaseFragment) previousFragment).onFragmentShow(false);
            }
            if (fragments.get(index) instanceof BaseFragment) {
                ((BaseFragment) fragments.get(index)).onFragmentShow(true);
            }
        }
        // Example with three fragments and 0 selected: setCurrentFragment(2) hides 0, shows 2,
        // then reports (0, false) and (2, true); the first selection has previous -1 and reports
        // only (index, true).
        if (previous >= 0) {
            onFragmentSelected(previous, false);
        }
        onFragmentSelected(index, true);
    }

    public void selectTab(int index) {
        setCurrentFragment(index);
    }

    public void switchTab(int index) {
        setCurrentFragment(index);
    }

    /**
     * Index of the shown fragment, -1 before the first selection; also named getCurrentTabIndex
     * and getCurrentFragment.
     */
    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getCurrentTabIndex() {
        return getCurrentIndex();
    }

    public int getCurrentFragment() {
        return getCurrentIndex();
    }

    /**
     * Selection change of the fragment at index; also named onStateChanged, onLoadingChanged,
     * onTabSelected and setTabSelected.
     */
    protected void onFragmentSelected(int index, boolean selected) {
        // Each name passes the same arguments to the next, and setTabSelected ends the chain
        // empty; an override that skips super cuts off the names after it.
        onStateChanged(index, selected);
    }

    protected void onStateChanged(int index, boolean selected) {
        onLoadingChanged(index, selected);
    }

    protected void onLoadingChanged(int index, boolean selected) {
        onTabSelected(index, selected);
    }

    protected void onTabSelected(int index, boolean selected) {
        setTabSelected(index, selected);
    }

    protected void setTabSelected(int index, boolean selected) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // currentIndex keeps its value, but getFragmentAt now returns null for every index.
        fragments.clear();
    }
}
