/*
 * Receives a finished image load for one ImageListAdapter row and sets the bitmap on that row's
 * ImageView, which was captured when the row was built.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.elrevia.view.AsyncImageView;

class AdapterImageCallback implements OnImageLoadedListener {
  final ImageListAdapter adapter;
  private final ImageView imageView;

  AdapterImageCallback(final ImageListAdapter adapter,
      final ImageView imageView) {
    this.adapter = adapter;
    this.imageView = imageView;
  }

  @Override
  public void onImageLoaded(AsyncImageView view, Bitmap bmp, String url) {
    imageView.setImageBitmap(bmp);
  }
}
