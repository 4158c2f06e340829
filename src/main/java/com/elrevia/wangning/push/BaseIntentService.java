/*
 * IntentService base that stores itself in the protected service field on creation and passes a
 * null worker name to IntentService.
 */
package com.elrevia.wangning.push;

import android.app.IntentService;
import android.app.Service;
import android.content.Intent;

public class BaseIntentService extends IntentService {  
    protected Service service;
	
	@Override
	public void onCreate() {
		super.onCreate();
		service = this;
	}  

    protected BaseIntentService() {  
        super(null);  
    }  
      
    @Override  
    protected void onHandleIntent(Intent intent) {  
    }  
  
}
