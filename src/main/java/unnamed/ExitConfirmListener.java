/*
 * Ends the whole process with System.exit(0) when the positive button of the exit confirmation
 * dialog is pressed.
 */
package unnamed;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
	final MoreView moreView;

	ExitConfirmListener(MoreView moreView) {
		this.moreView = moreView;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		System.exit(0);
	}
}
