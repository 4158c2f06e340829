/*
 * Forwards every message on this handler's looper to the service's handleItemMessage, unchanged.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.elrevia.wangning.push.MyService;

public class PushMessageHandler extends Handler {
  final MyService service;

  public PushMessageHandler(final MyService service) {
    this.service = service;
  }

  @Override
  public void handleMessage(Message msg) {
    service.handleItemMessage(msg);
  }
}
