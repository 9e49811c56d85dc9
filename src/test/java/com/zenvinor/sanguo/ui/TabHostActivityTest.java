package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The tab host after sign-in: each of its six tabs starts its screen inside it when selected. */
@RunWith(RobolectricTestRunner.class)
public class TabHostActivityTest {

	@Test
	public void eachTabStartsItsScreenInsideTheTabHost() throws Exception {
		GameHost.start();
		SuiApplication app = (SuiApplication) RuntimeEnvironment.getApplication();
		app.setAccount("10001");
		app.setAreaId("1");
		ActivityController<TabHostActivity> controller = Robolectric.buildActivity(TabHostActivity.class).setup();
		TabHostActivity host = controller.get();
		// the home tab is up first and loads the group's data behind its loading box
		InGame.untilLoaded(host.getCurrentActivity());
		int[] tabs = { R.id.tabhost_home_tab_view, R.id.tabhost_formation_tab_view, R.id.tabhost_recruit_tab_view,
				R.id.tabhost_battle_tab_view, R.id.tabhost_adventure_tab_view, R.id.tabhost_market_tab_view };
		Class<?>[] screens = { ShouYeActivityGroup.class, ZhenRongActivityGroup.class, JiangHuActivity.class,
				FuBenActivity.class, QiYuActivityGroup.class, JiShiActivity.class };
		for (int i = tabs.length - 1; i >= 0; i--) {
			host.findViewById(tabs[i]).performClick();
			Activity screen = host.getCurrentActivity();
			assertEquals(i, host.tabHost.getCurrentTab());
			assertEquals(screens[i], screen.getClass());
			assertSame(host, screen.getParent());
			assertSame(screen.getWindow().getDecorView(), host.tabHost.getCurrentView());
			// the next tab, and the game's close, only once this one has loaded
			InGame.untilLoaded(screen);
		}
		controller.pause().stop().destroy();
	}
}
