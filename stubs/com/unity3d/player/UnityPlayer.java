// Stand-in for the Unity engine's player: an empty view, and UnitySendMessage logs what the game gets.
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
	/**
	 * Unity's UnityPlayer starts the engine when constructed; here only a plain FrameLayout is
	 * built.
	 */
	public UnityPlayer(Context context) {
		super(context);
	}

	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.d("UnityPlayer", gameObject + "." + method + "(" + message + ")");
	}
}
