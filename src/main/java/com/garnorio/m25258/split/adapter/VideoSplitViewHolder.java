/*
 * Binds one VideoSplitBean to a list row: a null bean hides the row; otherwise the row shows the
 * name, the selection state and an icon, and gets a click listener. The icon comes from a local
 * resource id when one is set, from a cached thumbnail file for the local_video category, or else
 * from the bean's image source. When a local video has no usable cached thumbnail, the bean is
 * passed to the listener's addVideoLocalBean. Selection is one static position in VideoSplitBean,
 * shared by all rows.
 */
package com.garnorio.m25258.split.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelrorel.reclyer.BaseViewHolder;
import com.garnorio.m25258.split.ColorRes;
import com.garnorio.m25258.split.IdRes;
import com.garnorio.m25258.split.app.ThumbnailCache;
import com.garnorio.m25258.split.widget.VideoSplitIcon;
import com.garnorio.m25258.split.widget.VideoSplitItemLayout;
import com.garnorio.pelrorel.util.ImageLoaderUtils;

import java.io.File;

public class VideoSplitViewHolder extends BaseViewHolder {

    private String filePath;
    private VideoSplitItemLayout layout;
    private VideoSplitIcon icon;
    private TextView nameView;

    // 操作监听器
    OnVideoSplitHolderAction holderAction;

    public VideoSplitViewHolder(View itemView, RecyclerView.Adapter adapter, OnVideoSplitHolderAction holderAction) {
        super(itemView, adapter);
        this.holderAction = holderAction;
        layout = (VideoSplitItemLayout) itemView.findViewById(IdRes.layout_video_split_item);
        icon = (VideoSplitIcon) itemView.findViewById(IdRes.layout_video_split_item_icon);
        nameView = (TextView) itemView.findViewById(IdRes.layout_video_split_item_name);
    }

    /**
     * The row is selected when its adapter position, which counts the leading placeholder rows,
     * equals the shared selectedPosition; this updates highlighting without a full rebind.
     */
    public void refreshSelected() {
        layout.setSelected(getPosition() == VideoSplitBean.selectedPosition);
    }

    @Override
    public void setEntityData(Object data) {
        setEntityData((VideoSplitBean) data);
    }

    public void setEntityData(VideoSplitBean entityData) {
        super.setEntityData(entityData);
        if (entityData == null) {
            // INVISIBLE rather than GONE keeps the placeholder row's space in the layout.
            itemView.setVisibility(View.INVISIBLE);
        } else {
            itemView.setVisibility(View.VISIBLE);
            layout.setSelected(getPosition() == VideoSplitBean.selectedPosition);
            filePath = entityData.imageSource;
            int localResIconId = entityData.getLocalIconResId();
            // A nonzero local resource id takes precedence over any image source.
            if (localResIconId != 0) {
                icon.setImageResource(localResIconId);
            } else {
                if ("local_video".equals(entityData.category)) {
                    // 视频地址
                    entityData.iconView = icon;
                    entityData.iconView.setTag(entityData.imageSource);
                    // 获取视频缩略图
                    File cacheFile=ThumbnailCache.getCacheFile(getContext(), entityData.imageSource);
                    String imgUri=Uri.fromFile(cacheFile).toString();
                    // The cached thumbnail file is displayed with gray display options before the
                    // code checks whether that file exists.
                    ImageLoaderUtils.displayImage(imgUri,icon, ImageLoaderUtils.buildDisplayOptions(ColorRes.common_gray));

                    // A missing or zero-length cache file means there is no thumbnail yet, so the
                    // bean goes to the listener; without a listener nothing is requested.
                    if (!cacheFile.exists() || cacheFile.length() <= 0) {
                        if (holderAction != null) {
                            holderAction.addVideoLocalBean(entityData);
                        }
                    }
                } else {
                    // 图片地址
                    ImageLoaderUtils.displayImage(entityData.imageSource,icon, ImageLoaderUtils.buildDisplayOptions(ColorRes.common_gray));
                }
            }
            nameView.setText(entityData.name);
            // A new listener on each bind ties clicks to the bean now shown, since holders are
            // reused across rows.
            layout.setOnClickListener(new VideoSplitClickListener(this, entityData));
            layout.setTag(entityData.name);
        }
    }

}
