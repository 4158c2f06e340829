/*
 * Sends every download started in the news WebView to the system as an ACTION_VIEW intent from the
 * view's activity, so another app fetches the file.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.DownloadListener;

class NewsDownloadListener implements DownloadListener {
	final NewsDetailView newsView;

	NewsDownloadListener(NewsDetailView newsView) {
		this.newsView = newsView;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		Log.v("OA", "donwloadurl:" + url);
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		newsView.activity.startActivity(intent);
	}

}
