/*
 * Copies the generated declare-styleable data from R for the package's custom views. Each group
 * pairs an int array of attribute ids, which is passed to obtainStyledAttributes, with int indexes
 * into the returned TypedArray. An index is only meaningful with its own group's array: used with
 * another array it reads a different slot.
 */
package com.garnorio.pelrorel.view;

import com.garnorio.app.R;
/**
 * View中xml声明属性的id
 */

public final class ViewStyleables {
    // 指示符
    public static final int CircleFlowIndicatorStyle_CircleFlowIndicatorStyle_Count = R.styleable.CircleFlowIndicatorStyle_CircleFlowIndicatorStyle_Count;
    public static final int CircleFlowIndicatorStyle_CircleFlowIndicatorStyle_Normal = R.styleable.CircleFlowIndicatorStyle_CircleFlowIndicatorStyle_Normal;
    public static final int CircleFlowIndicatorStyle_CircleFlowIndicatorStyle_Selected = R.styleable.CircleFlowIndicatorStyle_CircleFlowIndicatorStyle_Selected;
    public static final int CircleFlowIndicatorStyle_CircleFlowIndicatorStyle_Selection = R.styleable.CircleFlowIndicatorStyle_CircleFlowIndicatorStyle_Selection;
    public static final int CircleFlowIndicatorStyle_CircleFlowIndicatorStyle_Radius = R.styleable.CircleFlowIndicatorStyle_CircleFlowIndicatorStyle_Radius;
    public static final int CircleFlowIndicatorStyle_CircleFlowIndicatorStyle_Gravity = R.styleable.CircleFlowIndicatorStyle_CircleFlowIndicatorStyle_Gravity;
    /**
     * Passed to obtainStyledAttributes by CircleFlowIndicator; the five indexes above are
     * positions in the TypedArray this produces.
     */
    public static final int[] CircleFlowIndicatorStyle = R.styleable.CircleFlowIndicatorStyle;
    // 自定义网格控件
    public static final int CustomGridLayout_CustomGridLayout_numColumns = R.styleable.CustomGridLayout_CustomGridLayout_numColumns;
    public static final int CustomGridLayout_CustomGridLayout_divider = R.styleable.CustomGridLayout_CustomGridLayout_divider;
    public static final int CustomGridLayout_CustomGridLayout_horizontalSpacing = R.styleable.CustomGridLayout_CustomGridLayout_horizontalSpacing;
    public static final int CustomGridLayout_CustomGridLayout_verticalSpacing = R.styleable.CustomGridLayout_CustomGridLayout_verticalSpacing;
    /**
     * Attribute array for the custom grid group; the numColumns, divider and spacing indexes above
     * read from its TypedArray.
     */
    public static final int[] CustomGridLayout = R.styleable.CustomGridLayout;
    // 标签网格控件
    public static final int CustomTagsGridView_CustomTagsGridView_horizontalSpacing = R.styleable.CustomTagsGridView_CustomTagsGridView_horizontalSpacing;
    public static final int CustomTagsGridView_CustomTagsGridView_verticalSpacing = R.styleable.CustomTagsGridView_CustomTagsGridView_verticalSpacing;
    /**
     * Attribute array whose TypedArray the two tag-grid spacing indexes above read from.
     */
    public static final int[] CustomTagsGridView = R.styleable.CustomTagsGridView;
    // 固定比例的ImageView
    public static final int RatioImageView_RatioImageView_X = R.styleable.RatioImageView_RatioImageView_X;
    public static final int RatioImageView_RatioImageView_Y = R.styleable.RatioImageView_RatioImageView_Y;
    /**
     * Read by RatioImageView's attribute constructor; the X and Y indexes above give the
     * width-to-height ratio parts.
     */
    public static final int[] RatioImageView = R.styleable.RatioImageView;
    // RecyclerView
    public static final int RecyclerView_android_orientation = R.styleable.RecyclerView_android_orientation;
    public static final int RecyclerView_layoutManager = R.styleable.RecyclerView_layoutManager;
    public static final int RecyclerView_reverseLayout = R.styleable.RecyclerView_reverseLayout;
    public static final int RecyclerView_spanCount = R.styleable.RecyclerView_spanCount;
    public static final int RecyclerView_stackFromEnd = R.styleable.RecyclerView_stackFromEnd;
    /**
     * Attribute array matching the five RecyclerView indexes above.
     */
    public static final int[] RecyclerView = R.styleable.RecyclerView;
    // 带背景，边框的图片
    public static final int ShaderImageView_ShaderImageView_BgColor = R.styleable.ShaderImageView_ShaderImageView_BgColor;
    public static final int ShaderImageView_ShaderImageView_BgWidth = R.styleable.ShaderImageView_ShaderImageView_BgWidth;
    public static final int ShaderImageView_ShaderImageView_BorderColor = R.styleable.ShaderImageView_ShaderImageView_BorderColor;
    public static final int ShaderImageView_ShaderImageView_BorderWidth = R.styleable.ShaderImageView_ShaderImageView_BorderWidth;
    /**
     * Read by ShaderImageBase's constructor for border and background color and width.
     */
    public static final int[] ShaderImageView = R.styleable.ShaderImageView;
    // 开关图标
    public static final int SwitchBox_SwitchBox_res = R.styleable.SwitchBox_SwitchBox_res;
    /**
     * Read by DrawableSwitchTextView; SwitchBox_SwitchBox_res above is the index of its icon
     * drawable.
     */
    public static final int[] SwitchBox = R.styleable.SwitchBox;

}
