/*
 * Declares an empty activity that inherits all of its behaviour from UnityPlayerNativeActivity.
 */
package com.telvanex.android.test;

public class UnityPlayerActivity extends UnityPlayerNativeActivity {
	
}
