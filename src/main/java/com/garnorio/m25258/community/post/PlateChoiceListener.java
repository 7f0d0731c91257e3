package com.garnorio.m25258.community.post;

import android.view.View;

import com.garnorio.m25258.community.util.IntentLauncher;

/**
 * Opens the plate chooser with request code 2000, which PostEditFragment's onActivityResult() checks for in the
 * result.
 */
class PlateChoiceListener implements View.OnClickListener {
    final PostEditFragment fragment;

    PlateChoiceListener(PostEditFragment postEditFragment) {
        fragment = postEditFragment;
    }

    @Override
    public void onClick(View view) {
        IntentLauncher.openCircleListChoice(fragment.getActivity(),
                fragment.plateId, fragment.plateName,
                2000);
    }
}
