/*
 * Puts the bitmap fetched by ImageNewView's off-screen AsyncImageView into that page's visible
 * ImageView; view and url are ignored.
 */
package unnamed;

import android.graphics.Bitmap;

import com.elrevia.view.AsyncImageView;

class ImageLoadListener implements OnImageLoadedListener {
    final ImageNewView host;
    
    ImageLoadListener(ImageNewView host){
        super();
        this.host = host;
    }
    
    @Override
    public void onImageLoaded( AsyncImageView view, Bitmap bitmap, String url ){
        host.imageView.setImageBitmap(bitmap);
    }
    
    
}
