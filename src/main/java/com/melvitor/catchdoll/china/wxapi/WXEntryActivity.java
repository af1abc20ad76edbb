/*
 * Receives WeChat SDK results for login and sharing, turns each into a string and forwards it to
 * the Unity object "_UNITY_ANDROID_" before closing itself. onCreate and onNewIntent both hand the
 * launching intent to the SDK, which then calls onResp on this activity.
 */
package com.melvitor.catchdoll.china.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unity3d.player.UnityPlayer;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    
	String weChatAppID = "YOUR_WECHAT_APP_ID";
    private IWXAPI api;
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The api created here is reused by onNewIntent.
		api = WXAPIFactory.createWXAPI(this, weChatAppID);
        api.handleIntent(getIntent(), this);
	}
    @Override
    protected void onNewIntent(Intent intent) {
    	super.onNewIntent(intent);
        // Without setIntent, getIntent() would keep returning the intent that first started the
        // activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }
    
	@Override
	public void onReq(BaseReq req) {
	}
	@Override
	public void onResp(BaseResp resp) {
		// For a successful auth response the string becomes "<errCode>|<code>". Every other case
		// leaves it as the error code alone.
		String wxResponse = Integer.toString(resp.errCode);
		switch(resp.errCode)
		{
			case BaseResp.ErrCode.ERR_OK:
				if(resp instanceof SendAuth.Resp)
				{
					SendAuth.Resp sendAuthResp = (SendAuth.Resp)resp;
					wxResponse += "|" + sendAuthResp.code;
					Log.d("Unity","ERR_OK sendMsg :: " + Integer.toString(resp.errCode));
				}
				else
				{
					Log.d("Unity","ERR_OK");
				}
				break;
		    case BaseResp.ErrCode.ERR_USER_CANCEL:
		    	Log.d("Unity","User canceled the request");
		        break;
		    case BaseResp.ErrCode.ERR_AUTH_DENIED:
		    	Log.d("Unity","User denied the request");
		        break;
		    default : break;
		}
		
		Log.d("Unity","getType :: "+ Integer.toString(resp.getType()) + " / sendMsg :: " + Integer.toString(resp.errCode));
		// Auth results go to resultWxLogin and share results go to resultWxShare. Other response
		// types send nothing to Unity.
		if(resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
			try {
				UnityPlayer.UnitySendMessage("_UNITY_ANDROID_", "resultWxLogin", wxResponse);
			} catch (Exception e) {
				Log.d("Unity","UnitySendMessage Fail :: "+ e.getMessage());
				finish();
			}
		} else if(resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX){
			UnityPlayer.UnitySendMessage("_UNITY_ANDROID_", "resultWxShare", Integer.toString(resp.errCode));
		}
		// The activity closes after each response of any type, so it handles only one callback.
		finish();
	}
}
