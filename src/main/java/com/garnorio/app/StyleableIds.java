/*
 * Groups attribute ids into int arrays, one per styleable, each followed by int constants that
 * give an attribute's position inside that array. A TypedArray obtained with one of these arrays
 * as the requested attributes is read at those positions, so an array and its constants must
 * always change together. Inserting an id in the middle shifts every index after it, while
 * appending only needs one new constant.
 */
package com.garnorio.app;

public final class StyleableIds {
                         /**
                          * Six entries. The index constants below are declared out of index order,
                          * so Gravity = 5 reads the sixth entry and Count = 0 reads the first.
                          */
                         public static final int[] CircleFlowIndicatorStyle = new int[] {
                                  0x7f010000,
                                  0x7f010001,
                                  0x7f010002,
                                  0x7f010003,
                                  0x7f010004,
                                  0x7f010005
                    };
      /**
       * Every constant here must stay below the array length of 6; together they cover 0 to 5
       * exactly once.
       */
      public static final int CircleFlowIndicatorStyle_CircleFlowIndicatorStyle_Count = 0;
      public static final int CircleFlowIndicatorStyle_CircleFlowIndicatorStyle_Gravity = 5;
      public static final int CircleFlowIndicatorStyle_CircleFlowIndicatorStyle_Normal = 1;
      public static final int CircleFlowIndicatorStyle_CircleFlowIndicatorStyle_Radius = 4;
      public static final int CircleFlowIndicatorStyle_CircleFlowIndicatorStyle_Selected = 2;
      public static final int CircleFlowIndicatorStyle_CircleFlowIndicatorStyle_Selection = 3;

                         /**
                          * Four entries. numColumns reads index 0 and verticalSpacing reads index
                          * 3, the last valid slot.
                          */
                         public static final int[] CustomGridLayout = new int[] {
                                  0x7f010006,
                                  0x7f010007,
                                  0x7f010008,
                                  0x7f010009
                    };
      public static final int CustomGridLayout_CustomGridLayout_divider = 1;
      public static final int CustomGridLayout_CustomGridLayout_horizontalSpacing = 2;
      public static final int CustomGridLayout_CustomGridLayout_numColumns = 0;
      public static final int CustomGridLayout_CustomGridLayout_verticalSpacing = 3;

                         /**
                          * Two entries, so only indexes 0 and 1 are valid for CustomTagsGridView.
                          */
                         public static final int[] CustomTagsGridView = new int[] {
                                  0x7f01000a,
                                  0x7f01000b
                    };
      public static final int CustomTagsGridView_CustomTagsGridView_horizontalSpacing = 0;
      public static final int CustomTagsGridView_CustomTagsGridView_verticalSpacing = 1;

                         /**
                          * The ItemTextView indexes run desc, size, color in array order, from 0
                          * to 2.
                          */
                         public static final int[] ItemTextView = new int[] {
                                  0x7f01000c,
                                  0x7f01000d,
                                  0x7f01000e
                    };
      public static final int ItemTextView_ItemTextView_desc = 0;
      public static final int ItemTextView_ItemTextView_size = 1;
      public static final int ItemTextView_ItemTextView_color = 2;

                         /**
                          * Top reads the first of the two entries and Bottom the second.
                          */
                         public static final int[] LineSpaceView = new int[] {
                                  0x7f01000f,
                                  0x7f010010
                    };
      public static final int LineSpaceView_LineSpaceView_Top = 0;
      public static final int LineSpaceView_LineSpaceView_Bottom = 1;

                         /**
                          * Six entries with the constants again listed out of order: Rect_Width at
                          * 0 and Padding at 5 bound the range.
                          */
                         public static final int[] NewsPaperIndicator = new int[] {
                                  0x7f010011,
                                  0x7f010012,
                                  0x7f010013,
                                  0x7f010014,
                                  0x7f010015,
                                  0x7f010016
                    };
      public static final int NewsPaperIndicator_NewsPaperIndicator_Normal_Color = 3;
      public static final int NewsPaperIndicator_NewsPaperIndicator_Num = 2;
      public static final int NewsPaperIndicator_NewsPaperIndicator_Padding = 5;
      public static final int NewsPaperIndicator_NewsPaperIndicator_Rect_Height = 1;
      public static final int NewsPaperIndicator_NewsPaperIndicator_Rect_Width = 0;
      public static final int NewsPaperIndicator_NewsPaperIndicator_Select_Color = 4;

                         /**
                          * X and Y read the two entries in array order.
                          */
                         public static final int[] RatioImageView = new int[] {
                                  0x7f010017,
                                  0x7f010018
                    };
      public static final int RatioImageView_RatioImageView_X = 0;
      public static final int RatioImageView_RatioImageView_Y = 1;

                         /**
                          * RecyclerView_android_orientation reads index 0, and the other four
                          * constants follow at 1 to 4 in the order they are declared.
                          */
                         public static final int[] RecyclerView = new int[] {
                                  0x010100c4,
                                  0x7f010019,
                                  0x7f01001a,
                                  0x7f01001b,
                                  0x7f01001c
                    };
      public static final int RecyclerView_android_orientation = 0;
      public static final int RecyclerView_layoutManager = 1;
      public static final int RecyclerView_spanCount = 2;
      public static final int RecyclerView_reverseLayout = 3;
      public static final int RecyclerView_stackFromEnd = 4;

                         /**
                          * A single-entry array allows only index 0, which the one constant uses.
                          */
                         public static final int[] SearchHotKeyGridLayout = new int[] {
                                  0x7f01001d
                    };
      public static final int SearchHotKeyGridLayout_SearchHotKeyGridLayout_divider_HeightPadding = 0;

                         /**
                          * Type reads index 0 and color index 1.
                          */
                         public static final int[] SecurityCodeView = new int[] {
                                  0x7f01001e,
                                  0x7f01001f
                    };
      public static final int SecurityCodeView_SecurityCodeView_Type = 0;
      public static final int SecurityCodeView_SecurityCodeView_color = 1;

                         /**
                          * Four entries, read as BgColor, BgWidth, BorderColor and BorderWidth at
                          * 0 to 3.
                          */
                         public static final int[] ShaderImageView = new int[] {
                                  0x7f010020,
                                  0x7f010021,
                                  0x7f010022,
                                  0x7f010023
                    };
      public static final int ShaderImageView_ShaderImageView_BgColor = 0;
      public static final int ShaderImageView_ShaderImageView_BgWidth = 1;
      public static final int ShaderImageView_ShaderImageView_BorderColor = 2;
      public static final int ShaderImageView_ShaderImageView_BorderWidth = 3;

                         /**
                          * A single entry, read at index 0.
                          */
                         public static final int[] SwitchBox = new int[] {
                                  0x7f010024
                    };
      public static final int SwitchBox_SwitchBox_res = 0;

                         /**
                          * A single entry, read at index 0.
                          */
                         public static final int[] VideoSeekBar = new int[] {
                                  0x7f010025
                    };
      public static final int VideoSeekBar_VideoSeekBar_Progress_height = 0;
}
