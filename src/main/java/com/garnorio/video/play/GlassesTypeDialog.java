/*
 * Shows a small dialog near the bottom-right of the window with two options, single and double.
 * Which option starts selected depends on the glassesType passed in. The labels are read from
 * string resources in the constructor, and onCreate inflates the layout and attaches one click
 * listener to each option. A click goes through selectGlassesType, which updates the selection,
 * reports type 0 or 1 with its label to the GlassesTypeListener, and closes the dialog.
 */
package com.garnorio.video.play;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.garnorio.pelrorel.util.DensityUtils;

public class GlassesTypeDialog extends AlertDialog {

    // 当前屏幕类型
    private int glassesType;

    /**
     * Both buttons stay null until onCreate runs; the click listeners reach them through
     * selectGlassesType.
     */
    TextView singleButton, doubleButton;

    // 单屏数据
    String singleText = "";
    // 双屏数据
    String doubleText = "";

    // 事件接口
    private GlassesTypeListener listener;

    protected GlassesTypeDialog(Context context, int glassesType, GlassesTypeListener listener) {
        super(context);
        this.listener = listener;
        this.glassesType = glassesType;
        // 获取文字
        singleText = context.getString(StringIds.text_video_play_screen_single);
        doubleText = context.getString(StringIds.text_video_play_screen_double);
    }

    /**
     * Clicking the option that is already selected skips the swap and the callback, but the dialog
     * still closes.
     */
    final void selectGlassesType(View cv, View ov, int type, String text) {
        if (!cv.isSelected()) {
            cv.setSelected(true);
            ov.setSelected(false);
            if (listener != null)
                listener.onGlassesTypeSelected(type, text);
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化
        getWindow().getAttributes().gravity = Gravity.RIGHT
                | Gravity.BOTTOM;
        // With RIGHT|BOTTOM gravity, x and y are offsets from the right and bottom edges: 7.5 dp
        // and 48 dp.
        getWindow().getAttributes().y = DensityUtils.dipToPx(getContext(), 48);
        getWindow().getAttributes().x = DensityUtils.dipToPx(getContext(), 7.5f);

        View v = getLayoutInflater().inflate(
                LayoutIds.dlg_video_glasses_type,
                null);
        setContentView(v);
        singleButton = (TextView) v.findViewById(IdIds.dlg_video_glasses_type_single);
        singleButton.setText(singleText);
        // A glassesType of 0 preselects single and 1 preselects double; any other value leaves
        // both unselected.
        singleButton.setSelected(glassesType == 0);
        singleButton.setOnClickListener(new SingleGlassesClickListener(this));

        doubleButton = (TextView) v.findViewById(IdIds.dlg_video_glasses_type_double);
        doubleButton.setText(doubleText);
        doubleButton.setSelected(1 == glassesType);
        doubleButton.setOnClickListener(new DoubleGlassesClickListener(this));
    }
}
