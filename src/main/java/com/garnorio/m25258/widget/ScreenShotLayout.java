/*
 * Screenshot strip for a detail page: after inflation it looks up a title, an indicator, a
 * CustomHorizontalScrollView and the row inside it, and a setter then adds one CoverImageView per
 * screenshot to that row. setScreenShots takes ScreenshotBean items, loading previews and passing
 * large URLs to the click listeners; setScreenShotUrls takes URL strings used for both. Either
 * hides the whole layout for null or empty input and otherwise registers a visible-range listener
 * on the scroll view.
 */
package com.garnorio.m25258.widget;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.app.R;
import com.garnorio.app.bean.game.ScreenshotBean;
import com.garnorio.pelrorel.release.Releasable;
import com.garnorio.pelrorel.release.ViewBinder;
import com.garnorio.pelrorel.util.DensityUtils;
import com.garnorio.pelrorel.util.ImageLoaderUtils;
import com.garnorio.m25258.view.CoverImageView;
import com.garnorio.m25258.view.DetailIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 截图布局
 */
public class ScreenShotLayout extends LinearLayout implements Releasable {

    private TextView titleView;
    private CustomHorizontalScrollView scrollView;
    DetailIndicator indicator;

    public ScreenShotLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewBinder.getInstance().bind(context,this);
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.layout_fragment_item_title);
        indicator = (DetailIndicator) findViewById(R.id.layout_screen_shot_indicator);
        scrollView = (CustomHorizontalScrollView) findViewById(R.id.layout_screen_shot_scroll);
        contentLayout = (LinearLayout) findViewById(R.id.layout_screen_shot_content);
    }

    LinearLayout contentLayout;
    /**
     * Copied into each new CoverImageView, so it must be set before a setter runs.
     */
    boolean isLandscape;

    /**
     * 设置截图数据
     *
     * @param titleStr    标题
     * @param screenshots 截图
     */
    public void setScreenShots(String titleStr,
                               List screenshots) {
        // 如果是null,则不显示该布局
        if (screenshots == null || screenshots.isEmpty()) {
            // Null or empty input hides the whole section and builds nothing.
            setVisibility(View.GONE);
        } else {

            // 设置标题
            titleView.setText(titleStr);
            // 设置截图数据
            int count = screenshots.size();

            // requestLayout and invalidate make the indicator re-measure and redraw for the new
            // count.
            indicator.setCount(count);
            indicator.requestLayout();
            indicator.invalidate();

            // 大图列表
            List largeList = new ArrayList<>();

            // Every click listener receives the same largeList with its own index; the list is
            // still filling while early listeners are made and ends with one large URL per
            // screenshot in order.
            for (int i = 0; i < count; i++) {
                // Items must be ScreenshotBean or the cast throws ClassCastException.
                ScreenshotBean EntityScreenshots = (ScreenshotBean) screenshots.get(i);
                CoverImageView imageView = new CoverImageView(getContext(), i);
                // 截图全铺满
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                // 获取大图url
                String large = EntityScreenshots.large;
                largeList.add(large);

                // 显示预览图
                String preview = EntityScreenshots.preview;
                // Loads the preview with display options built from the gray color resource; the
                // load listener is given this layout.
                ImageLoaderUtils.displayImageWithListener(preview, imageView, ImageLoaderUtils.buildDisplayOptions(R.color.common_gray), new ScreenShotImageLoadListener(this));
                // 显示大图
                imageView.setIsLandscape(isLandscape);
                imageView.setOnClickListener(new ScreenShotClickListener(this, i, largeList));

                // 非首个截图间距设置7.5dp
                if (i > 0) {
                    // The first image keeps default params; later ones get wrap-content params
                    // with a 7.5 dp left margin, set on the same object after setLayoutParams so
                    // addView still uses it.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    imageView.setLayoutParams(params);
                    params.leftMargin = DensityUtils.dpToPx(getContext(), 7.5f);
                }

                contentLayout.addView(imageView);
            }

            // Visible-range changes go to a ScreenShotItemListener for this layout; the URL
            // variant uses ScreenShotPageListener.
            scrollView.setOnScrollChangedAction(new ScreenShotItemListener(this));
        }
    }

    /**
     * 滚动条是否在起点
     */
    public boolean isScrolledToStart() {
        // Without a scroll view, as after release(), it reports being at the start.
        if (scrollView == null)
            return true;
        return scrollView.getScrollX() == 0;
    }

    /**
     * 判断该触摸点是是否在该布局内
     */
    public boolean isPointInside(Rect pressIn, Point pointF) {
        // pressIn is a caller-supplied rect overwritten with the scroll view's global visible
        // rect, so the point must be in those coordinates; false without a scroll view.
        boolean mIsPressedIn = false;
        if (scrollView != null) {
            scrollView.getGlobalVisibleRect(pressIn);
            mIsPressedIn = pressIn.contains(pointF.x, pointF.y);
        }
        return mIsPressedIn;
    }

    /**
     * 设置截图预览图url
     */
    public void setScreenShotUrls(String titleStr,
                                  List screenshots) {
        // 如果是null,则不显示该布局
        if (screenshots == null || screenshots.isEmpty()) {
            setVisibility(View.GONE);
        } else {
            // 设置标题
            titleView.setText(titleStr);
            // 设置截图数据
            int count = screenshots.size();
            indicator.setCount(count);
            indicator.requestLayout();
            indicator.invalidate();
            for (int i = 0; i < count; i++) {
                // Items must be Strings; each URL is the displayed image, and the whole list goes
                // to each tap listener with its index.
                String url = (String) screenshots.get(i);
                CoverImageView imageView = new CoverImageView(getContext(), i);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // 显示预览图
                ImageLoaderUtils.displayImageWithListener(url, imageView, ImageLoaderUtils.buildDisplayOptions(R.color.common_gray), new ScreenShotBitmapListener(this));
                // 显示大图
                imageView.setIsLandscape(isLandscape);
                imageView.setOnClickListener(new ScreenShotTapListener(this, i, screenshots));
                // 非首个截图设置间距
                if (i > 0) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    imageView.setLayoutParams(params);
                    params.leftMargin = DensityUtils.dpToPx(getContext(), 7.5f);
                }

                contentLayout.addView(imageView);
            }
            scrollView.setOnScrollChangedAction(new ScreenShotPageListener(this));
        }
    }

    @Override
    public void release() {
        // Detaches the range listener before dropping references; the setters must not run
        // afterwards.
        titleView = null;
        if (scrollView != null) {
            scrollView.setOnScrollChangedAction(null);
            scrollView = null;
        }
        indicator = null;
        contentLayout = null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

}
