/*
 * Handles message 100 by hiding the title bar, but only while the activity's title state is 1. Any
 * other message is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.elrevia.wangning.activity.OnlineVideoPlayerActivity;
import com.elrevia.wangning.activity.R;

public class OnlineVideoHandler extends Handler {
  final OnlineVideoPlayerActivity activity;

  public OnlineVideoHandler(final OnlineVideoPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    if (msg.what == 100) {
      if (OnlineVideoPlayerActivity.getTitleState(activity) == 1) {
        activity.findViewById(R.id.titleLayout).setVisibility(View.GONE);
      }
    }
  }
}
