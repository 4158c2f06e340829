/*
 * Parses the detail response for a NewsDetailView and copies source, post time and content into
 * its PushItem. It then posts 1011 so the view renders, or 1012 after a failure.
 */
package unnamed;

import org.json.JSONObject;

class NewsDataCallback implements LoadCallback {
	final NewsDetailView newsView;

	NewsDataCallback(NewsDetailView newsView) {
		this.newsView = newsView;
	}

	@Override
	public void onSuccess(String result) {
		try {
			// Pipes serve as the JSON quotes and real double quotes become single quotes. For
			// example, {|content|:|say "hi"|} becomes {"content":"say 'hi'"}.
			result = result.replaceAll("\"","'").replaceAll("\\|", "\"");
			JSONObject json = new JSONObject(result);
			if (json != null) {
				newsView.news.setSource(json.getString("comefrom"));
				newsView.news.setPostTime(json.getString("posttime"));
				newsView.news.setContent(json.getString("content"));
			}
			newsView.sendMessage(1011);
		} catch (Exception e) {
			e.printStackTrace();
			newsView.showToast("数据加载异常");
			newsView.sendMessage(1012);
		}
	}

	@Override
	public void onFailure(String errorMsg) {
		newsView.sendMessage(1012);
		newsView.showToast(errorMsg);
	}

}
