/*
 * Serves the page views that ImageHeadView prebuilt in views, and uses each view itself as the
 * page key. views must be set before this adapter is attached, as ImageHeadView does in its 1009
 * handler.
 */
package unnamed;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class HeadPagerAdapter extends PagerAdapter {
    final ImageHeadView host;
    
    HeadPagerAdapter(ImageHeadView host){
        super();
        this.host = host;
    }
    
    @Override
    public void destroyItem( View container, int position, Object object ){
        ((ViewPager)container).removeView( (View) host.views.get(position));
    }
    
    
    @Override
    public void finishUpdate( View container ){
        
        
    }
    
    
    @Override
    public int getCount(){
        return host.views.size();
    }
    
    
    @Override
    public int getItemPosition( Object object ){
        return super.getItemPosition(object);
    }
    
    
    /**
     * Adds the stored view to the pager and returns that same object, which isViewFromObject then
     * matches by identity.
     */
    @Override
    public Object instantiateItem( View container, int position ){
        ((ViewPager)container).addView( (View) host.views.get(position));
        return host.views.get(position);
    }
    
    
    @Override
    public boolean isViewFromObject( View view, Object object ){
        return view == object;
    }
    
    
    @Override
    public void restoreState( Parcelable state, ClassLoader loader ){
        
        
    }
    
    
    /**
     * No state is kept; returning null tells the pager there is nothing to save.
     */
    @Override
    public Parcelable saveState(){
        return null;
    }
    
    
    @Override
    public void startUpdate( View container ){
        
        
    }
    
    
    
    
}
