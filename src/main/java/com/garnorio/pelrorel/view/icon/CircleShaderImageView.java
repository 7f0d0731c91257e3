/*
 * Circular form of ShaderImageBase. It supplies an OvalShape for the shader drawable and, in
 * onDraw, draws a background circle, then a border circle, then the image oval on top, all
 * centered in the view.
 */
package com.garnorio.pelrorel.view.icon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;

public class CircleShaderImageView extends ShaderImageBase {
	public CircleShaderImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void createShape() {
		shape = new OvalShape();
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// 圆心
		float initialCircleRadiusX = getWidth() / 2;
		float initialCircleRadiusY = getHeight() / 2;
		
		// 设置半径
		float horizontalCircleRadius = (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
		float verticalCircleRadius = (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
		// The radius is the smaller padded half-size. Each half is computed in int before
		// widening, so an odd size loses its half pixel.
		float smallerCircleRadius = verticalCircleRadius < horizontalCircleRadius ? verticalCircleRadius : horizontalCircleRadius;

		// 背景
		if (bgWidth > 0) {
			// The border circle is drawn afterwards with a radius smaller by borderWidth, so it
			// paints over the inner part of this disc.
			canvas.drawCircle(initialCircleRadiusX, initialCircleRadiusY, smallerCircleRadius - 1, bgPaint);
		}
		
		// 边框
		if (borderWidth > 0 && showBorder())
			canvas.drawCircle(initialCircleRadiusX, initialCircleRadiusY, smallerCircleRadius - borderWidth, borderPaint);
		
		if (shapeDrawable != null) {
			shapeDrawable.draw(canvas);
		}
	}
	
}
