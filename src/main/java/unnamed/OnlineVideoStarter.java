/*
 * Runnable that loads the activity's video URL into its video view, starts playback and gives the
 * view focus.
 */
package unnamed;

import android.net.Uri;

import com.elrevia.wangning.activity.OnlineVideoPlayerActivity;

public class OnlineVideoStarter implements Runnable {
  final OnlineVideoPlayerActivity activity;

  public OnlineVideoStarter(final OnlineVideoPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    Uri uri = Uri.parse(OnlineVideoPlayerActivity.getVideoUrl(activity));
    OnlineVideoPlayerActivity.getVideoView(activity).setVideoURI(uri);
    // VideoView holds a start requested before preparation finishes and plays once prepared.
    OnlineVideoPlayerActivity.getVideoView(activity).start();
    OnlineVideoPlayerActivity.getVideoView(activity).requestFocus();
  }
}
