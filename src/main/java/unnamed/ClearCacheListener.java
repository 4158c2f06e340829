/*
 * Handles the positive button of the clear-cache dialog. It empties the article store and the app
 * cache, then confirms with a toast.
 */
package unnamed;

import android.content.DialogInterface;

class ClearCacheListener implements DialogInterface.OnClickListener {
	final MoreView moreView;

	ClearCacheListener(MoreView moreView) {
		this.moreView = moreView;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		new ArticleStore(moreView.activity).clear();
		AppConfig.clearCache();
		moreView.showToast("清除缓存成功.");
	}
}
