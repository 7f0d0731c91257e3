/*
 * Binds community topics to a RecyclerView and picks one of three row layouts from each topic's
 * resType. SubjectViewHolder calls bindItem for the shared author, title, content, circle, time
 * and reply-count fields, then bindImages or bindVideo for the picture and video layouts. The
 * three display flags and the section id are read during binding or clicks, so set them before
 * binding or refresh the list afterwards.
 */
package com.garnorio.m25258.community.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrorel.reclyer.BaseViewHolder;
import com.pelrorel.reclyer.BeanListAdapter;
import com.garnorio.community.ColorResources;
import com.garnorio.community.CommunityIdRes;
import com.garnorio.community.CommunityLayoutRes;
import com.garnorio.community.bean.CommunityMediaBean;
import com.garnorio.community.bean.CommunityTopicBean;
import com.garnorio.m25258.community.widget.CommunitySubjectUserInfoLayout;
import com.garnorio.m25258.community.widget.reply.PostContentView;
import com.garnorio.pelrorel.util.ImageLoaderUtils;
import com.garnorio.pelrorel.util.TimeUtils;
import com.garnorio.m25258.community.util.CommonUtils;

import java.util.List;

/**
 * 话题列表
 */

@SuppressWarnings({"deprecation", "unchecked"})
public class SubjectListAdapter extends BeanListAdapter {

    // When true, the title gets its own TextView and the author block is hidden. It is false by
    // default and true after reset.
    private boolean titleOnly;
    // When true, rows show the last-update time instead of the creation time.
    private boolean plateAll;
    private boolean hidePlateName;

    public SubjectListAdapter() {
    }

    @Override
    public BaseViewHolder newHolder(View view, int viewType) {
        // The adapter is passed twice: as the typed owner the holder calls back into for binding,
        // and as the RecyclerView.Adapter the base holder expects.
        return new SubjectViewHolder(SubjectListAdapter.this, view, SubjectListAdapter.this, viewType);
    }

    public int getResType(int position) {
        CommunityTopicBean bean = (CommunityTopicBean) beans.get(position);
        return bean.resType;
    }

    public void bindItem(Context context, CommunityTopicBean bean, View view) {
        // 用户信息
        CommunitySubjectUserInfoLayout customerLayout = (CommunitySubjectUserInfoLayout) view.findViewById(CommunityIdRes.layout_subject_item_customer);
        // 文本内容
        PostContentView contentView = (PostContentView) view.findViewById(CommunityIdRes.layout_subject_item_content);
        // 仅仅展示标题的TextView
        TextView tvTitle = (TextView) view.findViewById(CommunityIdRes.layout_subject_item_title);
        // 板块名称
        TextView tvCircleName = (TextView) view.findViewById(CommunityIdRes.layout_subject_item_info_plate_name);
        // 时间
        TextView tvTime = (TextView) view.findViewById(CommunityIdRes.layout_subject_item_info_time);
        // 评论数量
        TextView tvReplyCount = (TextView) view.findViewById(CommunityIdRes.layout_subject_item_info_community_num);
        // 时间的文字
        String strTime = plateAll ? TimeUtils.formatTime(bean.lastUpdateTime) : TimeUtils.formatTime(bean.createTime);
        Log.i("TAG", " CommonHelper.formatReplyTime(bean.lastTime):" + CommonUtils.formatRelativeTime(bean.lastUpdateTime));
        Log.i("TAG", " CommonHelper.formatReplyTime(bean.createTime):" + CommonUtils.formatRelativeTime(bean.createTime));

        // 设置文字
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // The title is built once and used both for the title-only TextView and as the last
        // argument to the author block's bind.
        ssb.append(bean.title);
        // Set to GONE first because rows are recycled; otherwise a view last bound in title-only
        // mode would keep showing its title.
        tvTitle.setVisibility(View.GONE);
        if (titleOnly) {
            // 隐藏用户信息
            customerLayout.setVisibility(View.GONE);
            // 设置标题
            tvTitle.setText(ssb);
            tvTitle.setVisibility(View.VISIBLE);
        }

        // 设置用户信息
        customerLayout.bind(bean.authorId, bean.author.vipLevel, bean.author.icon, bean.author.displayName, bean.author.level, bean.author.vFlag, ssb);
        // 加载文本
        contentView.showContent(bean.content, false);
        // 设置点击事件
        contentView.setOnClickListener(new SubjectItemClickListener(this, context, bean));
        // 基本数据
        // 显示板块名称
        tvCircleName.setText(bean.circle.circleName);
        // The name text is filled in even when hidden, so bean.circle must be non-null for every
        // topic bound here.
        tvCircleName.setVisibility(hidePlateName ? View.GONE : View.VISIBLE);
        // 时间内容
        tvTime.setText(strTime);
        // 评论数量
        tvReplyCount.setText(CommonUtils.formatCount(bean.replyCount, 999));
    }

    // Fills the picture layout's fixed image slots. Slot i shows pics[i] if it exists and is
    // otherwise INVISIBLE, keeping its space. With three slots and two pictures, slots 0 and 1
    // load previews and slot 2 is blank; pictures beyond the slot count are not shown. bean.pics
    // must be non-null.
    public void bindImages(Context context, CommunityTopicBean bean, View holerView) {
        List<CommunityMediaBean> medias = bean.pics;
        int showSize = medias.size();
        ViewGroup layProgress = (ViewGroup) holerView.findViewById(CommunityIdRes.layout_subject_item_imgs);
        for (int i = 0; i < layProgress.getChildCount(); i++) {

            // 设置图片
            ImageView imgNone = (ImageView) layProgress.getChildAt(i);
            if (i >= showSize) {
                imgNone.setVisibility(View.INVISIBLE);
            } else {
                imgNone.setVisibility(View.VISIBLE);
                ImageLoaderUtils.displayImage(medias.get(i).mediaFilePreview, imgNone, ImageLoaderUtils.buildDisplayOptions(ColorResources.common_gray));
            }

        }
    }

    // The view type is the topic's resType (0 text, 1 pictures, 2 video); getLayoutId maps it to
    // item_1, item_2 or item_3.
    @Override
    public int getItemViewType(int position) {
        return getResType(position);
    }

    @Override
    public int getLayoutId(int viewType) {

        int layoutId;
        // Any value other than 1 or 2, unknown resType values included, falls back to the text
        // layout item_1.
        switch (viewType) {
            case 1:
                layoutId = CommunityLayoutRes.layout_subject_item_2;
                break;
            case 2:
                layoutId = CommunityLayoutRes.layout_subject_item_3;
                break;
            default:
                layoutId = CommunityLayoutRes.layout_subject_item_1;
                break;
        }

        return layoutId;
    }

    // Shows the preview of the first entry in bean.pics. When pics is null or empty, the loader
    // gets the initial empty path.
    public void bindVideo(Context context, CommunityTopicBean bean, View holerView) {
        ImageView imgOne = (ImageView) holerView.findViewById(CommunityIdRes.layout_subject_item_video);
        String mediaFilePreview = "";
        // 显示视频如果有的话
        if (bean.pics != null && !bean.pics.isEmpty()) {
            CommunityMediaBean bean1 = (CommunityMediaBean) bean.pics.get(0);
            mediaFilePreview = bean1.mediaFilePreview;
        }
        ImageLoaderUtils.displayImage(mediaFilePreview, imgOne, ImageLoaderUtils.buildDisplayOptions(ColorResources.common_gray));
        // 设置视频图片
    }

    // Restores the defaults: title-only on, last-update time off, circle name shown.
    public void reset() {
        this.titleOnly = true;
        this.plateAll = false;
        this.hidePlateName = false;
    }

    public void setHidePlateName(boolean hidePlateName) {
        this.hidePlateName = hidePlateName;
    }

    // Enabling it also clears hidePlateName; disabling it leaves hidePlateName unchanged.
    public void setPlateAll(boolean plateAll) {

        this.plateAll = plateAll;
        if (plateAll) {
            this.hidePlateName = false;
        }
    }

    // Package-private so both topic click listeners can read it when tapped. It is null until
    // setSectionId is called.
    String sectionId;

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }
}
