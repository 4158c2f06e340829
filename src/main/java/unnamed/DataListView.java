/*
 * Shows a paged grid of PushItems loaded from JSON files under a base URL, one page per request.
 * loadPage sends the request with DataPageCallback, which parses the reply, fills pageCount and
 * pageIndex, posts message codes back and clears requesting. handleMessage then adds items, hides
 * the loading panel, shows the no-data text or flags the adapter as having no more pages. The
 * requesting flag is the only guard against two page requests running at once.
 */
package unnamed;

import android.app.Activity;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elrevia.wangning.activity.R;

import java.util.ArrayList;

public class DataListView extends BaseView implements View.OnClickListener {
    private GridView gridView;
    
    private ImageListAdapter adapter;
    
    
    private LinearLayout loadLayout;
    private ProgressBar loadProgress;
    private TextView loadText;
    
    private LinearLayout infoLayout;
    private TextView infoText;
    
    private boolean loading;
    
    /**
     * Root for both the page files and relative title-image paths; DataPageCallback and
     * DataItemClickListener read it.
     */
    String baseUrl;
    
    /**
     * Set here before each request and cleared by DataPageCallback on every outcome: success,
     * parse error or failure.
     */
    boolean requesting;
    private int currentPage;
    int pageCount;
    int pageIndex;
    
    
    
    public DataListView(Activity activity, String url){
        super(activity);
        
        this.baseUrl = url;
        
        initView();
        
        bindListeners();
        
    }
    
    
    /**
     * Page 0 maps to baseUrl + index.json and page n to baseUrl + index_n.json, so currentPage 2
     * requests index_2.json.
     */
    private void loadPage(){
        if( !requesting ){
            
            requesting = true;
            
            
            String url = "";
            if( currentPage == 0 ){
               url = baseUrl + "index.json"; 
            } else {
               url = baseUrl + "index_" + currentPage + ".json"; 
            }
            Log.v("DataListView", url);
            
            
            // Hides any earlier no-data notice while the new request runs.
            infoLayout.setVisibility(View.GONE);
            
            HttpClient.getInstance().load(url, new DataPageCallback(this));
        }
    }
    
    
    
    
    public void initView(){
        
        view = LayoutInflater.from(activity).inflate(R.layout.img_list_view, null);
        
        
        gridView = (GridView) view.findViewById(R.id.gridView1);
        
        
        loadLayout = (LinearLayout) view.findViewById(R.id.loadLayout);
        loadProgress = (ProgressBar) view.findViewById(R.id.loadProgressBar);
        loadText = (TextView) view.findViewById(R.id.loadText);
        
        infoLayout = (LinearLayout) view.findViewById(R.id.infoLayout);
        infoText = (TextView) view.findViewById(R.id.infoText);
        
        infoLayout.setVisibility(View.GONE);
        
        adapter = new ImageListAdapter(activity , new ArrayList(), this);
        
        
        gridView.setAdapter(adapter);
        
       
        // Starts the first page during construction; it must follow the lookups above because
        // loadPage touches infoLayout.
        loadPage();
        
        
    }
    
    
    
    @Override
    public void handleMessage( Message message ){
        super.handleMessage(message);
        
        if( message.what == 1009 ){
            
            // Message 1009 carries one parsed item in its Bundle under the key item.
            PushItem item = (PushItem) message.getData().get("item");
            
            adapter.addItem(item);
            
        } else if( message.what == 1010 ){
            //clear adapter items
            adapter.clearItems();
            
        } else if( message.what == 1011 ){
            
            loading = false;
            loadLayout.setVisibility(View.GONE);
            
        } else if( message.what == 1012 ){
            //load error or no data
            
            loading = false;
            loadLayout.setVisibility(View.GONE);
            
            infoLayout.setVisibility(View.VISIBLE);
            infoText.setText("没有数据。");
            
        
        } else if( message.what == 1014 ){
            
            // 1014 comes from DataPageCallback when the error text holds the 404 marker; the
            // adapter is flagged as having no more pages and is redrawn.
            adapter.setNoMore(true);
            adapter.notifyDataSetChanged();
            
            
        } else if( message.what == 11015 ){
            
            showToast("正在加载下一页...");
            
            // A next-page request is dropped while another is running. Example: with pageCount 3,
            // currentPage 2 becomes 3 and index_3.json is requested; at currentPage 3, the adapter
            // is flagged instead.
            if( !requesting ){
                if( currentPage < pageCount ){
                    currentPage++;
                    loadPage();
                } else {
                    adapter.setNoMore(true);
                }
            }
        }
    }
    
    
    
    public void bindListeners(){
        
        gridView.setOnItemClickListener( new DataItemClickListener(this) );
        
        
    }
    
    

    @Override
    public void onClick(View v) {
        
    }
    
    
    
    
}
