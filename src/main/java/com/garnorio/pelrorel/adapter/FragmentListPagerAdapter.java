package com.garnorio.pelrorel.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.ac;
import android.support.v4.app.am;

import java.util.List;

public class FragmentListPagerAdapter extends am {

    /**
     * This is the caller's list, not a copy, so later changes to it are seen here.
     */
    private List fragments;

    public FragmentListPagerAdapter(ac fm, List list) {
        super(fm);
        fragments = list;
    }

    @Override
    public int b() {
        return fragments.size();
    }

    @Override
    public Fragment a(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public long b(int position) {
        // Derived from the fragment object at that position, not from the index, so a fragment
        // keeps its value when it moves.
        Fragment fragment = (Fragment) fragments.get(position);
        return fragment.hashCode();
    }

}
