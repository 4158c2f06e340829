/*
 * Shows one news item. The constructor picks a title from the list URL, inflates the layout,
 * configures the WebView and starts fetching url plus the item's path. NewsDataCallback fills the
 * shared PushItem and posts 1011 or 1012, and handleMessage then either shows an error text or
 * hides the loading layout and renders. Rendering fills placeholders in a raw HTML template:
 * ordinary items load straight into the WebView with a base URL, while video items are written to
 * a cache file and loaded from disk.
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
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class NewsDetailView extends BaseView implements View.OnClickListener {

	private WebView webView;
	private LinearLayout loadingLayout;
	private TextView statusText;
	PushItem news;
	private String url;
	private String title;

	public NewsDetailView(Activity activity, PushItem news, String url) {
		super(activity);
		this.news = news;
		this.url = url;
		Log.v("OA", "ShowMainView:" + url + news.getPath());
		// Exact matches are tried before the substring matches, so a URL equal to a listed section
		// gets that section's title. If no branch matches, title stays null.
		if (url.equals("http://city.example/app/zixun/jr/")) {
			title = "查看新闻";
		}else if (url.equals("http://city.example/app/zixun/jr/")) {
			title = "查看资讯";
		}else if (url.equals("http://www.county.example/site/app/news/dongtai/")) {
			title = "查看动态信息";
		}else if (url.equals("http://www.county.example/site/app/news/zhengwu/")) {
			title = "查看政务信息";
		} else if (url.equals("http://city.example/app/tupian/")) {
			title = "查看图片新闻";
		} else if (url.equals("http://www.county.example/site/app/pinglun/")) {
			title = "查看评论";
		} else if (url.equals("http://www.county.example/site/app/zhuant/")) {
			title = "查看专题";
		} else if (url.equals("http://www.county.example/site/app/video/")) {
			title = "查看视频";
		} else if (url.indexOf("http://www.county.example/site/app/zhuant/") != -1) {
			title = "查看专题";
		} else if (url.indexOf("http://city.example/app/zixun/rd/") != -1) {
			title = "查看热点新闻";
		} else if (url.indexOf("http://city.example/app/zixun/bm/") != -1) {
			title = "查看便民信息";
		} else if (url.indexOf("http://city.example/app/zhengwu/") != -1) {
			title = "查看机构设置";
		} else if (url.indexOf("http://city.example/app/gaikuang/") != -1) {
			title = "查看" + news.getTitle();
		}
		initView();
	}

	/**
	 * Reads byte by byte until -1 and then closes the stream. toString decodes with the platform
	 * default charset, so the raw template's encoding must match it.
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
		titleView.setText(title);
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
		webView.setDownloadListener(new NewsDownloadListener(this));
		loadNews();
		view.findViewById(R.id.backButton).setOnClickListener(this);
	}

	/**
	 * Runs only after message 1011, once NewsDataCallback has filled post time, source and
	 * content. Any exception is printed and leaves the WebView without content.
	 */
	private void loadContent() {
		try {
			if (news.isVideo() == false) {
				InputStream inputStream = activity.getResources().openRawResource(R.raw.show);
				String template = readStream(inputStream);
				if (!"".equals(template)) {
					template = template.replace("trs_title", news.getTitle());
					template = template.replace("trs_posttime", news.getPostTime());
					// A null source becomes an empty string, because String.replace throws on a
					// null replacement.
					if (news.getSource() == null) {
						template = template.replace("trs_comefrom", "");
					} else {
						template = template.replace("trs_comefrom", news.getSource());
					}
					// Concatenating with an empty string turns a null content into the text null
					// instead of throwing.
					template = template.replace("trs_content", "" + news.getContent());
					// The base URL is the item's directory, so relative images and links resolve.
					// For example, the path sub/t1.htm gives url plus sub/.
					String baseURL = url + news.getPath();
					baseURL = baseURL.substring(0, baseURL.lastIndexOf("/") + 1);
					Log.v("OA", "baseURL:" + baseURL);
					webView.loadDataWithBaseURL(baseURL, template, "text/html", "UTF-8", null);
				}
			} else {
				String filePath = AppConfig.cacheDir + "/show_video.html";
				InputStream inputStream = activity.getResources().openRawResource(R.raw.video);
				String template = readStream(inputStream);
				if (!"".equals(template)) {
					template = template.replace("trs_title", news.getTitle());
					template = template.replace("trs_posttime", news.getPostTime());
					if (news.getSource() == null) {
						template = template.replace("trs_comefrom", "");
					} else {
						template = template.replace("trs_comefrom", news.getSource());
					}
					template = template.replace("#videoImgUrl", news.getTitleImage());
					String video = news.getTitleImage();
					// Keeps the title image's file name between the last slash and the last dot,
					// so img/clip01.jpg yields clip01.flv below. A name without a dot throws here,
					// and the catch leaves the page blank.
					video = video.substring(video.lastIndexOf("/") + 1, video.lastIndexOf("."));
					template = template.replace("#videoFlv", "" + video + ".flv");
					// The video page always goes to the same cache file, overwritten on each view,
					// and is then loaded by its file URL.
					saveFile(filePath, template);
					filePath = "file://" + filePath;
					webView.loadUrl(filePath);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes with the platform default charset and only prints failures, so loadUrl may still run
	 * after a failed write.
	 */
	public void saveFile(String filePath, String content) {
		try {
			FileOutputStream fos = new FileOutputStream(filePath);
			fos.write(content.getBytes());
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 加载数据
	public void loadNews() {
		HttpClient httpClient = HttpClient.getInstance();
		Log.v("OA", url + news.getPath());
		String urlString = url + news.getPath();
		LoadCallback callback = new NewsDataCallback(this);
		httpClient.get(urlString, callback);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// 1012 keeps the loading layout visible and shows an error text. 1011 hides the loading
		// layout and renders the already filled item.
		if (msg.what == 1012) {
			statusText.setText("数据加载异常，请重试.");
		} else if (msg.what == 1011) {
			loadingLayout.setVisibility(View.GONE);
			loadContent();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.backButton) {
			// Back closes the whole hosting activity.
			activity.finish();
		}
	}
}
