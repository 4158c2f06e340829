/*
 * The activity keeps the URL, the video view and the progress view in fields, and the static
 * getters let code outside the class read them. The activity creates the helper objects:
 * OnlineVideoPreparedListener, OnlineVideoStarter posted to titleHandler, and OnlineVideoHandler,
 * which receives message 100 hideDelay milliseconds after the title bar is shown. titleState
 * records whether the bar is up.
 */
package com.elrevia.wangning.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;

import com.elrevia.wenchang.view.CustomVideoView;

import unnamed.OnlineVideoHandler;
import unnamed.OnlineVideoPreparedListener;
import unnamed.OnlineVideoStarter;

/**
 * Plays the URL passed as the "mediaUrl" extra straight from the network. The title bar hides
 * itself a few seconds after it is shown; a tap on the video shows it again.
 */
public class OnlineVideoPlayerActivity extends Activity implements View.OnClickListener {
	private CustomVideoView videoView;
	private View loadingView;
	private String videoUrl;
	/** 1 while the title bar is shown. */
	private int titleState;
	/**
	 * Milliseconds between showing the title bar and sending message 100; five seconds.
	 */
	private long hideDelay = 5000;
	private final Handler titleHandler = new OnlineVideoHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.video_player);
		videoUrl = getIntent().getStringExtra("mediaUrl");
		videoView = (CustomVideoView) findViewById(R.id.surface_view);
		loadingView = findViewById(R.id.progressBar1);
		videoView.setOnPreparedListener(new OnlineVideoPreparedListener(this));
		// Posted rather than run directly, so OnlineVideoStarter runs later on titleHandler's
		// thread and not inside onCreate.
		titleHandler.post(new OnlineVideoStarter(this));
		titleState = 1;
		titleHandler.sendEmptyMessageDelayed(100, hideDelay);
		videoView.setOnClickListener(this);
		findViewById(R.id.backButton).setOnClickListener(this);
	}

	public void onClick(View v) {
		if (v.getId() == R.id.backButton) {
			finish();
		} else if (v.getId() == R.id.surface_view) {
			findViewById(R.id.titleLayout).setVisibility(View.VISIBLE);
			titleState = 1;
			// Each tap sends a new message 100 after hideDelay. Messages that are already queued
			// stay in place.
			titleHandler.sendEmptyMessageDelayed(100, hideDelay);
		}
	}

	/**
	 * These static accessors take the activity as an argument and expose its private fields to
	 * helper classes.
	 */
	public static String getVideoUrl(OnlineVideoPlayerActivity activity) {
		return activity.videoUrl;
	}

	public static CustomVideoView getVideoView(OnlineVideoPlayerActivity activity) {
		return activity.videoView;
	}

	public static View getLoadingView(OnlineVideoPlayerActivity activity) {
		return activity.loadingView;
	}

	public static int getTitleState(OnlineVideoPlayerActivity activity) {
		return activity.titleState;
	}
}
