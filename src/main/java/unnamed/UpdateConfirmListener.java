/*
 * Opens the download link in another app through ACTION_VIEW, then ends the process with
 * System.exit as soon as that activity is started.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class UpdateConfirmListener implements DialogInterface.OnClickListener {
	final MoreView moreView;
	private final String updateUrl;

	UpdateConfirmListener(MoreView moreView, String updateUrl) {
		this.moreView = moreView;
		this.updateUrl = updateUrl;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl));
		moreView.activity.startActivity(intent);
		System.exit(0);
	}
}
