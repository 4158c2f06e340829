/*
 * Dialog button handler that closes the app through LoadActivity.closeApp, whichever button was
 * pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.elrevia.wangning.activity.LoadActivity;

public class CloseAppClickListener implements DialogInterface.OnClickListener {
  final LoadActivity activity;

  public CloseAppClickListener(final LoadActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    LoadActivity.closeApp(activity);
  }
}
