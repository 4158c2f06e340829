/*
 * Broadcast receiver holding the constants 1 and 2 and a MessageHandler built with this receiver;
 * onReceive takes no action.
 */
package com.elrevia.wangning.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import unnamed.MessageHandler;

public class MessageReceiver extends BroadcastReceiver {
	
	private final int codeOne = 1;
	private final int codeTwo = 2;  
	Handler messageHandler = new MessageHandler(this);
	@Override
	public void onReceive(final Context context, Intent intent) {
	}
}
