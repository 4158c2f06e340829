/*
 * Main screen that builds its content from a MainFrameView and keeps AppConfig.isMainRunning true
 * from onCreate until onDestroy. A PushItem in the "item" extra, together with its "rootURL", is
 * forwarded to ShowPushNewActivity both at creation and on each new intent. Exiting takes two
 * finish() calls: the first shows a toast, raises backPressCount to 1 and starts a
 * BackPressResetRunnable thread, and a call made while the count is 1 closes the activity. The
 * static methods at the end let outside code set the count and reach the private back-press
 * methods.
 */
package com.elrevia.wangning.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import unnamed.AppConfig;
import unnamed.MainFrameView;
import unnamed.PushItem;
import unnamed.BackPressResetRunnable;
import unnamed.WenChangHandler;

public class WenChangNewActivity extends Activity {
	MainFrameView pageBuilder;
	private int backPressCount;
	private final Handler backHandler = new WenChangHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.v("OA", "WenChangNewActivity.onCreate");
		super.onCreate(savedInstanceState);
		// MyService reads this flag to open ShowPushNewActivity directly instead of launching this
		// activity again.
		AppConfig.isMainRunning = true;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		pageBuilder = new MainFrameView(this);
		setContentView(pageBuilder.getView());

		// Without an "item" extra the main screen is shown alone.
		PushItem item = (PushItem) getIntent().getSerializableExtra("item");
		if (item != null) {
			String rootURL = getIntent().getStringExtra("rootURL");
			Log.v("OA", "WenChangNewActivity:" + rootURL);
			Intent i = new Intent(this, ShowPushNewActivity.class);
			i.putExtra("rootURL", rootURL);
			i.putExtra("item", item);

			startActivity(i);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.v("OA", "WenChangNewActivity.onStart");
		if (getIntent().getStringExtra("rootURL") != null) {
			Log.v("OA", getIntent().getStringExtra("rootURL"));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared so later notifications launch this activity again; the broadcast action string
		// is spelled "WenChangeNewActivity.onDestroy".
		AppConfig.isMainRunning = false;
		sendBroadcast(new Intent("WenChangeNewActivity.onDestroy"));
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.v("OA", "WenChangNewActivity.onResume");
		if (getIntent().getStringExtra("rootURL") != null) {
			Log.v("OA", getIntent().getStringExtra("rootURL"));
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.v("OA", "WenChangNewActivity.onRestart");
		if (getIntent().getStringExtra("rootURL") != null) {
			Log.v("OA", getIntent().getStringExtra("rootURL"));
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return the new extras both here and in the later onStart,
		// onResume and onRestart logs.
		setIntent(intent);
		Log.v("OA", "WenChangNewActivity.onNewIntent");
		if (getIntent().getStringExtra("rootURL") != null) {
			Log.v("OA", getIntent().getStringExtra("rootURL"));
		}
		PushItem item = (PushItem) getIntent().getSerializableExtra("item");
		if (item != null) {
			String rootURL = getIntent().getStringExtra("rootURL");
			Log.v("OA", "WenChangNewActivity:" + rootURL);
			Intent i = new Intent(this, ShowPushNewActivity.class);
			i.putExtra("rootURL", rootURL);
			i.putExtra("item", item);

			startActivity(i);
		}
	}

	@Override
	public void finish() {
		// Example: count 0 gives a toast and count 1; a call while it is still 1 closes. The count
		// falls back only through setBackPressCount.
		if (backPressCount == 1) {
			super.finish();
		} else {
			Toast.makeText(this, "再按一次返回键退出", Toast.LENGTH_LONG).show();
			++backPressCount;
			// Each first press starts a new thread with a runnable built around this activity.
			new Thread(new BackPressResetRunnable(this)).start();
		}
	}

	private void resetBackPress() {
	}

	private void checkBackPress() {
	}

	public static void triggerCheckBackPress(WenChangNewActivity wenChangNewActivity) {
		wenChangNewActivity.checkBackPress(); 
	}
	
	public static void triggerResetBackPress(WenChangNewActivity wenChangNewActivity) {
		wenChangNewActivity.resetBackPress(); 
	}
	
	/**
	 * Setting the count to 0 makes the next finish() show the toast again instead of closing.
	 */
	public static void setBackPressCount(WenChangNewActivity wenChangNewActivity,
			int count) {
		wenChangNewActivity.backPressCount = count; 
		
	}

}
