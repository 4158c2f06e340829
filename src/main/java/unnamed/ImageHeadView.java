/*
 * Shows a swipeable header of pictures with a title line and a row of page dots. initView requests
 * the picture list, and HeadPageCallback appends the parsed items and sends 1009. handleMessage
 * then turns every item into an ImageNewView page plus a dot before attaching HeadPagerAdapter and
 * HeadPageChangeListener. items, views, pageDots and titleText are package-visible because those
 * helpers read them.
 */
package unnamed;

import android.app.Activity;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elrevia.wangning.activity.R;

import java.util.ArrayList;
import java.util.List;

public class ImageHeadView extends BaseView {
    ViewPager pager;
    LinearLayout pageDots;
    /**
     * Filled by HeadPageCallback; views is built from it, so both share indexes.
     */
    ArrayList items;
    List views;
    
    private ProgressBar progressBar;
    
    TextView titleText;
    
    final String tag = "ImageHeadView";
    
    public ImageHeadView(Activity activity){
        super(activity);
        initView();
    }

    
    
    
    private void loadHeadImages(){
       
        HttpClient.getInstance().load("http://city.example/app/tupian/index.json", new HeadPageCallback(this));
        
        
    }
    
    

    public void initView(){
        view = LayoutInflater.from(activity).inflate(R.layout.img_head_item, null);
        
        pager = (ViewPager) view.findViewById(R.id.imageViewpager);
        titleText = (TextView) view.findViewById(R.id.titleText);
        
        pageDots = (LinearLayout) view.findViewById(R.id.pagePart);
        items = new ArrayList();
        
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        
        // Runs after items is created, since the callback appends to it.
        loadHeadImages();
    }
    
    
    @Override
    public void handleMessage( Message message ){
        super.handleMessage(message);
        
        if( message.what == 1009 ){
            // Removes the dots of any earlier build so the dots match the new list.
            pageDots.removeAllViews();
            progressBar.setVisibility(View.GONE);
            views = new ArrayList();
            for( int i=0; i<items.size(); i++ ){
                PushItem item = (PushItem) items.get(i);
                ImageNewView imgNew =new ImageNewView(activity, item);
                views.add( imgNew.getView() );
                
                ImageView dot = new ImageView(activity);
                // The first page starts selected: its dot gets d2 and its title is shown, matching
                // what HeadPageChangeListener does on later page changes.
                if( i == 0 ){
                    dot.setImageResource(R.drawable.d2);
                    titleText.setText( item.getTitle() );
                } else {
                    dot.setImageResource(R.drawable.d1);
                }
                pageDots.addView(dot);
            }
            
            
            pager.setAdapter(new HeadPagerAdapter(this));
            pager.setOnPageChangeListener(new HeadPageChangeListener(this));
        }
    }
    
    
    
    
    
    
    
}
