/*
 * Receives a finished face-image load for one LeaderAdapter row and sets the bitmap on the
 * ImageView captured when that row was built.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.elrevia.view.AsyncImageView;

class LeaderImageCallback implements OnImageLoadedListener {
  final LeaderAdapter adapter;
  private final ImageView imageView;

  LeaderImageCallback(final LeaderAdapter adapter, final ImageView imageView) {
    this.adapter = adapter;
    this.imageView = imageView;
  }

  @Override
  public void onImageLoaded(AsyncImageView view, Bitmap bmp, String url) {
    imageView.setImageBitmap(bmp);
  }
}
