package com.garnorio.pelrorel.view.icon;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;

import com.garnorio.pelrorel.util.DrawableUtils;
import com.garnorio.pelrorel.view.ViewStyleables;

/**
 * ImageView基类，带背景，边框显示的功能
 */
public abstract class ShaderImageBase extends RatioColorFilterImageView {
    /**
     * Id of the last image set via setImageResource; it is 0 after a bitmap or drawable is set.
     */
    private int imageResId;
    /**
     * 内部图像的Drawable
     */
    private Drawable sourceDrawable;
    /**
     * 绘制已经得到的图片的Shader
     */
    private BitmapShader bitmapShader;
    /**
     * Shape的横向模式，默认是MIRROR
     */
    private Shader.TileMode tileModeX;
    /**
     * Shape的纵向模式，默认是MIRROR
     */
    private Shader.TileMode tileModeY;
    /**
     * 边框画笔
     */
    protected Paint borderPaint;
    /**
     * 背景画笔
     */
    protected Paint bgPaint;
    /**
     * shape
     */
    protected ShapeDrawable shapeDrawable;
    /**
     * 表示shape的形状
     */
    protected Shape shape;
    /**
     * 表示边框颜色
     */
    private int borderColor = 0xFF000000;
    /**
     * 表示边框宽度
     */
    protected int borderWidth = 2;
    /**
     * 表示背景颜色
     */
    private int bgColor = 0xFF000000;
    /**
     * 表示背景宽度
     */
    protected int bgWidth = 2;

    /**
     * The width attributes default to 0 here, replacing the field initializers, so background and
     * border are drawn only when declared. initPaints must run after the colors are read, since it
     * copies them into the paints.
     */
    public ShaderImageBase(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 获取相关属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ViewStyleables.ShaderImageView);

        // border color
        borderColor = typedArray.getColor(ViewStyleables.ShaderImageView_ShaderImageView_BorderColor, 0xFF000000);
        // border width
        borderWidth = typedArray.getDimensionPixelSize(ViewStyleables.ShaderImageView_ShaderImageView_BorderWidth, 0);
        // bg color
        bgColor = typedArray.getColor(ViewStyleables.ShaderImageView_ShaderImageView_BgColor, 0xFF000000);
        // bg width
        bgWidth = typedArray.getDimensionPixelSize(ViewStyleables.ShaderImageView_ShaderImageView_BgWidth, 0);
        // 释放资源
        typedArray.recycle();

        initPaints();
    }

    /**
     * 初始化各Paint
     */
    private void initPaints() {
        tileModeX = Shader.TileMode.MIRROR;
        tileModeY = Shader.TileMode.MIRROR;

        // 边框
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor & 0xFFFFFFFF);

        // 背景
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(bgColor & 0xFFFFFFFF);
    }

    /**
     * 建立Shader
     */
    private void ensureShader() {

        // Builds only when no shader exists and the layout editor is not rendering. Later size
        // changes therefore keep the existing bitmap until a new image goes through
        // setImageDrawable.
        if (null == bitmapShader && !isInEditMode()) {
            // 建立BitmapShader
            if (null != sourceDrawable) {
                buildShader();
            }
        }
    }

    /**
     * 建立Shader
     */
    private void buildShader() {
        // Before the first layout the width is 0; the build is then left to onLayout through
        // ensureShader.
        if (getWidth() == 0) {
            return;
        }

        // 计算可用空间大小
        int drawableWidth = getWidth() - 2 - bgWidth * 2 - getPaddingLeft() - getPaddingRight();
        // The image area is the view minus padding, bgWidth on each side and a 1 px margin per
        // side. Example: width 100, bgWidth 4, no padding: 100-2-8 = 90, matching shape bounds 5
        // to 95.
        int drawableHeight = getHeight() - 2 - bgWidth * 2 - getPaddingTop() - getPaddingBottom();
        if (drawableWidth <= 0 || drawableHeight <= 0) {
            return;
        }

        Bitmap bitmap = Bitmap.createBitmap(drawableWidth, drawableHeight, DrawableUtils.getBitmapConfig(sourceDrawable));
        Canvas canvas = new Canvas(bitmap);
        sourceDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        sourceDrawable.draw(canvas);

        // BitmapShader
        bitmapShader = new BitmapShader(bitmap, tileModeX, tileModeY);

        // 建立Shape
        createShape();
        shapeDrawable = new ShapeDrawable(shape);
        shapeDrawable.getPaint().setShader(bitmapShader);
        // The shape gets the same inset rectangle as the bitmap, so the shader maps one bitmap
        // pixel to one view pixel.
        shapeDrawable.setBounds(1 + bgWidth + getPaddingLeft(), 1 + bgWidth + getPaddingTop(), getWidth() - 1 - bgWidth - getPaddingRight(),
                getHeight() - 1 - bgWidth - getPaddingBottom());
    }

    protected abstract void createShape();

    /**
     * 是否绘制边框，默认绘制
     */
    protected boolean showBorder() {
        return true;
    }

    @Override
    public Drawable getDrawable() {
        // Returns the shaped drawable instead of the source. RatioColorFilterImageView therefore
        // tints the shape, and gets null until the first build.
        return shapeDrawable;
    }

    /**
     * 获得Resource
     *
     * @return
     */
    public int getImageResource() {
        return imageResId;
    }

    /**
     * Draws only the background drawable and skips ImageView's own drawing. Subclasses then draw
     * the circles and shapeDrawable themselves.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // 绘制特有的Drawable
        if (getBackground() != null) {
            getBackground().setBounds(0, 0, getWidth(), getHeight());
            getBackground().draw(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        ensureShader();
    }

    @Override
    public void refreshDrawableState() {
        super.refreshDrawableState();

        // The parent has just set or cleared the press filter on shapeDrawable; invalidating
        // redraws so the change shows.
        invalidate();
    }

    /**
     * 设置背景颜色
     *
     * @param color
     */
    public void setBgColor(int color) {
        if (bgColor != color) {
            bgColor = color;
            // The comparison uses the raw argument before alpha is forced. Passing the same color
            // with a lower alpha still counts as a change.
            bgColor |= 0xFF000000;
            bgPaint.setColor(bgColor);
            invalidate();
        }
    }

    /**
     * 设置背景宽度
     *
     * @param width
     */
    public void setBgWidth(int width) {
        bgWidth = width;
        invalidate();
    }

    /**
     * 设置边框颜色
     *
     * @param color
     */
    public void setBorderColor(int color) {
        if (color != borderColor) {
            borderColor = color;
            borderColor |= 0xFF000000;
            borderPaint.setColor(borderColor);
            invalidate();
        }
    }

    /**
     * 设置边框宽度
     *
     * @param width
     */
    public void setBorderWidth(int width) {
        borderWidth = width;
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        imageResId = 0;
        // Resets the resource id first, then routes through setImageDrawable, which builds the
        // shader.
        setImageDrawable(new BitmapDrawable(getResources(), bm));
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // A null drawable is ignored, so the previous image stays. ImageView's own
        // setImageDrawable is not called, so only sourceDrawable holds the image.
        if (drawable != null) {
            imageResId = 0;
            sourceDrawable = drawable;
            buildShader();
            invalidate();
        }
    }

    @Override
    public void setImageResource(int id) {
        if (imageResId != id) {
            setImageDrawable(getResources().getDrawable(id));
            // Set after the call, because setImageDrawable resets imageResId to 0. Requesting the
            // same id again is skipped.
            imageResId = id;
        }
    }

    public void setTileMode_X(Shader.TileMode tileModeX) {
        this.tileModeX = tileModeX;
        invalidate();
    }

    public void setTileMode_Y(Shader.TileMode tileModeY) {
        this.tileModeY = tileModeY;
        invalidate();
    }
}
