/*
 * The launch runs in one onCreate. It makes the cache folder, shows the saved splash image, starts
 * MyService, and then either shows a no-network dialog that cannot be dismissed or requests the
 * update JSON through HttpClient with a VersionCheckCallback. The static helpers take the activity
 * as a parameter, so other classes can use them to save the next splash image, move on to
 * WenChangNewActivity or close this screen.
 */
package com.elrevia.wangning.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import com.elrevia.wangning.push.MyService;

import java.io.File;

import unnamed.AppConfig;
import unnamed.CloseAppClickListener;
import unnamed.HttpClient;
import unnamed.LoadingImageThread;
import unnamed.VersionCheckCallback;

/**
 * The launcher's splash: checks the network and the version, records the loading page, then opens
 * the main screen.
 */
public class LoadActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Made first, so that reads and writes under cacheDir find the folder. mkdirs just returns
		// false when the folder already exists.
		new File(AppConfig.cacheDir).mkdirs();

		// The loading page saved on an earlier launch, else the placeholder.
		ImageView splash = new ImageView(this);
		// The same path that downloadLoadingImage writes to, so an image saved during this launch
		// appears on the next one.
		File loading = new File(AppConfig.cacheDir + "/loading.png");
		if (loading.exists()) {
			splash.setImageBitmap(BitmapFactory.decodeFile(loading.getAbsolutePath()));
		} else {
			splash.setImageResource(R.drawable.icon);
		}
		setContentView(splash);

		startService(new Intent(this, MyService.class));

		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = manager.getActiveNetworkInfo();
		// No active network, or one that is not connected. The dialog cannot be cancelled, and its
		// only button goes through CloseAppClickListener, so the app never reaches the version
		// check.
		if (network == null || !network.isConnected()) {
			new AlertDialog.Builder(this).setTitle("网络不可用").setMessage("没有可用的网络连接，请检查网络设置后再试。")
					.setPositiveButton("退出", new CloseAppClickListener(this)).setCancelable(false).show();
		} else {
			// Uses get rather than load, so the version check always makes a request and never
			// answers from HttpClient's ten-minute cache.
			HttpClient.getInstance().get("http://city.example/app/update/index.json",
					new VersionCheckCallback(this));
		}
	}

	/** Saves the image at url as cacheDir/loading.png, off the main thread. */
	public static void downloadLoadingImage(LoadActivity activity, String url) {
		new LoadingImageThread(url, AppConfig.cacheDir + "/loading.png").start();
	}

	public static void finishLoading(LoadActivity activity) {
		activity.startActivity(new Intent(activity, WenChangNewActivity.class));
		// finish takes the splash out of the back stack, so pressing back on the main screen does
		// not return here.
		activity.finish();
	}

	public static void closeApp(LoadActivity activity) {
		activity.finish();
	}
}
