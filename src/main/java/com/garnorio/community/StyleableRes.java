/*
 * Pairs int arrays of attribute resource ids with index constants into those arrays, in the
 * pattern Android uses for reading custom view attributes from the TypedArray returned by
 * obtainStyledAttributes. Each Name_attr constant is the position of that attribute inside the
 * Name array. A view passes the array to obtainStyledAttributes and then reads each value by its
 * index constant.
 */
package com.garnorio.community;

public final class StyleableRes {
    public static final int CircleFlowIndicatorStyle_CircleFlowIndicatorStyle_Count = 0;
    public static final int CircleFlowIndicatorStyle_CircleFlowIndicatorStyle_Gravity = 5;
    public static final int CircleFlowIndicatorStyle_CircleFlowIndicatorStyle_Normal = 1;
    public static final int CircleFlowIndicatorStyle_CircleFlowIndicatorStyle_Radius = 4;
    public static final int CircleFlowIndicatorStyle_CircleFlowIndicatorStyle_Selected = 2;
    public static final int CircleFlowIndicatorStyle_CircleFlowIndicatorStyle_Selection = 3;
    public static final int CustomGridLayout_CustomGridLayout_divider = 1;
    public static final int CustomGridLayout_CustomGridLayout_horizontalSpacing = 2;
    public static final int CustomGridLayout_CustomGridLayout_numColumns = 0;
    public static final int CustomGridLayout_CustomGridLayout_verticalSpacing = 3;
    public static final int CustomTagsGridView_CustomTagsGridView_horizontalSpacing = 0;
    public static final int CustomTagsGridView_CustomTagsGridView_verticalSpacing = 1;
    public static final int RatioImageView_RatioImageView_X = 0;
    public static final int RatioImageView_RatioImageView_Y = 1;
    /**
     * Index 0 of the RecyclerView array is read under android_orientation, and the other four
     * RecyclerView indices pick the later entries; for example, spanCount = 2 selects the third
     * element.
     */
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_layoutManager = 1;
    public static final int RecyclerView_reverseLayout = 3;
    public static final int RecyclerView_spanCount = 2;
    public static final int RecyclerView_stackFromEnd = 4;
    public static final int ShaderImageView_ShaderImageView_BgColor = 0;
    public static final int ShaderImageView_ShaderImageView_BgWidth = 1;
    public static final int ShaderImageView_ShaderImageView_BorderColor = 2;
    public static final int ShaderImageView_ShaderImageView_BorderWidth = 3;
    public static final int SwitchBox_SwitchBox_res = 0;
    /**
     * Blank final assigned once in the static initializer below. It is not a constant expression,
     * so referring classes read the field at run time instead of having 0 copied in.
     */
    public static final int VideoSeekBar_VideoSeekBar_Progress_height;
    public static final int[] CircleFlowIndicatorStyle = new int[]{2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973};
    public static final int[] CustomGridLayout = new int[]{2130771974, 2130771975, 2130771976, 2130771977};
    public static final int[] CustomTagsGridView = new int[]{2130771978, 2130771979};
    public static final int[] RatioImageView = new int[]{2130771991, 2130771992};
    public static final int[] RecyclerView = new int[]{16842948, 2130771993, 2130771994, 2130771995, 2130771996};
    public static final int[] ShaderImageView = new int[]{2130772000, 2130772001, 2130772002, 2130772003};
    public static final int[] SwitchBox = new int[]{2130772004};
    /**
     * Single-entry array, so the only valid index into it is 0.
     */
    public static final int[] VideoSeekBar = new int[]{2130772005};

    static {
        VideoSeekBar_VideoSeekBar_Progress_height = 0;
    }

}
