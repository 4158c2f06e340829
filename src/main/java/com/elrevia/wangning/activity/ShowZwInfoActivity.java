/*
 * A screen without a title bar that reuses the news layout. It puts the item's title in titleView,
 * loads the item's URL into the WebView, and finishes when the back button is tapped.
 */
package com.elrevia.wangning.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import unnamed.ZwListItem;

/**
 * Shows the government document of the ZwListItem from the "item" extra.
 */
public class ShowZwInfoActivity extends Activity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.show_news_view);
		ZwListItem item = (ZwListItem) getIntent().getSerializableExtra("item");
		((TextView) findViewById(R.id.titleView)).setText(item.getTitle());
		// The layout's loading panel is hidden at once and is never shown again in this class.
		findViewById(R.id.loadingLayout).setVisibility(View.GONE);
		WebView webView = (WebView) findViewById(R.id.webView);
		// Setting a plain WebViewClient makes links clicked in the page load inside this WebView
		// instead of being handed to another app.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(item.getUrl());
		findViewById(R.id.backButton).setOnClickListener(this);
	}

	public void onClick(View v) {
		if (v.getId() == R.id.backButton) {
			finish();
		}
	}
}
