/*
 * Lists circles, each row showing a cover image, a name and a check icon. The icon is selected for
 * the row whose circleId equals the id passed to the constructor. newView inflates the row layout
 * and bindView fills it from the CommunityCircleBean at that position. A tap on a row goes to
 * CircleSelectListener, which returns the chosen circle to the calling activity.
 */
package com.garnorio.m25258.community.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.pelrorel.adapter.BaseListAdapter;
import com.garnorio.pelrorel.util.ImageLoaderUtils;
import com.garnorio.pelrorel.util.ViewUtil;
import com.garnorio.community.ColorResources;
import com.garnorio.community.CommunityIdRes;
import com.garnorio.community.CommunityLayoutRes;
import com.garnorio.community.bean.CommunityCircleBean;

import java.util.List;

/**
 * 圈子的选择列表适配器
 */
public class CircleListAdapter extends BaseListAdapter {

    private String selectedId;

    public CircleListAdapter(Context context, List items, String selectedId) {
        super(context, items);
        this.selectedId = selectedId;
    }

    @Override
    public View newView(Context context, int position, View convertView) {
        return ViewUtil.inflate(this.context, CommunityLayoutRes.layout_circle_list_item);
    }

    @Override
    public void bindView(Context context, int position, View convertView) {
        CommunityCircleBean cicleBean = (CommunityCircleBean) this.getItems().get(position);

        ImageView thumbIv = convertView.findViewById(CommunityIdRes.circle_icon_iv);
        TextView nameTv = convertView.findViewById(CommunityIdRes.circle_name_tv);
        ImageView choiceCbx = convertView.findViewById(CommunityIdRes.circle_chocie_cb);

        nameTv.setText(cicleBean.circleName);
        // circleId is the receiver of equals, so a null selectedId just leaves every row
        // unchecked.
        choiceCbx.setSelected(cicleBean.circleId.equals(selectedId));

        ImageLoaderUtils.displayImage(cicleBean.cover, thumbIv, ImageLoaderUtils.buildDisplayOptions(ColorResources.common_gray));

        // A new listener on each bind carries this row's bean and check icon.
        convertView.setOnClickListener(new CircleSelectListener(this, choiceCbx, context, cicleBean));
    }
}
