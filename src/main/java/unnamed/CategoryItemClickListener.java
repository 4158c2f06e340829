/*
 * Turns a tap on a category cell into a ShowPushNewActivity launch that carries that category and
 * a fixed root URL.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elrevia.wangning.activity.ShowPushNewActivity;

/**
 * Opens the tapped category as a PushItem that has only a title and a relative path.
 */
class CategoryItemClickListener implements
        AdapterView.OnItemClickListener {
    final CategoryGridView host;
    
    CategoryItemClickListener(CategoryGridView host){
        super();
        this.host = host;
    }
    
    @Override
    public void onItemClick( AdapterView parent, View view, int position, long id ){
        
        // position indexes host.items directly, which holds because the adapter shows that list in
        // the same order.
        Category cat = (Category) host.items.get(position);
        
        PushItem item = new PushItem();
        item.setPath(cat.getUrl());
        item.setTitle( cat.getName() );
        
        
        Intent intent = new Intent(host.activity, ShowPushNewActivity.class);
        
        intent.putExtra("rootURL", "http://city.example/app/gaikuang/");
        // PushItem goes in as an extra, so it has to be Serializable, as the putSerializable call
        // in DataPageCallback also requires.
        intent.putExtra("item", item);
        
        host.activity.startActivity(intent);
        
        
    }
    
    
}
