package unnamed;

import android.graphics.Bitmap;

import com.elrevia.view.AsyncImageView;

public interface ImageLoadCallback2 {
	void onImageLoaded(AsyncImageView view, Bitmap bitmap, String url);
}
