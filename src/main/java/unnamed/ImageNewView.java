/*
 * Builds one header page: it inflates the page layout, loads the item's title image and opens the
 * item on tap. The AsyncImageView is not added to any layout and only fetches; ImageLoadListener
 * sets the result on imageView, which must be looked up before loadImage runs.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.elrevia.view.AsyncImageView;
import com.elrevia.wangning.activity.R;

public class ImageNewView extends BaseView {
    
    ImageView imageView;
    
    /**
     * The item whose picture this page shows; ImageViewClickListener sends it on tap.
     */
    PushItem item;
    
    
    public ImageNewView(Activity activity, PushItem item){
        super(activity);
        
        this.item = item;
        
        view = LayoutInflater.from(activity).inflate(
                R.layout.image_new_view, null);
        
        imageView = (ImageView) view.findViewById(R.id.imageView1);
        
        loadImage();
        
        bindClick();
        
    }

    
    
    private void bindClick(){
        
        imageView.setOnClickListener( new ImageViewClickListener(this) );
        
    }
    
    
    
    private void loadImage(){
        AsyncImageView asyncImage = new AsyncImageView(activity);
        asyncImage.setDefaultImageResource(0);
        asyncImage.setAutoDisplay(false);
        asyncImage.loadImage(item.getTitleImage(), new ImageLoadListener(this));
        
    }
    
    
    
    
    
    
    
}
