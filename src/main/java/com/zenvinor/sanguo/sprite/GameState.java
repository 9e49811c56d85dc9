/*
 * Static flags and settings shared across the process by the sprite views. drawing gates
 * SpriteView's render loop. frameRate is the millisecond pause the views sleep after a frame. The
 * screen size is recorded when a surface is created.
 */
package com.zenvinor.sanguo.sprite;

import android.app.Activity;

public class GameState {
	public static Activity activity;
	/**
	 * Read by the views as the sleepMillis argument, so 60 means a 60 ms pause per step.
	 */
	private static int frameRate = 60;
	public static boolean enabled = true;
	public static boolean paused = false;
	public static boolean drawing = false;
	private static int screenWidth = 0;
	private static int screenHeight = 0;

	public static Activity getActivity() {
		return activity;
	}

	public static void setScreenWidth(int width) {
		screenWidth = width;
	}

	public static int getFrameRate() {
		return frameRate;
	}

	public static void setScreenHeight(int height) {
		screenHeight = height;
	}

	public static void setFrameRate(int frameRate) {
		GameState.frameRate = frameRate;
	}

}
