/*
 * Dialog button handler that opens the stored URL with an ACTION_VIEW intent and then ends the
 * whole process with System.exit(0).
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.elrevia.wangning.activity.LoadActivity;

public class OpenUrlClickListener implements DialogInterface.OnClickListener {
  final LoadActivity activity;
  private final String url;

  public OpenUrlClickListener(final LoadActivity activity, final String url) {
    this.activity = activity;
    this.url = url;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    activity.startActivity(intent);
    System.exit(0);
  }
}
