/*
 * List adapter over RelatedVideoBean rows with two row kinds. A bean with a non-empty title
 * becomes a header row, and any other bean becomes an app row with icon, name, version and size,
 * install status, an open button and a selection checkbox. getItemViewType picks the kind, newView
 * inflates the matching layout and bindView fills it, and header rows also run the app-row
 * binding. Checkbox changes are written back to the bean and reported through OnItemCheckListener
 * with the bean's download URL.
 */
package com.garnorio.m25258.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.pelrorel.adapter.BaseListAdapter;
import com.garnorio.pelrorel.util.SizeFormatter;
import com.garnorio.pelrorel.util.ViewUtil;
import com.garnorio.app.R;
import com.garnorio.m25258.bean.RelatedVideoBean;
import com.garnorio.m25258.view.PositiveHeightTextView;

import java.util.List;

public class AppManageAdapter extends BaseListAdapter {
    /**
     * Right padding given to every row bound by bindItem; zero until setTitleWidth is called.
     */
    private int titleWidth;
    /**
     * Height forced on header title views; zero until setTitleHeiht is called.
     */
    private int titleHeight;


    /**
     * Title text size, applied in raw pixels (COMPLEX_UNIT_PX) rather than sp.
     */
    private float textSize;
    /**
     * Package-visible so CheckedChangeListener can report to it. It may be null, and that listener
     * checks for null.
     */
    OnItemCheckListener listener;

    public AppManageAdapter(Context context, List list, OnItemCheckListener listener) {
        super(context, list);
        this.listener = listener;
    }

    /**
     * bindItem runs on the same view afterwards, so the title layout must also hold every view id
     * that bindItem looks up.
     */
    private void bindTitle(Context context, int position, View view) {
        RelatedVideoBean bean = (RelatedVideoBean) items.get(position);
        PositiveHeightTextView title = (PositiveHeightTextView) view.findViewById(R.id.activity_app_manage_item_title);
        title.setHeight(titleHeight);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        title.setText(bean.title);
        bindItem(context, position, view);
    }

    @Override
    public View newView(Context context, int position, View view) {
        View convertView;
        // Type 0 (a titled bean) gets the title layout, and every other type gets the plain item
        // layout.
        switch (getItemViewType(position)) {
            case 0:
                convertView = ViewUtil.inflate(context, R.layout.activity_app_manage_item_title);

                break;
            default:
                convertView = ViewUtil.inflate(this.context, R.layout.activity_app_manage_item);
                break;
        }
        return convertView;
    }

    @Override
    public void bindView(Context context, int position, View view) {
        // No default branch is needed, because getItemViewType returns only 0 or 1.
        switch (getItemViewType(position)) {
            case 0://标题
                bindTitle(context, position, view);
                break;
            case 1:
                bindItem(context, position, view);
                break;
        }
    }

    public void bindItem(Context context, int position, View view) {
        RelatedVideoBean bean = (RelatedVideoBean) items.get(position);

        ViewGroup container = (ViewGroup) view.findViewById(R.id.activity_app_manage_item);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.activity_app_manage_item_check);//checkbox
        ImageView consImgv = (ImageView) view.findViewById(R.id.activity_app_manage_item_icon);//icon
        TextView nameTxtv = (TextView) view.findViewById(R.id.activity_app_manage_item_name);//name
        TextView sizeTxtv = (TextView) view.findViewById(R.id.activity_app_manage_item_size);//size
        TextView statusTxtv = (TextView) view.findViewById(R.id.activity_app_manage_item_type);//type
        TextView openTxtv = (TextView) view.findViewById(R.id.activity_app_manage_item_btn);

        consImgv.setImageDrawable(bean.icon);
        nameTxtv.setText(bean.displayName);
        // Shows the version, a slash, then the formatted size; e.g. versionName "2.1" gives "2.1/"
        // followed by SizeFormatter's text for fileSize.
        sizeTxtv.setText(bean.versionName + "/" + SizeFormatter.formatFileSize(bean.fileSize));
        // count 0 is gray, 1 blue and 2 red. Any other value leaves whatever text and color the
        // reused view last had.
        if (bean.count == 0) {
            statusTxtv.setText(R.string.text_not_install);
            statusTxtv.setTextColor(this.context.getResources().getColor(R.color.common_textcolor_gray));
        } else if (1 == bean.count) {
            statusTxtv.setText(R.string.text_app_version_is_low);
            statusTxtv.setTextColor(this.context.getResources().getColor(R.color.common_basic_blue));
        } else if (2 == bean.count) {
            statusTxtv.setText(R.string.text_app_is_installed);
            statusTxtv.setTextColor(this.context.getResources().getColor(R.color.common_basic_red));
        }

        openTxtv.setOnClickListener(new OpenLinkListener(this, bean));

        // The listener is detached before bean.selected is restored. Otherwise setChecked on a
        // recycled checkbox would fire the previous bean's listener and write and report a change
        // the user never made.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(bean.selected);
        checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this, bean));

        //用户点击的是收集条目就相当于点击checkbox
        container.setOnClickListener(new CheckToggleListener(this, checkBox));

        //调整右侧内边距
        if (view.getPaddingRight() != titleWidth) {
            // The padding is reset only when it differs, which avoids a layout request on every
            // bind; afterwards the row's right padding equals titleWidth.
            view.setPadding(view.getPaddingLeft(),
                    view.getPaddingTop(),
                    titleWidth,
                    view.getPaddingBottom());
        }

    }

    @Override
    public int getItemViewType(int position) {
        // A bean is a header exactly when its title is non-empty; a null or empty title yields the
        // app-row type 1.
        return TextUtils.isEmpty(((RelatedVideoBean) items.get(position)).title) ? 1 : 0;
    }


    @Override
    public int getViewTypeCount() {
        // Two kinds, matching the 0 and 1 returned by getItemViewType.
        return 2;
    }

    /**
     * Takes pixels. The value is read only when a header binds, so rows already bound keep their
     * old size until they are rebound.
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setTitleHeiht(int titleHeiht) {
        this.titleHeight = titleHeiht;
    }

    public void setTitleWidth(int titleWidth) {
        this.titleWidth = titleWidth;
    }


}
