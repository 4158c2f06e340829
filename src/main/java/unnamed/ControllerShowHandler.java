/*
 * Shows the video activity's media controller on any message. A timeout of 0 keeps it visible
 * until it is hidden explicitly.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.elrevia.wangning.activity.VideoPlayerAtivity;

public class ControllerShowHandler extends Handler {
  final VideoPlayerAtivity activity;

  public ControllerShowHandler(final VideoPlayerAtivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    Log.v("testVideoPlayer", "showController:");
    VideoPlayerAtivity.getMediaController(activity).show(0);

  }
}
