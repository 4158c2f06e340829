/*
 * Once the stream is prepared, starts playback in the activity's video view and hides its loading
 * view.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import com.elrevia.wangning.activity.OnlineVideoPlayerActivity;

public class OnlineVideoPreparedListener implements MediaPlayer.OnPreparedListener {
  final OnlineVideoPlayerActivity activity;

  public OnlineVideoPreparedListener(final OnlineVideoPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPrepared(MediaPlayer mediaPlayer) {
    OnlineVideoPlayerActivity.getVideoView(activity).start();
    OnlineVideoPlayerActivity.getLoadingView(activity).setVisibility(View.GONE);
  }
}
