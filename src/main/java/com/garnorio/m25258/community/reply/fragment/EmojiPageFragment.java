/*
 * Pages through the emoji pages held by EmojiRepository, with one EmojiGridFragment per page and a
 * dot indicator that follows the current page. Each grid reports taps back to this fragment, which
 * forwards them to the listener set through setOnEmojiAction. Selections therefore run from grid,
 * to this page fragment, to its host. releaseFragments drops the listener and the indicator.
 */
package com.garnorio.m25258.community.reply.fragment;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.garnorio.pelrorel.fragment.ViewPagerFragment;
import com.garnorio.pelrorel.view.icon.CircleFlowIndicator;
import com.garnorio.community.CommunityIdRes;
import com.garnorio.community.CommunityLayoutRes;
import com.garnorio.community.bean.CommunityTextBean;
import com.garnorio.m25258.community.widget.reply.emoji.EmojiRepository;
import com.garnorio.m25258.community.widget.reply.emoji.EmojiSelectListener;

import java.util.List;

/**
 * 表情选择Fragment
 */
public class EmojiPageFragment extends ViewPagerFragment implements EmojiSelectListener {
    private EmojiSelectListener emojiListener;
    private CircleFlowIndicator indicator;

    @Override
    protected int getLayoutId() {
        return CommunityLayoutRes.fragment_reply_emoji;
    }

    @Override
    public FragmentManager getChildManager() {
        return getChildFragmentManager();
    }

    @Override
    public void initFragments() {
        // Each inner list is one page; for example, three pages give three grid fragments, added
        // in page order.
        List<List<CommunityTextBean>> beans = EmojiRepository.getInstance(context)
                .getPages();

        for (int i = 0; i < beans.size(); i++) {
            EmojiGridFragment gridFragment = new EmojiGridFragment();
            gridFragment.setEmojiBeans(beans.get(i));
            gridFragment.setOnEmojiAction(this);
            addFragment(gridFragment);
        }
    }

    @Override
    protected void setFragmentActive(int position, boolean active) {
        if (active) {
            // Only activation moves the indicator; deactivating the previous page does nothing
            // here.
            indicator.setSelection(position);
        }
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        indicator = (CircleFlowIndicator) view.findViewById(
                CommunityIdRes.fragment_reply_emoji_indicator);
        // The dot count is read after super.initViews, from the pages the pager holds at that
        // point.
        indicator.setCount(getFragmentCount());
    }

    @Override
    protected void releaseFragments() {
        emojiListener = null;
        indicator = null;
    }

    @Override
    public void onEmojiSelected(CommunityTextBean bean) {
        if (emojiListener != null)
            emojiListener.onEmojiSelected(bean);
    }

    public void setOnEmojiAction(EmojiSelectListener emojiListener) {
        this.emojiListener = emojiListener;
    }
}
