/*
 * Runs the base Unity setup first, then passes this activity and the JiuYouSDKAdapter singleton to
 * SDKManager.init.
 */
package com.cylatra.IdealCity.unity;

import android.os.Bundle;

public class UnityPlayerActivity extends TDMainActivity {

	public static int sChannel = 2;
	
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);

		getSDKInst().init(this,JiuYouSDKAdapter.getInstance() );		
    }

}
