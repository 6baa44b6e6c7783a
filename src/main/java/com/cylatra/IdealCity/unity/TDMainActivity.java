/*
 * Hosts the Unity player as the full-screen view and forwards Android lifecycle, input and system
 * callbacks to it and to the SDKManager singleton. Most lifecycle methods call super first, then
 * UnityPlayer, then SDKManager. onDestroy is the exception: it shuts down the SDK layer before
 * Unity quits. Key-down events go to SDKManager, while key-up, touch and generic motion events go
 * to Unity.
 */
package com.cylatra.IdealCity.unity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.cylatra.sdk.SDKManager;
import com.unity3d.player.UnityPlayer;

public class TDMainActivity extends Activity
{

    protected UnityPlayer mUnityPlayer;
    private com.cylatra.IdealCity.device.DeviceUuidFactory mDeviceUUid;
    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        // Window features must be requested before any content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    	super.onCreate(savedInstanceState);

		// GetDeveceUUID depends on this factory, so calling that method before onCreate would hit
		// a null field.
		this.mDeviceUUid = new com.cylatra.IdealCity.device.DeviceUuidFactory(this);

    	 getWindow().setFormat(PixelFormat.RGBX_8888);
         
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();        
    }
    
    public void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
    	super.onActivityResult(requestCode, resultCode, data);
		getSDKInst().onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes later getIntent calls return this new intent instead of the launch
        // intent.
        setIntent(intent);
        getSDKInst().onNewIntent(intent);
    }
    
    @Override protected void onDestroy ()
    {
    	// The SDK layer is shut down first, then the Unity player quits, then the platform
    	// teardown runs.
    	getSDKInst().onDestroy();
        mUnityPlayer.quit();
        super.onDestroy();
    }

    @Override protected void onPause()
    {
        super.onPause();
        mUnityPlayer.pause();
        getSDKInst().onPause();

    }
    @Override protected void onResume()
    {
        super.onResume();
        mUnityPlayer.resume();
        getSDKInst().onResume();
    }

    @Override	protected void onStart() {
		super.onStart();
		mUnityPlayer.start();
		getSDKInst().onStart();
	}

	@Override protected void onRestart() {
		super.onRestart();
		getSDKInst().onRestart();
	}
	@Override protected void onStop() {
		super.onStop();
		mUnityPlayer.stop();
		getSDKInst().onStop();
	}
	

    @Override public void onLowMemory()
    {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        // Only the critical running-trim level reaches Unity; other levels go only to the
        // platform.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL)
        {
            mUnityPlayer.lowMemory();
        }
    }

    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
        getSDKInst().onConfigurationChanged(newConfig);
    }

    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    // Force event injection by overriding dispatchKeyEvent().
    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        // ACTION_MULTIPLE events go straight to Unity. All other key events take the normal
        // dispatch path, which reaches onKeyDown or onKeyUp.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		getSDKInst().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

    // Pass any events not handled by (unfocused) views straight to UnityPlayer
    @Override public boolean onKeyUp(int keyCode, KeyEvent event)     { return mUnityPlayer.injectEvent(event); }
    /**
     * Key-down is decided by SDKManager, unlike key-up, and its return value tells Android whether
     * the key was consumed.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event)   {     
    	return getSDKInst().onKeyDown(keyCode, event);
    	}
    @Override public boolean onTouchEvent(MotionEvent event)          { return mUnityPlayer.injectEvent(event); }
    public boolean onGenericMotionEvent(MotionEvent event)  { return mUnityPlayer.injectEvent(event); }
    
    // 关于游戏的
    public void doGameEvent(String EventType)
    {
    	getSDKInst().doGameEvent(EventType);
    }
    
    public String getSDKAdapterName()
    {
    	return getSDKInst().getAdapterName();
    }
    
    /**
     * Every SDK forwarding call in this class goes through this method, so a subclass can override
     * it to supply another manager.
     */
    protected SDKManager getSDKInst(){ return SDKManager.getInstance();}

	public String GetDeveceUUID() {
		return mDeviceUUid.getDeviceUuid().toString();
	}
    
}
