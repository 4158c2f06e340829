/*
 * Handles the answer to the launch's version check. onSuccess parses the answer and compares its
 * title with AppConfig.version. If they differ, a dialog that cannot be cancelled offers to open
 * the download or to close the app. Otherwise, and on any parse error or failure, goOn requests
 * the load page with ArticleLoadCallback.
 */
package unnamed;

import android.app.AlertDialog;
import android.text.Html;

import com.elrevia.wangning.activity.LoadActivity;

import org.json.JSONObject;

/**
 * The launch's version check: a new version offers its download or leaving; the same version,
 * or a failed check, goes on to the loading page.
 */
public class VersionCheckCallback implements LoadCallback {
	final LoadActivity activity;

	public VersionCheckCallback(LoadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		try {
			// The answer uses '|' as its JSON quote: real double quotes become single quotes
			// first, then each '|' becomes a double quote.
			result = result.replaceAll("\"", "'").replaceAll("\\|", "\"");
			JSONObject json = new JSONObject(result);
			String newVer = json.getString("title");
			if (!AppConfig.version.equals(newVer)) {
				String downloadUrl = "http://city.example/app/update/" + json.getString("file");
				String msg = Html.fromHtml(json.getString("content").replaceAll("</p>", "</p>\r\n")).toString();
				new AlertDialog.Builder(activity).setTitle("有新版本更新").setMessage("新版本:" + newVer + "\n" + msg)
						.setPositiveButton("现在更新", new OpenUrlClickListener(activity, downloadUrl))
						.setNegativeButton("退出", new CloseAppClickListener(activity)).setCancelable(false).show();
				// Returning here keeps the load page from starting while the dialog is up.
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		goOn();
	}

	@Override
	public void onFailure(String error) {
		goOn();
	}

	private void goOn() {
		HttpClient.getInstance().get("http://city-portal.example/app/loadpage/index.json",
				new ArticleLoadCallback(activity));
	}
}
