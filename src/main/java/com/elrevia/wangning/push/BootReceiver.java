/*
 * Broadcast receiver whose onReceive takes no action on the context or intent it is given.
 */
package com.elrevia.wangning.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
