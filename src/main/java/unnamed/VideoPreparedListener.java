package unnamed;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

import com.elrevia.wangning.activity.VideoPlayerAtivity;

public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
  final VideoPlayerAtivity activity;

  public VideoPreparedListener(final VideoPlayerAtivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPrepared(MediaPlayer mp) {
    VideoPlayerAtivity.getVideoView(activity).start();

    // startTime holds the timestamp set in VideoDelayStartHandler. If it was set at 1000 ms and
    // preparing ends at 3500 ms, buffertime is 2500 ms.
    long curtime = System.currentTimeMillis();
    long buffertime =
        curtime - VideoPlayerAtivity.getStartTime(activity);
    Log.e("testVideoPlayer", "等待缓冲时间:"
        + VideoPlayerAtivity.getStartDelay(activity) + ",首次缓冲时间:"
        + buffertime);

    VideoPlayerAtivity.getProgressBar(activity).setVisibility(View.GONE);
  }
}
