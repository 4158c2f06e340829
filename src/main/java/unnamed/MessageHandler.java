/*
 * A Handler that keeps a MessageReceiver reference. It overrides no method, so any message sent to
 * it is ignored, though posted Runnables still run.
 */
package unnamed;

import android.os.Handler;

import com.elrevia.wangning.push.MessageReceiver;

/**
 * MessageReceiver's handler. The receiver does nothing, so no message reaches it.
 */
public class MessageHandler extends Handler {
  final MessageReceiver receiver;

  public MessageHandler(final MessageReceiver receiver) {
    this.receiver = receiver;
  }
}
