/*
 * Maps rows of the more menu to MoreView actions by position: 0 clear cache, 1 feedback, 2 about,
 * 3 a placeholder toast, 4 update check, 5 exit. Other positions do nothing, so the order of the
 * rows must match these indexes.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class MoreItemClickListener implements AdapterView.OnItemClickListener {
	final MoreView moreView;

	MoreItemClickListener(MoreView moreView) {
		this.moreView = moreView;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		if(position == 0){
			moreView.confirmClearCache();
		}
		else if(position == 1){
			moreView.showFeedback();
		}
		else if(position == 2){
			moreView.showAbout();
		}
		else if(position == 3){
			moreView.showToast("正在扩建中...");
		}
		else if(position == 4){
			moreView.checkUpdate();
		}
		else if(position == 5){
			moreView.confirmExit();
		}
	}

}
