/*
 * Pager adapter that serves fragments from a caller-supplied list, in list order, and returns each
 * fragment's hash code as its item id.
 */
package com.garnorio.pelrorel.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    private List fragments;

    public FragmentListPagerAdapter(FragmentManager fm, List list) {
        super(fm);
        fragments = list;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        Fragment fragment = (Fragment) fragments.get(position);
        // The id follows the fragment object rather than its position, so reordering the list
        // keeps each fragment's id.
        return fragment.hashCode();
    }

}
