/*
 * On any message, records the start time and then points the video view at the local proxy URL for
 * the activity's cache name.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.elrevia.wangning.activity.VideoPlayerAtivity;

public class VideoDelayStartHandler extends Handler {
  final VideoPlayerAtivity activity;

  public VideoDelayStartHandler(final VideoPlayerAtivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
  	// Set before setVideoPath so the buffering time measured when playback is prepared covers the
  	// whole preparation.
  	VideoPlayerAtivity.setStartTime(activity, System.currentTimeMillis());
      String url =
          VideoPlayerAtivity.getProxyBuffer(activity).getLocalUrl(VideoPlayerAtivity.getCacheName(activity));
      Log.v("testVideoPlayer", "delayToStartPlay:" + url);

      VideoPlayerAtivity.getVideoView(activity).setVideoPath(url);

  }
}
