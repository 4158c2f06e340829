/*
 * Fetches index.json over HttpClient with an IndexCallback on each start, and turns push items
 * that arrive as messages into status-bar notifications. postMessage hands messages to a
 * PushMessageHandler built with this service, and handleItemMessage shows each item with what 1013
 * at most once, using ArticleStore to skip ids already saved. An item with a title image is shown
 * once AsyncImageView loads it with an ImageLoadCallback, and showNotificationFor is the static
 * route into showNotification. Every notification uses id 10000, so each new one replaces the one
 * before it.
 */
package com.elrevia.wangning.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.elrevia.view.AsyncImageView;
import com.elrevia.wangning.activity.R;
import com.elrevia.wangning.activity.ShowPushNewActivity;
import com.elrevia.wangning.activity.WenChangNewActivity;

import unnamed.AppConfig;
import unnamed.ArticleStore;
import unnamed.HttpClient;
import unnamed.ImageLoadCallback;
import unnamed.IndexCallback;
import unnamed.PushItem;
import unnamed.PushMessageHandler;

public class MyService extends Service {
	private NotificationManager notificationManager;

	public String serviceName = "MyService";

	private final Handler messageHandler = new PushMessageHandler(this);

	/**
	 * A null image hides the image view, so text-only items use the same layout.
	 */
	private void showNotification(PushItem data, Bitmap image) {
		final RemoteViews contentView = new RemoteViews(getPackageName(),
				R.layout.push_item);
		if (image != null) {
			contentView.setViewVisibility(R.id.imageView, View.VISIBLE);
			contentView.setImageViewBitmap(R.id.imageView, image);
		} else {
			contentView.setViewVisibility(R.id.imageView, View.GONE);
		}

		String pushtitle = data.getTitle();
		contentView.setTextViewText(R.id.titleText, pushtitle);
		contentView.setTextViewText(R.id.pushtime, data.getPostTime());
		Notification notification = new Notification(R.drawable.icon,
				pushtitle, System.currentTimeMillis());
		notification.contentView = contentView;

		Intent intent;
		// WenChangNewActivity sets this flag while it is alive; when it is not, the item goes to
		// it and it forwards the item to ShowPushNewActivity.
		if (!AppConfig.isMainRunning) {
			intent = new Intent(this, WenChangNewActivity.class);
		} else {
			intent = new Intent(this, ShowPushNewActivity.class);
		}
		intent.putExtra("item", data);
		intent.putExtra("rootURL", "http://app.portal.example/app/");
		// The key is spelled "nitifyId" and readers must use that spelling; its value matches the
		// notify id below.
		intent.putExtra("nitifyId", 10000);
		// NEW_TASK is required because the activity is started from a Service context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Log.v("OA", "showNotify:" + data.getContent());
		// With request code 0 and FLAG_UPDATE_CURRENT, one PendingIntent is reused and its extras
		// are replaced by the latest item.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		// 点击后自动清除
		notification.flags = Notification.FLAG_AUTO_CANCEL;

		notification.contentIntent = pendingIntent;
		notificationManager.notify(10000, notification);
	}

	@Override
	public IBinder onBind(Intent arg0) {
		// Returning null means clients cannot bind; the service is only started.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.v("OA", "***** MyService *****: onCreate");
		// This must be set before showNotification runs; onCreate comes before onStart.
		this.notificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);

	}

	@Override
	public void onStart(Intent intent, int startId) {
		Log.v("OA", "***** MyService *****: onStart");
		// Every start of the service issues a new request.
		HttpClient.getInstance().get("http://app.portal.example/app/index.json",
				new IndexCallback(this));
	}

	public void postMessage(Message msg) {
		messageHandler.sendMessage(msg);
	}

	public void handleItemMessage(Message msg) {
		// Messages with any other what value are ignored.
		if (msg.what == 1013) {
			ArticleStore store = new ArticleStore(this);
			PushItem data = (PushItem) msg.getData().getSerializable("item");
			if (!store.contains(data.getId())) {
				// A null or empty title image skips the image load and notifies at once.
				if (data.getTitleImage() != null && !"".equals(data.getTitleImage())) {
					new AsyncImageView(this)
							.loadImage("http://app.portal.example/app/"
									+ data.getTitleImage(), new ImageLoadCallback(
									this, data));
				} else {
					showNotification(data, null);
				}
				Log.v("OA", "Image:" + data.getTitleImage());
				Log.v("OA", "Notifi:" + data.getTitle());
				// The item is saved right after the load is scheduled, so a repeat with the same
				// id is skipped even while its image is still loading.
				store.save(data);
			}
		}
	}

	public static void showNotificationFor(MyService myService, PushItem data,
			Bitmap image) {
		myService.showNotification(data, image);
	}
}
