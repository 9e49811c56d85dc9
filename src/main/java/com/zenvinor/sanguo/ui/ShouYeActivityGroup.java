/*
 * Hosts ShouYeActivity as its first child screen and exposes the most recently created group
 * through the static getInstance. Key events are sent to the current child, so the child handles
 * Back itself. The screen is kept on while this group is shown.
 */
package com.zenvinor.sanguo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

public class ShouYeActivityGroup extends BaseActivityGroup {
	private static ShouYeActivityGroup instance;
	public static ShouYeActivityGroup getInstance() {   
	        return instance;   
	} 
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) { //将事件分发个内嵌的Activity
		return getCurrentActivity().dispatchKeyEvent(event);  
	} 
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ShouYeActivityGroup.instance = this;  
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Intent intent = new Intent(this, ShouYeActivity.class);
		// This flag makes the child load account data in its onCreate.
		intent.putExtra("isFromLogin", true);
		this.startChild("ShouYeActivity", intent); 
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	// 将事件分发个内嵌的Activity
		return getCurrentActivity().onKeyDown(keyCode, event);
	}
}
