package com.zenvinor.sanguo.ui;

import com.zenvinor.sanguo.GameHost;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The home tab as a signed-in player finds it, the group's data loaded; a tap on one of its buttons. */
final class HomeButtons {

	private HomeButtons() {
	}

	/** Taps the home screen's button and gives the home group, whose current screen it opened. */
	static ShouYeActivityGroup tap(int button) throws Exception {
		GameHost.start();
		SuiApplication app = (SuiApplication) RuntimeEnvironment.getApplication();
		app.setAccount("10001");
		app.setAreaId("1");
		TabHostActivity tabs = Robolectric.buildActivity(TabHostActivity.class).setup().get();
		ShouYeActivityGroup group = (ShouYeActivityGroup) tabs.getCurrentActivity();
		ShouYeActivity home = (ShouYeActivity) group.getCurrentActivity();
		for (int i = 0; i < 10 && (home.loadingDialog != null || !home.pendingRequests.isEmpty()); i++)
			GameHost.idle();
		home.findViewById(button).performClick();
		GameHost.idle();
		return group;
	}
}
