/*
 * Message 110 calls triggerCheckBackPress and then triggerResetBackPress on the activity, in that
 * order. Message 100 and all others do nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.elrevia.wangning.activity.WenChangNewActivity;

public class WenChangHandler extends Handler {
  final WenChangNewActivity activity;

  public WenChangHandler(final WenChangNewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    if (msg.what == 110) {
      WenChangNewActivity.triggerCheckBackPress(activity);
      WenChangNewActivity.triggerResetBackPress(activity);
    } else if (msg.what == 100) {
    }
  }
}
