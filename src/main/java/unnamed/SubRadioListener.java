/*
 * Handles the news sub tabs. Every sub tab's text is reset to white and the checked one turns red.
 * The content area then switches to that tab's news list, which is built lazily into a
 * MainFrameView field and reused afterwards.
 */
package unnamed;

import android.graphics.Color;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.elrevia.wangning.activity.R;

class SubRadioListener implements RadioGroup.OnCheckedChangeListener {
	final MainFrameView owner;

	SubRadioListener(MainFrameView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		owner.clearSubRadioColors();
		// The checked id is looked up inside the group and coloured after the reset, so exactly
		// one sub tab is highlighted.
		RadioButton radioButton = (RadioButton) owner.subRadioGroup.findViewById(checkedId);
		radioButton.setTextColor(Color.parseColor("#c10100"));
		// The sub tab lists pass false, unlike the list that MainFrameView builds eagerly.
		if(checkedId == R.id.todayRadio){
			owner.contentLayout.removeAllViews();
			if (owner.todayView == null) {
				owner.todayView = new NewsListView(owner.activity, "http://city.example/app/zixun/jr/",false);
			}
			owner.contentLayout.addView(owner.todayView.getView());
		}else if(checkedId == R.id.rdgzRadio){
			owner.contentLayout.removeAllViews();
			if (owner.hotNewsView == null) {
				owner.hotNewsView = new NewsListView(owner.activity, "http://city.example/app/zixun/rd/",false);
			}
			owner.contentLayout.addView(owner.hotNewsView.getView());
		}else if(checkedId == R.id.bmRadio){
			owner.contentLayout.removeAllViews();
			if (owner.convenienceView == null) {
				owner.convenienceView = new NewsListView(owner.activity, "http://city.example/app/zixun/bm/",false);
			}
			owner.contentLayout.addView(owner.convenienceView.getView());
		}
	}
}
