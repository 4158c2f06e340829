/*
 * Waits three seconds on whatever thread runs it, then sets the activity's back-press count back
 * to 0 through WenChangNewActivity.setBackPressCount.
 */
package unnamed;

import com.elrevia.wangning.activity.WenChangNewActivity;

public class BackPressResetRunnable implements Runnable {
  final WenChangNewActivity activity;

  public BackPressResetRunnable(final WenChangNewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    try {
      // Blocks the calling thread for 3 s. An interrupt cuts the wait short and still resets the
      // count.
      Thread.sleep(3000L);
    } catch (Exception e) {}
    WenChangNewActivity.setBackPressCount(activity, 0);
  }
}
