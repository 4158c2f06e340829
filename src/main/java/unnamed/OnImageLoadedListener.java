/*
 * Declares one callback method that receives an AsyncImageView, a Bitmap and a URL string.
 */
package unnamed;

import android.graphics.Bitmap;

import com.elrevia.view.AsyncImageView;

public interface OnImageLoadedListener {
	void onImageLoaded(AsyncImageView view, Bitmap bitmap, String url);
}
