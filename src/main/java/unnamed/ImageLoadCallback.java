/*
 * Listener for the image of one push item. When the load finishes, with a bitmap or with null on
 * failure, it passes the item and the bitmap to MyService.showNotificationFor; the view and url
 * arguments go unused.
 */
package unnamed;

import android.graphics.Bitmap;

import com.elrevia.view.AsyncImageView;
import com.elrevia.wangning.push.MyService;

/**
 * Shows the item's notification once its image has loaded.
 */
public class ImageLoadCallback implements OnImageLoadedListener {
  final MyService service;
  private final PushItem item;

  public ImageLoadCallback(final MyService service, final PushItem item) {
    this.service = service;
    this.item = item;
  }

  @Override
  public void onImageLoaded(AsyncImageView view, Bitmap bmp, String url) {
    MyService.showNotificationFor(service, item, bmp);
  }
}
