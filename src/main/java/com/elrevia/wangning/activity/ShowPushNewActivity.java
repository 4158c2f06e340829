/*
 * A screen without a title bar that casts the "item" extra to PushItem and passes it, together
 * with the "rootURL" string extra, to NewsDetailView, whose view becomes the whole content.
 * NewsListView sends its baseUrl as rootURL.
 */
package com.elrevia.wangning.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import unnamed.NewsDetailView;
import unnamed.PushItem;

/**
 * Shows the PushItem from the "item" extra, read under the "rootURL" extra.
 */
public class ShowPushNewActivity extends Activity {
	NewsDetailView newsView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		PushItem item = (PushItem) getIntent().getSerializableExtra("item");
		newsView = new NewsDetailView(this, item, getIntent().getStringExtra("rootURL"));
		setContentView(newsView.getView());
	}
}
