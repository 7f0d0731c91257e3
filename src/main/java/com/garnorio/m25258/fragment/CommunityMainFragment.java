/*
 * Hosts the community home screen as a child fragment and passes lazy data loading through to it.
 * initViews adds a new CommunityHomeFragment into layout_framelayout. loadData forwards to its
 * lazyLoadData, which is skipped when the reference is null, for example after clearReferences.
 */
package com.garnorio.m25258.fragment;

import android.content.Context;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.garnorio.pelrorel.fragment.BaseFragment;
import com.garnorio.app.R;
import com.garnorio.m25258.community.post.CommunityHomeFragment;

/**
 * 社区主界面
 */
public class CommunityMainFragment extends BaseFragment {

    private CommunityHomeFragment communityFragment;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_community_main;
    }

    @Override
    protected void clearReferences() {
        communityFragment = null;
    }

    @Override
    protected void initViews(View view) {

        communityFragment = new CommunityHomeFragment();
        FragmentTransaction fragmentTransaction =  getChildFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.layout_framelayout, communityFragment);
        // A plain commit is scheduled rather than run at once, so the child attaches after this
        // method returns.
        fragmentTransaction.commit();
    }

    @Override
    protected void loadData(Context context) {
        super.loadData(context);
        if (communityFragment != null) {
            communityFragment.lazyLoadData(this.mContext);
        }
    }


}
