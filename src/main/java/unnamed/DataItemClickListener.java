/*
 * Opens the tapped row of a DataListView in ShowPushNewActivity and passes the list's own base URL
 * as rootURL.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elrevia.wangning.activity.ShowPushNewActivity;

class DataItemClickListener implements AdapterView.OnItemClickListener {
    final DataListView host;
    
    DataItemClickListener(DataListView host){
        super();
        this.host = host;
    }
    
    @Override
    public void onItemClick( AdapterView parent, View view, 
            int position, long id ){
        
        // Only a row whose view carries a tag opens anything; the tag is cast to PushItem, and an
        // untagged row is ignored.
        if( view.getTag() != null ){
            Intent i=new Intent( host.activity, ShowPushNewActivity.class );
            
            i.putExtra("rootURL", host.baseUrl);
            
            i.putExtra("item", (PushItem) view.getTag() );
            
            host.activity.startActivity(i);
        }
        
    }
    
    
}
