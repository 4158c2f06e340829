/*
 * Shows the InfoItem from the "item" extra through a ZwListView built with this activity, without
 * a title bar; a missing extra passes null.
 */
package com.elrevia.wangning.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import unnamed.InfoItem;
import unnamed.ZwListView;

public class ZwInfoListActivity extends Activity {
	ZwListView infoView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		InfoItem item = (InfoItem)getIntent().getSerializableExtra("item");
		infoView = new ZwListView(this, item);
		setContentView(infoView.getView());
		
	}
}
