/*
 * The same Runnable runs twice. The first pass runs on the worker thread started by
 * AsyncImageView.loadImage and downloads and decodes into bitmap. The second pass is posted to the
 * main looper, where it updates the view and calls the listener.
 */
package com.elrevia.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.InputStream;
import java.net.URL;

import unnamed.OnImageLoadedListener;

/**
 * Fetches and decodes one image on a worker thread, then runs again on the main thread to show
 * it and call back. A failed load calls back with a null bitmap.
 */
class ImageLoadTask implements Runnable {
	private final AsyncImageView view;
	private final String url;
	private final OnImageLoadedListener callback;
	/**
	 * False on the worker pass and true on the main-thread pass; it is the only thing that tells
	 * run which pass it is in.
	 */
	private boolean done;
	private Bitmap bitmap;

	ImageLoadTask(AsyncImageView view, String url, OnImageLoadedListener callback) {
		this.view = view;
		this.url = url;
		this.callback = callback;
	}

	@Override
	public void run() {
		if (!done) {
			try {
				InputStream in = new URL(url).openStream();
				bitmap = BitmapFactory.decodeStream(in);
				in.close();
			} catch (Exception e) {
				Log.e("AsyncImageView", url + ": " + e);
			}
			done = true;
			// done is set before posting, so the posted run takes the display branch. bitmap stays
			// null if the stream threw or could not be decoded.
			new Handler(Looper.getMainLooper()).post(this);
			return;
		}
		if (view.autoDisplay && bitmap != null) {
			view.setImageBitmap(bitmap);
		}
		callback.onImageLoaded(view, bitmap, url);
	}
}
