/*
 * Keeps the title text and the row of page dots in step with the pager's current page; the
 * scrolling callbacks are left empty.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.elrevia.wangning.activity.R;

class HeadPageChangeListener implements ViewPager.OnPageChangeListener {
    final ImageHeadView host;
    
    HeadPageChangeListener(ImageHeadView host){
        super();
        this.host = host;
    }
    
    @Override
    public void onPageScrollStateChanged( int state ){
        
        
    }
    
    
    @Override
    public void onPageScrolled( int position, float positionOffset, int positionOffsetPixels ){
        
        
    }
    
    
    @Override
    public void onPageSelected( int position ){
        
        // Indexes into items, views and pageDots line up because ImageHeadView builds all three in
        // one loop.
        PushItem item = (PushItem) host.items.get(position);
        host.titleText.setText( item.getTitle() );
        
        for( int i=0; i<host.pageDots.getChildCount(); i++ ){
            // d2 marks the selected page and d1 every other page, the same pair used when the dots
            // are first built.
            if( i == position ){
                ImageView view = (ImageView) host.pageDots.getChildAt(i);
                view.setImageResource(R.drawable.d2);
            } else {
                ImageView view = (ImageView) host.pageDots.getChildAt(i);
                view.setImageResource(R.drawable.d1);
            }
        }
        
        
    }
    
    
}
