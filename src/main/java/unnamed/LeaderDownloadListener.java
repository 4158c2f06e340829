/*
 * Hands every download that the leader page's WebView starts over to the system. The URL is
 * wrapped in an ACTION_VIEW intent and started from the view's activity, so another app handles
 * the file.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.DownloadListener;

class LeaderDownloadListener implements DownloadListener {
	final ShowLeaderView leaderView;

	LeaderDownloadListener(ShowLeaderView leaderView) {
		this.leaderView = leaderView;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		Log.v("OA", "donwloadurl:" + url);
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		leaderView.activity.startActivity(intent);
	}

}
