/*
 * Turns the update JSON into the arguments of showUpdateDialog: a download link from the file
 * field, the version from title, and plain text from the HTML content. A parse or request failure
 * only shows a toast.
 */
package unnamed;

import android.text.Html;

import org.json.JSONObject;

class UpdateCheckCallback implements LoadCallback {
	final MoreView moreView;

	UpdateCheckCallback(MoreView moreView) {
		this.moreView = moreView;
	}

	@Override
	public void onSuccess(String result) {
		try {
			// Uses the same quote swap as the news callback: pipes become JSON quotes and real
			// double quotes become single quotes.
			result = result.replaceAll("\"","'").replaceAll("\\|", "\"");
			JSONObject json = new JSONObject(result);
			String downloadUrl = "http://city.example/app/update/" +json.getString("file");
			String newVer = json.getString("title");
			String msg = json.getString("content");
			msg = msg.replaceAll("</p>", "</p>\r\n");
			msg = Html.fromHtml(msg).toString();
			moreView.showUpdateDialog(newVer, msg, downloadUrl);
		} catch (Exception e) {
			e.printStackTrace();
			moreView.showToast("检查更新异常:" + e.getMessage());
		}
	}

	@Override
	public void onFailure(String errorMsg) {
		moreView.showToast("检查更新异常:" + errorMsg);
	}

}
