/*
 * Robolectric tests that the launcher opens the Unity activity and that WeChat login and share
 * results reach the game. fromWeChat builds the intent WeChat would deliver, and unityReceived
 * reads back the last message the stub player logged.
 */
package com.melvitor.catchdoll.china;

import static org.junit.Assert.*;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.melvitor.catchdoll.china.wxapi.WXEntryActivity;
import com.telvanex.android.test.UnityPlayerActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI.Token;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.*;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Imitates a WeChat callback: the response is serialized into a bundle, and MMessageActV2.send
	 * starts an activity in this app, which Robolectric records rather than launches.
	 */
	private Intent fromWeChat(BaseResp resp) {
		MMessageActV2.Args args = new MMessageActV2.Args();
		args.targetPkgName = app.getPackageName();
		args.content = "weixin";
		args.bundle = new Bundle();
		resp.toBundle(args.bundle);
		MMessageActV2.send(app, args);
		// The WX token extra is put on the captured intent before it is returned to the test.
		return shadowOf(app).getNextStartedActivity().putExtra(Token.WX_TOKEN_KEY, Token.WX_TOKEN_VALUE_MSG);
	}

	private String unityReceived() {
		var logs = ShadowLog.getLogsForTag("UnityPlayer");
		// Only the newest entry is used, so each assertion sees the latest message; an empty log
		// throws IndexOutOfBoundsException.
		return logs.get(logs.size() - 1).msg;
	}

	@Test
	public void launcherStartsTheGame() throws Exception {
		var launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(UnityPlayerActivity.class.getName(), launch.getComponent().getClassName());
		// Throws NameNotFoundException if the manifest does not declare this permission, which
		// fails the test.
		app.getPackageManager().getPermissionInfo(Manifest.permission.C2D_MESSAGE, 0);
		var activity = buildActivity(UnityPlayerActivity.class, launch).setup().get();
		assertTrue(shadowOf(activity).getContentView() instanceof UnityPlayer);
	}

	@Test
	public void loginResultReachesTheGame() {
		SendAuth.Resp resp = new SendAuth.Resp();
		resp.code = "c0de";
		// The entry activity finishes itself once it has handled the response.
		assertTrue(buildActivity(WXEntryActivity.class, fromWeChat(resp)).create().get().isFinishing());
		assertEquals("_UNITY_ANDROID_.resultWxLogin(0|c0de)", unityReceived());
		// A cancel code of -2 is passed on alone, without the auth code.
		resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
		buildActivity(WXEntryActivity.class, fromWeChat(resp)).create();
		assertEquals("_UNITY_ANDROID_.resultWxLogin(-2)", unityReceived());
	}

	@Test
	public void shareResultReachesARunningActivity() {
		// Created with no intent, so the response arrives through onNewIntent.
		var running = buildActivity(WXEntryActivity.class).create();
		SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
		resp.errCode = BaseResp.ErrCode.ERR_SENT_FAILED;
		running.newIntent(fromWeChat(resp));
		assertEquals("_UNITY_ANDROID_.resultWxShare(-3)", unityReceived());
	}
}
