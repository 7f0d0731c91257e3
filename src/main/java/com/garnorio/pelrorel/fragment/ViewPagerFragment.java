/*
 * Hosts a ViewPager of child fragments and passes lifecycle, visibility and back-press events on
 * to the page on screen. When the view is created, subclasses fill the fragment list through
 * initFragments, that list backs a pager adapter, and this object listens for page changes. Page
 * selection then drives setFragmentActive, so one page is marked active at a time. releaseViews
 * takes the same pieces down again, and most helpers fall back to -1, null or the superclass when
 * the pager or list is absent.
 */
package com.garnorio.pelrorel.fragment;

import android.graphics.Point;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.garnorio.pelrorel.adapter.FragmentListPagerAdapter;
import com.garnorio.pelrorel.app.IdRes;

import java.util.ArrayList;
import java.util.List;

public abstract class ViewPagerFragment extends LoadingFragment implements
        ViewPager.OnPageChangeListener {

    protected ViewPager pager;

    protected List fragments;

    private PagerAdapter pagerAdapter;

    /**
     * Last page marked active; starts at -1 so no page counts as active before the first
     * selection.
     */
    private int currentIndex = -1;


    public abstract FragmentManager getChildManager();
    public abstract void initFragments();
    protected abstract void setFragmentActive(int position, boolean isActive);
    protected abstract void releaseFragments();

    @Override
    protected void onViewCreated(View v) {
        pager = (ViewPager) v.findViewById(IdRes.layout_viewpager);

        if (pager != null) {
            // The list must exist before initFragments runs, since addFragment silently drops
            // fragments while it is null.
            fragments = new ArrayList();
            initFragments();
            pagerAdapter = createAdapter(getChildManager(), fragments);
            pager.setAdapter(pagerAdapter);
            pager.addOnPageChangeListener(this);
            // Keeps every page alive off screen, e.g. 4 pages give a limit of 4, so switching
            // pages does not destroy and recreate child fragments.
            pager.setOffscreenPageLimit(fragments.size());
            onPagerReady();
        }
    }

    /**
     * Called once the pager has its adapter and pages.
     */
    protected void onPagerReady() {
    }

    public PagerAdapter createAdapter(FragmentManager supportFragmentManager, List fragments) {
        return new FragmentListPagerAdapter(supportFragmentManager, fragments);
    }

    @Override
    protected final void releaseViews() {
        // Subclasses release their fragments first, while the pager and list are still reachable;
        // afterwards both are nulled so later calls take their null branches.
        releaseFragments();
        if (pager != null) {
            pager.removeAllViews();
            pager.removeOnPageChangeListener(this);
            pager = null;
        }
        pagerAdapter = null;
        clearFragments();
        fragments = null;
    }

    /**
     * 当加入fragment的数量发生变化时,需要调用此方法重新设置预加载
     */
    protected void updateOffscreenLimit() {
        // Needs the pager and list set up by onViewCreated; after releaseViews both are null.
        pager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    public void onFragmentShow(boolean isShown) {
        super.onFragmentShow(isShown);

        if (fragments != null && !fragments.isEmpty()) {
            // Only the current page hears the visibility change; pages that are not a BaseFragment
            // are skipped.
            Fragment fragment = (Fragment) fragments.get(getCurrentPosition());
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).onFragmentShow(isShown);
            }
        }
    }

    @Override
    public boolean handleBackPressed() {
        if (fragments != null && !fragments.isEmpty()) {
            Fragment fragment = (Fragment) fragments.get(getCurrentPosition());
            if (fragment instanceof BaseFragment) {
                // A BaseFragment page decides alone and its result is returned even when false;
                // the superclass is asked only for other pages.
                return ((BaseFragment) fragment).handleBackPressed();
            }
        }
        return super.handleBackPressed();
    }

    /**
     * 通知数据有改变
     */
    protected final void notifyAdapterChanged() {
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    protected final void addFragment(Fragment fragment) {
        if (fragments != null) {
            fragments.add(fragment);
        }
    }

    protected final int getFragmentCount() {
        // -1 signals that no list exists, unlike 0 for an empty list.
        return fragments != null ? fragments.size() : -1;
    }

    protected final int getCurrentPosition() {
        return pager != null ? pager.getCurrentItem() : -1;
    }

    protected Fragment getCurrentFragment() {
        return fragments != null ? (Fragment) fragments.get(getCurrentPosition()) : null;
    }

    protected void clearFragments() {
        if (fragments != null) {
            fragments.clear();
        }
    }

    @Override
    public boolean isAtFirstPage() {
        // Page 0 counts as the first page; without a pager the superclass answers.
        return pager != null ? pager.getCurrentItem() == 0 : super.isAtFirstPage();
    }

    @Override
    public boolean isPointInside(Rect frame, Point touchPoint) {
        if (pager != null) {
            // Overwrites the caller's frame with the pager's on-screen bounds before testing the
            // touch point.
            pager.getGlobalVisibleRect(frame);
            return frame.contains(touchPoint.x, touchPoint.y);
        } else {
            return super.isPointInside(frame, touchPoint);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public final void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public final void onPageSelected(int index) {
        // Page changes reach subclasses only through setCurrentFragment; the scroll callbacks are
        // final and empty.
        setCurrentFragment(index);
    }

    public void setCurrentFragment(int index){
        // Reselecting the same index skips deactivation but still repeats the activation call; on
        // the first selection the old index is -1, so setFragmentActive must accept -1.
        if (currentIndex != index){
            setFragmentActive(currentIndex, false);
        }
        currentIndex = index;
        setFragmentActive(currentIndex, true);
    }

    public void setCurrentItem(int index){
        if (pager != null){
            // Moving to a different page makes the pager call onPageSelected, which updates
            // activation.
            pager.setCurrentItem(index);
        }
    }
}
