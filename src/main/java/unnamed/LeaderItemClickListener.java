/*
 * Opens the tapped leader row in ShowLeaderActivity and sends the Leader held in the row's tag as
 * the item extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elrevia.wangning.activity.ShowLeaderActivity;

class LeaderItemClickListener implements AdapterView.OnItemClickListener {
    final LeaderListView host;
    
    LeaderItemClickListener(LeaderListView host){
        super();
        this.host = host;
    }
    
    @Override
    public void onItemClick( AdapterView parent, View view, int position, long id ){
        
        // A row with no tag opens nothing; the tag is cast to Leader, so the adapter must store
        // Leader objects there.
        if( view.getTag() != null ){
            
            Intent intent = new Intent();
            intent.setClass(host.activity, ShowLeaderActivity.class);
            
            intent.putExtra("item", (Leader) view.getTag() );
            
            host.activity.startActivity(intent);
        }
        
        
    }
    
    
}
