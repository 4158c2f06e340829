/*
 * Shows a leader's profile page with the same flow as the news detail screen: inflate, configure
 * the WebView, fetch the leader's URL, and wait for LeaderDataCallback to post 1011 or 1012. On
 * 1011, a raw HTML template is filled with name, job, photo and the extracted content. The Leader
 * object is shared with the callback, which writes the content before it posts the message.
 */
package unnamed;

import android.app.Activity;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrevia.wangning.activity.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ShowLeaderView extends BaseView implements View.OnClickListener {

	private WebView webView;
	private LinearLayout loadingLayout;
	private TextView statusText;
	Leader leader;

	public ShowLeaderView(Activity activity, Leader leader) {
		super(activity);
		this.leader = leader;
		initView();
	}

	/**
	 * Same byte-by-byte read as in the news view, decoded with the platform default charset.
	 */
	private String readStream(InputStream inputStream) throws IOException {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		int i;
		while ((i = inputStream.read()) != -1) {
			bo.write(i);
		}
		inputStream.close();
		return bo.toString();
	}

	private void initView() {
		view = LayoutInflater.from(activity).inflate(R.layout.show_news_view, null);
		TextView titleView = (TextView) view.findViewById(R.id.titleView);
		titleView.setText(leader.getName());
		webView = (WebView) view.findViewById(R.id.webView);
		loadingLayout = (LinearLayout) view.findViewById(R.id.loadingLayout);
		statusText = (TextView) view.findViewById(R.id.textView);
		WebSettings settings = webView.getSettings();
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setPluginsEnabled(true);
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new WebViewClient());
		settings.setBuiltInZoomControls(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		webView.setDownloadListener(new LeaderDownloadListener(this));
		// The fetch starts during construction; rendering waits for handleMessage.
		loadData();
		view.findViewById(R.id.backButton).setOnClickListener(this);
	}

	/**
	 * When rendering fails, this view shows the loading layout again with an error text instead of
	 * leaving the page blank.
	 */
	private void loadLeader() {
		try {
			InputStream inputStream = activity.getResources().openRawResource(R.raw.show_leader);
			String template = readStream(inputStream);
			if (!"".equals(template)) {
				// Name, job, face and content must all be non-null, since String.replace throws on
				// null; such a failure lands in the catch below.
				template = template.replace("leader_name", leader.getName());
				template = template.replace("leader_job", leader.getJob());
				template = template.replace("leader_face", leader.getFace());
				template = template.replace("trs_content", leader.getContent());
				// The base URL is the directory of the leader page, so dir/p1.html gives dir/ and
				// relative photo and content links resolve.
				String baseURL = leader.getUrl();
				baseURL = baseURL.substring(0, baseURL.lastIndexOf("/") + 1);
				Log.v("OA", "baseURL:" + baseURL);
				webView.loadDataWithBaseURL(baseURL, template, "text/html", "UTF-8", null);
			}
		} catch (Exception e) {
			e.printStackTrace();
			loadingLayout.setVisibility(View.VISIBLE);
			statusText.setText("数据加载异常，请重试.");
		}
	}

	// 加载数据
	public void loadData() {
		HttpClient httpClient = HttpClient.getInstance();
		String urlString = leader.getUrl();
		LoadCallback callback = new LeaderDataCallback(this);
		httpClient.get(urlString, callback);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// 1012 keeps the loading layout visible with an error message; 1011 hides it and renders.
		if (msg.what == 1012) {
			statusText.setText("数据加载异常，请重试.");
		} else if (msg.what == 1011) {
			loadingLayout.setVisibility(View.GONE);
			loadLeader();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.backButton) {
			activity.finish();
		}
	}
}
