/*
 * Plays the video named by the "mediaUrl" intent extra in a CustomVideoView while a ProxyBuffer
 * caches it under a per-launch cache name in a directory on external storage. onCreate creates
 * that directory, starts buffering, then schedules a start handler and a controller handler, each
 * built around this activity, and the static accessors at the end expose the private fields to
 * code outside the class. Full-screen state is kept only in the fullButton label: "全屏" means
 * windowed and "退出" means full screen. While the label reads "退出", finish() returns to windowed
 * mode instead of closing.
 */
package com.elrevia.wangning.activity;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.elrevia.wenchang.view.CustomVideoView;

import java.io.File;

import unnamed.ControllerShowHandler;
import unnamed.VideoDelayStartHandler;
import unnamed.VideoPreparedListener;
import unnamed.ProxyBuffer;

public class VideoPlayerAtivity extends Activity implements View.OnClickListener {
	private CustomVideoView videoView;
	private ProxyBuffer proxyBuffer;
	private String mediaUrl;
	private String cacheName = null;
	private MediaController mediaController;
	private ProgressBar progressBar;
	private long startDelay = 5000;
	/**
	 * Written only through setStartTime and read through getStartTime; onCreate never sets it, so
	 * it stays 0 until outside code does.
	 */
	private long startTime;

	/**
	 * Each helper is constructed with this activity at field initialisation, before onCreate runs.
	 */
	private MediaPlayer.OnPreparedListener preparedListener = new VideoPreparedListener(
			this);
	private Handler startHandler = new VideoDelayStartHandler(
			this);
	private Handler controllerHandler = new ControllerShowHandler(
			this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.video_player);

		// Creates the whole directory chain before ProxyBuffer is given the same path; a false
		// result when the directory already exists is ignored.
		new File(getBufferDir()).mkdirs();

		mediaUrl = getIntent().getStringExtra("mediaUrl");
		mediaController = new MediaController(this);
		videoView = (CustomVideoView) findViewById(R.id.surface_view);
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		videoView.setMediaController(mediaController);
		videoView.setOnPreparedListener(preparedListener);

		// The size argument works out to 4 * 1024 * 1024 = 4194304.
		proxyBuffer = new ProxyBuffer(getBufferDir(), 4 * 1024 * 1024,10);
		// The decimal string of the current millisecond clock names this launch's cache;
		// getCacheName returns it.
		cacheName = System.currentTimeMillis() + "";

		// A failed start is told to the user and closes the player before any handler is scheduled.
		try {
			// If the intent has no "mediaUrl" extra, null is passed here.
			proxyBuffer.startBuffer(cacheName, mediaUrl, true);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "视频加载异常", Toast.LENGTH_SHORT).show();
			finish();
			// Returning here keeps the handlers and click listeners from being set up for an
			// activity that is closing.
			return;
		}

		// startHandler first fires after startDelay (5000 ms), and controllerHandler after 1000 ms.
		startHandler.sendEmptyMessageDelayed(0, startDelay);
		controllerHandler.sendEmptyMessageDelayed(0, 1000);

		// Both buttons and the video surface go to onClick, which tells them apart by view id.
		findViewById(R.id.backButton).setOnClickListener(this);
		findViewById(R.id.fullButton).setOnClickListener(this);
		videoView.setOnClickListener(this);
	}

	/**
	 * Example: with the label at "退出", the first call shows the title bar, clears full screen and
	 * sets the label to "全屏", so the activity stays open and only a second call closes it.
	 */
	public void finish() {
		Button fullButton = (Button) findViewById(R.id.fullButton);
		if (fullButton.getText().toString().equals("退出")) {
			findViewById(R.id.titleLayout).setVisibility(View.VISIBLE);
			WindowManager.LayoutParams attrs = getWindow().getAttributes();
			// Masks FLAG_FULLSCREEN out of the window attributes and writes them back to turn full
			// screen off.
			attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().setAttributes(attrs);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			fullButton.setText("全屏");
		} else {
			super.finish();
		}
	}

	/**
	 * The windowed-restore steps appear here twice and once in finish(), so any change to them
	 * must be made in all three places.
	 */
	public void onClick(View v) {
		if (v.getId() == R.id.backButton) {
			finish();
		} else if (v.getId() == R.id.fullButton) {
			Button fullButton = (Button) findViewById(R.id.fullButton);
			if (fullButton.getText().toString().equals("全屏")) {
				fullButton.setText("退出");
				findViewById(R.id.titleLayout).setVisibility(View.GONE);
				// Passing FLAG_FULLSCREEN as both value and mask turns on that one flag and leaves
				// the others alone.
				getWindow().setFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);

			} else {
				findViewById(R.id.titleLayout).setVisibility(View.VISIBLE);
				WindowManager.LayoutParams attrs = getWindow().getAttributes();
				attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
				getWindow().setAttributes(attrs);
				getWindow().clearFlags(
						WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
				fullButton.setText("全屏");
			}
		} else if (v.getId() == R.id.surface_view) {
			// A tap on the video always returns to windowed mode, even when it is already
			// windowed.
			findViewById(R.id.titleLayout).setVisibility(View.VISIBLE);
			WindowManager.LayoutParams attrs = getWindow().getAttributes();
			attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().setAttributes(attrs);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			Button fullButton = (Button) findViewById(R.id.fullButton);
			fullButton.setText("全屏");
		}
	}

	/**
	 * Because finish() is overridden, stopping while in full screen only restores windowed mode
	 * and the activity stays alive; otherwise it closes.
	 */
	@Override
	public void onStop() {
		super.onStop();
		finish();
	}

	/**
	 * Static so it can be called without an instance; both calls in onCreate give the same
	 * external-storage path.
	 */
	public static String getBufferDir() {
		return Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/ProxyBuffer" + "/files";
	}

	public static CustomVideoView getVideoView(VideoPlayerAtivity videoPlayer) {
		return videoPlayer.videoView;
	}

	public static void setStartTime(VideoPlayerAtivity videoPlayer, long startTime) {
		videoPlayer.startTime = startTime;
	}

	public static ProgressBar getProgressBar(VideoPlayerAtivity videoPlayer) {
		return videoPlayer.progressBar;
	}

	public static ProxyBuffer getProxyBuffer(VideoPlayerAtivity videoPlayer) {
		return videoPlayer.proxyBuffer;
	}

	public static String getCacheName(VideoPlayerAtivity videoPlayer) {
		return videoPlayer.cacheName;
	}

	public static MediaController getMediaController(
			VideoPlayerAtivity videoPlayer) {
		return videoPlayer.mediaController;
	}

	public static long getStartDelay(VideoPlayerAtivity videoPlayer) {
		return videoPlayer.startDelay;
	}

	public static long getStartTime(VideoPlayerAtivity videoPlayer) {
		return videoPlayer.startTime;
	}
}
