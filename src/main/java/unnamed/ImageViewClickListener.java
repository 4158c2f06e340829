/*
 * Opens the page's item in ShowPushNewActivity and passes as rootURL the same picture-section base
 * that HeadPageCallback put in front of the item's image path.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.elrevia.wangning.activity.ShowPushNewActivity;

class ImageViewClickListener implements View.OnClickListener {
    final ImageNewView host;
    
    ImageViewClickListener(ImageNewView host){
        super();
        this.host = host;
    }
    
    @Override
    public void onClick(View v) {
        
        Intent i=new Intent( host.activity, ShowPushNewActivity.class );
        
        i.putExtra("rootURL", "http://city.example/app/tupian/");
        
        i.putExtra("item", host.item );
        
        host.activity.startActivity(i);
        
    }
}
