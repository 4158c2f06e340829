/*
 * Switches the main frame's content when a main tab is checked. Each branch sets the visibility of
 * the sub tab group, empties the content layout and adds one view. That view is built into a
 * MainFrameView field on first selection, so later selections reuse the same instance and keep its
 * state. An id that matches no branch changes nothing.
 */
package unnamed;

import android.view.View;
import android.widget.RadioGroup;

import com.elrevia.wangning.activity.R;

class MainRadioListener implements RadioGroup.OnCheckedChangeListener {
	final MainFrameView owner;

	MainRadioListener(MainFrameView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		//根据不同的checkedId切换显示不同的视图
		if(checkedId == R.id.zxRadio){
			// Only the news tab shows the sub tab group. It restores newsListView, not the sub tab
			// list that was chosen last.
			owner.subRadioGroup.setVisibility(View.VISIBLE);
			owner.contentLayout.removeAllViews();
			owner.contentLayout.addView(owner.newsListView.getView());
		}else if(checkedId == R.id.zwRadio){
			owner.subRadioGroup.setVisibility(View.GONE);
			owner.contentLayout.removeAllViews();
			// The title passed here takes effect only if this tab builds the view before
			// showNavigation does.
			if (owner.navigationView == null) {
				owner.navigationView = new ZwCategoryView(owner.activity, owner,"政  务",null);
			}
			owner.contentLayout.addView(owner.navigationView.getView());
		}else if(checkedId == R.id.gkRadio){
			owner.subRadioGroup.setVisibility(View.GONE);
			owner.contentLayout.removeAllViews();
			if (owner.overviewView == null) {
				owner.overviewView = new CategoryGridView(owner.activity);
			}
			owner.contentLayout.addView(owner.overviewView.getView());
		}
		else if(checkedId == R.id.moreRadio){
			owner.subRadioGroup.setVisibility(View.GONE);
			owner.contentLayout.removeAllViews();
			if (owner.moreView == null) {
				owner.moreView = new MoreView(owner.activity);
			}
			owner.contentLayout.addView(owner.moreView.getView());
		}else if(checkedId == R.id.picRadio){
			owner.subRadioGroup.setVisibility(View.GONE);
			owner.contentLayout.removeAllViews();
			if (owner.pictureView == null) {
				owner.pictureView = new DataListView(owner.activity,"http://city.example/app/tupian/");
			}
			owner.contentLayout.addView(owner.pictureView.getView());
		}
	}
}
