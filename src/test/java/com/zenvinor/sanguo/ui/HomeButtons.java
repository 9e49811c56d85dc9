package com.zenvinor.sanguo.ui;

import android.app.Activity;

import com.zenvinor.sanguo.GameHost;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The home tab as a signed-in player finds it, the group's data loaded; a tap on one of its buttons. */
final class HomeButtons {

	private HomeButtons() {
	}

	static ShouYeActivity home() throws Exception {
		GameHost.start();
		SuiApplication app = (SuiApplication) RuntimeEnvironment.getApplication();
		app.setAccount("10001");
		app.setAreaId("1");
		TabHostActivity tabs = Robolectric.buildActivity(TabHostActivity.class).setup().get();
		InGame.untilLoaded(tabs.getCurrentActivity());
		return (ShouYeActivity) ((ShouYeActivityGroup) tabs.getCurrentActivity()).getCurrentActivity();
	}

	/** Taps the home screen's button and gives the screen it opened in the home group. */
	static Activity tap(ShouYeActivity home, int button) throws Exception {
		home.findViewById(button).performClick();
		GameHost.idle();
		return ((ShouYeActivityGroup) home.getParent()).getCurrentActivity();
	}

	static Activity tap(int button) throws Exception {
		return tap(home(), button);
	}
}
