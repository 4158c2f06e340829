/*
 * Builds a grid of eight fixed categories, each pairing a label, an icon drawable and a relative
 * JSON path, and hands taps to CategoryItemClickListener. The constructor order matters: initItems
 * fills items before initView gives that list to the CategoryAdapter, and bindListeners runs last
 * because it needs the gridView that initView looks up. items stays package-visible so the click
 * listener can read the tapped entry by its position.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import com.elrevia.wangning.activity.R;

import java.util.ArrayList;
import java.util.List;

public class CategoryGridView extends BaseView implements
        View.OnClickListener {
    private GridView gridView;
    
    /**
     * Raw list of Category in display order; its indexes match the grid positions because the
     * adapter is built from this same list.
     */
    List items;
    
    
    
    public CategoryGridView(Activity activity){
        super(activity);
        
        initItems();
        
        initView();
        
        bindListeners();
    }
    
    
    
    private void initItems(){
        
        items = new ArrayList();
        
        items.add( new Category("地理位置", 
                R.drawable.wn_gk_dlwz, "201311/t20131108_1105151.json") );
        
        items.add( new Category("自然资源", 
                R.drawable.wn_gk_zrzy, "201311/t20131108_1105147.json") );
        
        items.add( new Category("历史文化", 
                R.drawable.wn_gk_lswh, "201311/t20131108_1105148.json") );
        
        items.add( new Category("基础设施", 
                R.drawable.wn_gk_zcss, "201311/t20131108_1105146.json") );
        
        items.add( new Category("行政区划", 
                R.drawable.wn_gk_xzqy, "201311/t20131108_1105150.json") );
        
        items.add( new Category("人口民族", 
                R.drawable.wn_gk_rkmz, "201311/t20131108_1105149.json") );
        
        items.add( new Category("经济建设", 
                R.drawable.wn_gk_jjjs, "201311/t20131108_1105145.json") );
        
        items.add( new Category("社会事业", 
                R.drawable.wn_gk_shsy, "201311/t20131108_1105144.json") );
        
        
    }
    
    
    
    
    
    
    
    
    
    
    /**
     * Inflates the grid layout into the inherited view field and relies on items already being
     * filled.
     */
    public void initView(){
        
        view = LayoutInflater.from(activity).inflate(R.layout.gk_view2, null);
        
        
        gridView = (GridView) view.findViewById(R.id.gridView1);
        
        CategoryAdapter adapter = new CategoryAdapter(activity, items);
        
        gridView.setAdapter(adapter);
        
        
        
    }
    
    
    
    
    
    
    public void bindListeners(){
        
        gridView.setOnItemClickListener(new CategoryItemClickListener(this));
        
        
    }
    
    
    
    
    

    @Override
    public void onClick(View v) {
        
    }

}
