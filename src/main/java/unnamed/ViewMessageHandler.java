/*
 * Bound to the main looper whatever thread builds it, so owner.handleMessage always runs on the UI
 * thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Hands each message to its view on the main thread.
 */
class ViewMessageHandler extends Handler {
	final BaseView owner;

	ViewMessageHandler(BaseView owner) {
		super(Looper.getMainLooper());
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		owner.handleMessage(msg);
	}
}
