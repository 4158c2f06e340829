/*
 * Shows leaders scraped from a portal HTML page in a pull-to-refresh list with a back button.
 * loadLeaders starts the fetch with LeaderPageCallback, which refills leaders and replies with
 * 1011 or 1012. handleMessage then ends the refresh animation and either attaches a fresh
 * LeaderAdapter or shows the no-data text. Two flags gate reloads: loading stays set while a
 * request runs, and loaded blocks further pulls until a reply arrives.
 */
package unnamed;

import android.app.Activity;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elrevia.wangning.activity.R;
import com.elrevia.wenchang.view.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class LeaderListView extends BaseView implements View.OnClickListener {
    
    private PullRefreshListView listView;
    
    /**
     * Filled anew by LeaderPageCallback on each load and handed as a whole to a new LeaderAdapter
     * on each 1011.
     */
    List leaders = new ArrayList();
    
    
    private LinearLayout loadLayout;
    private ProgressBar loadProgress;
    private TextView loadText;
    
    private LinearLayout infoLayout;
    private TextView infoText;
    
    private TextView numText;
    private TextView titleText;
    
    
    /**
     * Set by loadLeaders and cleared by LeaderPageCallback on every outcome.
     */
    boolean loading;
    /**
     * Set by LeaderRefreshListener on each pull and cleared on 1011 or 1012, so pulls made while a
     * load is pending start nothing.
     */
    boolean loaded;
    
    
    
    /**
     * initView must run first because both later calls use the views it looks up.
     */
    public LeaderListView(Activity activity){
        super(activity);
        
        initView();
        
        bindListeners();
        
        loadLeaders();
    }
    
    
    
    private void initView(){
        
        view = LayoutInflater.from(activity).inflate(R.layout.zw_list_view, null);
        
        
        numText = (TextView) view.findViewById(R.id.numText);
        numText.setText("");
        titleText = (TextView) view.findViewById(R.id.titleText);
        
        listView = (PullRefreshListView) view.findViewById(R.id.listView);
        
        loadLayout = (LinearLayout) view.findViewById(R.id.loadLayout);
        loadProgress = (ProgressBar) view.findViewById(R.id.loadProgressBar);
        loadText = (TextView) view.findViewById(R.id.loadText);
        
        infoLayout = (LinearLayout) view.findViewById(R.id.infoLayout);
        infoText = (TextView) view.findViewById(R.id.infoText);
        
        infoLayout.setVisibility(View.GONE);
        
        titleText.setText("领导介绍");
       
        
    }
    
    
    private void bindListeners(){
        
        view.findViewById(R.id.backButton).setOnClickListener(this);
        
        listView.setRefreshListener(new LeaderRefreshListener(this));
        
        listView.setOnItemClickListener( new LeaderItemClickListener(this) );
        
        
    }
    
    
    
    
    final void loadLeaders(){
        
        String url = "http://portal.example/xxgk/szf/sjgldxx/ldjs/";
        
        Log.v("ZwListView", url);
        
        // A call while a request is running does nothing; this covers the constructor's load and
        // overlapping refreshes.
        if( !loading ){
            
            loading = true;
            
            infoLayout.setVisibility(View.GONE);
            
            HttpClient.getInstance().load( url, new LeaderPageCallback(this) );
            
        }
        
    }
    
    
    
    @Override
    public void handleMessage( Message message ){
        super.handleMessage(message);
        
        if( message.what == 1011 ){
            
            // Ends the pull animation whether the load came from a pull or from the constructor.
            listView.onRefreshComplete();
            
            loaded = false;
            loadLayout.setVisibility(View.GONE);
            
            // A new adapter is built on every 1011 because the callback rebuilds leaders in place.
            LeaderAdapter adapter = new LeaderAdapter(activity, leaders);
            listView.setAdapter(adapter);
            
        } else if( message.what == 1012 ){
            //load error or no data
            
            listView.onRefreshComplete();
            
            loaded = false;
            loadLayout.setVisibility(View.GONE);
            
            infoLayout.setVisibility(View.VISIBLE);
            infoText.setText("没有数据。");
            
        } 
    }
    
    
    
    
    

    @Override
    public void onClick(View v) {
        if( v.getId() == R.id.backButton ){
            activity.finish();
        }
        
        
    }

    
}
