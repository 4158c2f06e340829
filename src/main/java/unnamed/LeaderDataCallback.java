/*
 * Receives the fetched HTML page for a ShowLeaderView and copies the inner HTML of the element
 * with id Zoom into its leader. It then posts 1011 so the view renders, or 1012 on any failure.
 */
package unnamed;

import org.jsoup.Jsoup;

class LeaderDataCallback implements LoadCallback {
	final ShowLeaderView leaderView;

	LeaderDataCallback(ShowLeaderView leaderView) {
		this.leaderView = leaderView;
	}

	@Override
	public void onSuccess(String html) {
		try {
			String content =Jsoup.parse(html).getElementById("Zoom").html();
			leaderView.leader.setContent(content);
			leaderView.sendMessage(1011);
		} catch (Exception e) {
			e.printStackTrace();
			leaderView.showToast("数据加载异常");
			leaderView.sendMessage(1012);
		}
	}

	@Override
	public void onFailure(String errorMsg) {
		leaderView.sendMessage(1012);
		leaderView.showToast(errorMsg);
	}

}
