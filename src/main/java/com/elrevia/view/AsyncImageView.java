/*
 * An ImageView whose image is fetched by an ImageLoadTask on a new thread for each loadImage call.
 * The task reads autoDisplay back on the main thread to decide whether to show the bitmap before
 * it calls the listener.
 */
package com.elrevia.view;

import android.content.Context;
import android.widget.ImageView;

import unnamed.OnImageLoadedListener;

/**
 * An ImageView that fetches its image off the main thread and shows it when it arrives.
 */
public class AsyncImageView extends ImageView {
	/**
	 * Package-visible so that ImageLoadTask can read it. When false, the view is left as it is and
	 * only the listener receives the bitmap.
	 */
	boolean autoDisplay = true;
	private int imageType;

	public AsyncImageView(Context context) {
		super(context);
	}

	/** Shown until the image arrives; 0 shows nothing. */
	public void setDefaultImageResource(int resId) {
		if (resId != 0) {
			setImageResource(resId);
		}
	}

	public void setAutoDisplay(boolean autoDisplay) {
		this.autoDisplay = autoDisplay;
	}

	/** 0 for faces, 2 for list images. */
	public void setImageType(int imageType) {
		this.imageType = imageType;
	}

	public void loadImage(String url, OnImageLoadedListener callback) {
		new Thread(new ImageLoadTask(this, url, callback)).start();
	}
}
