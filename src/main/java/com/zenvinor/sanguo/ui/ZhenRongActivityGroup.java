/*
 * Hosts the lineup screen: on creation it stores itself in a static instance, keeps the screen on
 * and starts ZhenRongActivity as its first child. Key presses go to the current child's onKeyDown,
 * whose result is returned.
 */
package com.zenvinor.sanguo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

public class ZhenRongActivityGroup extends ActivityGroupHost {

	public static ZhenRongActivityGroup getInstance() {
		return instance;
	}

	private static ZhenRongActivityGroup instance;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance=this;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //设置屏幕常亮
		Intent intent=new Intent(this,ZhenRongActivity.class);
		this.startChild("ZhenRongActivity", intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return getCurrentActivity().onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return super.dispatchKeyEvent(event);
	}


}
