/*
 * Measures the video view to exactly the space its parent offers, ignoring the video's own size
 * and aspect ratio.
 */
package com.elrevia.wenchang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 自定义VideoView 用于控制VideoView的视频显示状态
 */
public class CustomVideoView extends VideoView {

	public CustomVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CustomVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// 默认宽高
	private int defaultWidth;
	private int defaultHeight;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 利用当前控件的MeasureSpec和默认宽高,得到该控件最终的宽高
		int width = getDefaultSize(defaultWidth, widthMeasureSpec);
		// Both defaults are int fields starting at zero, so getDefaultSize returns the spec size
		// for EXACTLY and AT_MOST and zero for UNSPECIFIED.
		int height = getDefaultSize(defaultHeight, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

}
