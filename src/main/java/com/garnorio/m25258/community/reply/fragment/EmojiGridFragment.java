/*
 * Shows one page of emoji in a grid and reports taps to a listener. setEmojiBeans and
 * setOnEmojiAction are called before the views exist. initViews then builds an EmojiAdapter over
 * the copied list and attaches an EmojiItemClickListener, which reads emojiBeans and emojiListener
 * directly from this fragment. onReleaseResources detaches and recycles the adapter and drops both
 * the list and the listener.
 */
package com.garnorio.m25258.community.reply.fragment;

import android.view.View;
import android.widget.GridView;

import com.garnorio.pelrorel.fragment.BaseHandlerFragment;
import com.garnorio.community.CommunityIdRes;
import com.garnorio.community.CommunityLayoutRes;
import com.garnorio.m25258.community.adapter.EmojiAdapter;
import com.garnorio.community.bean.CommunityTextBean;
import com.garnorio.m25258.community.widget.reply.emoji.EmojiSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情类型的表情选择Fragment
 */
public class EmojiGridFragment extends BaseHandlerFragment{
    List<CommunityTextBean> emojiBeans;

    private GridView gridView;
    private EmojiAdapter adapter;
    EmojiSelectListener emojiListener;

    @Override
    protected int getLayoutId() {
        return CommunityLayoutRes.fragment_reply_emoji_gridview;
    }

    @Override
    protected void onReleaseResources() {
        if (gridView != null) {
            gridView.setAdapter(null);
            gridView = null;
        }
        if (adapter != null) {
            adapter.recycle();
            adapter = null;
        }
        emojiListener = null;
        if (emojiBeans != null) {
            emojiBeans.clear();
            emojiBeans = null;
        }
    }

    @Override
    protected void initViews(View view) {
        gridView = (GridView) view.findViewById(CommunityIdRes.fragment_reply_emoji_gridview);
        adapter = new EmojiAdapter(context, emojiBeans);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new EmojiItemClickListener(this));
    }

    /**
     * Copies the given page into a new list, so the clear in onReleaseResources empties only this
     * copy. A null argument fails in addAll.
     */
    public void setEmojiBeans(List<CommunityTextBean> emojiBeans) {
        this.emojiBeans = new ArrayList<CommunityTextBean>();
        this.emojiBeans.addAll(emojiBeans);
    }

    public void setOnEmojiAction(EmojiSelectListener action) {
        emojiListener = action;
    }
}
