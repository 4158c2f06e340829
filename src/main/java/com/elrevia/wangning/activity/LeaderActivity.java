/*
 * A screen without a title bar whose whole content is the view that LeaderListView builds; that
 * view is created once in each onCreate and kept in leaderView.
 */
package com.elrevia.wangning.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import unnamed.LeaderListView;

public class LeaderActivity extends Activity {
	LeaderListView leaderView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		leaderView = new LeaderListView(this);
		setContentView(leaderView.getView());
	}
}
