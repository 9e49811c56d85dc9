package com.zenvinor.sanguo.ui;

import android.app.Activity;

import com.zenvinor.sanguo.GameHost;

import org.robolectric.Robolectric;

/**
 * The game as a player finds it after sign-in: the tab host up, the home tab's group data loaded
 * from the server stand-in (SuiApplication's groupInfo, the local tables).
 */
final class InGame {

	private InGame() {
	}

	static TabHostActivity start() throws Exception {
		GameHost.start();
		TabHostActivity tabs = Robolectric.buildActivity(TabHostActivity.class).setup().get();
		GameHost.idle();
		return tabs;
	}

	/** Taps a button of the home screen and gives the screen it opens in the home tab. */
	static Activity fromHome(int button) throws Exception {
		start();
		ShouYeActivityGroup.getInstance().getCurrentActivity().findViewById(button).performClick();
		GameHost.idle();
		return ShouYeActivityGroup.getInstance().getCurrentActivity();
	}
}
