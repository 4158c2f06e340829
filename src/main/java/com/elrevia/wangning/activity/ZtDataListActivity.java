package com.elrevia.wangning.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import unnamed.TopicListView;
import unnamed.ListItem;

/**
 * Shows the ListItem from the "item" extra. A missing extra reaches TopicListView as null.
 */
public class ZtDataListActivity extends Activity {
	TopicListView dataView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ListItem item = (ListItem) getIntent().getSerializableExtra("item");
		dataView = new TopicListView(this, item, false);
		setContentView(dataView.getView());

	}
}
