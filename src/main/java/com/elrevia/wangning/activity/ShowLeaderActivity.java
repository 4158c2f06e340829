/*
 * A screen without a title bar that casts the Serializable "item" extra to Leader and shows the
 * view ShowLeaderView builds for it. The cast requires that the sender put a Leader under that
 * key.
 */
package com.elrevia.wangning.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import unnamed.Leader;
import unnamed.ShowLeaderView;

/**
 * Shows the Leader from the "item" extra.
 */
public class ShowLeaderActivity extends Activity {
	ShowLeaderView leaderView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Leader leader = (Leader) getIntent().getSerializableExtra("item");
		leaderView = new ShowLeaderView(this, leader);
		setContentView(leaderView.getView());
	}
}
