/*
 * Subclasses build view and override handleMessage. sendMessage queues work on a
 * ViewMessageHandler that each instance owns, so the sender does not need to be on the main
 * thread.
 */
package unnamed;

import android.app.Activity;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

/**
 * Base of the screens built in code. Messages sent from callbacks and adapters reach
 * handleMessage later on the main thread.
 */
public class BaseView {
	protected Activity activity;
	protected View view;
	/**
	 * One handler per instance, created with the object and bound to this view.
	 */
	private final ViewMessageHandler handler = new ViewMessageHandler(this);

	public BaseView(Activity activity) {
		this.activity = activity;
	}

	public View getView() {
		return view;
	}

	public void handleMessage(Message message) {
	}

	public void sendMessage(int what) {
		handler.sendEmptyMessage(what);
	}

	public void sendMessage(Message message) {
		handler.sendMessage(message);
	}

	public void showToast(String text) {
		Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
	}
}
