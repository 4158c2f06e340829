/*
 * HttpClient callback for the push feed. The body is rewritten into JSON, and each entry under
 * list becomes a PushItem sent to MyService as message 1013, in a Bundle under "item". Failures
 * are only logged.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.elrevia.wangning.push.MyService;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the push feed and posts each entry to the service as message 1013.
 */
public class IndexCallback implements LoadCallback {
	final MyService service;

	public IndexCallback(MyService service) {
		this.service = service;
	}

	@Override
	public void onSuccess(String data) {
		try {
			// The feed uses | as its quote mark, as the news feeds do.
			data = data.replaceAll("\"", "'");
			// The order matters: real double quotes become single quotes first, so that only the
			// former bar marks turn into JSON quotes. For example, {|id|:|7|} becomes {"id":"7"}.
			data = data.replaceAll("\\|", "\"");
			JSONArray list = new JSONObject(data).getJSONArray("list");
			for (int i = 0; i < list.length(); i++) {
				JSONObject jobj = list.getJSONObject(i);
				// Entries with a null id, such as the feed's last empty entry, are skipped.
				if (jobj.isNull("id")) {
					continue;
				}
				PushItem item = new PushItem();
				item.setId(jobj.getString("id"));
				item.setTitle(jobj.getString("title"));
				item.setPostTime(jobj.getString("posttime"));
				item.setPath(jobj.getString("recurl"));
				item.setTitleImage(jobj.getString("titleimg"));
				item.setContent(jobj.getString("content"));
				// A missing type gives an empty string through optString. A missing key read with
				// getString throws and ends the loop.
				item.setType(jobj.optString("type"));
				Message message = new Message();
				message.what = 1013;
				Bundle bundle = new Bundle();
				bundle.putSerializable("item", item);
				message.setData(bundle);
				service.postMessage(message);
			}
		} catch (Exception e) {
			// An entry that throws stops the loop here, but the entries already posted stay
			// posted.
			Log.e("OA", "push feed: " + e);
		}
	}

	@Override
	public void onFailure(String error) {
		Log.e("OA", "push feed: " + error);
	}
}
