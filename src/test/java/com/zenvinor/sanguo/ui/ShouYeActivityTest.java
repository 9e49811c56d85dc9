package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.widget.TextView;

import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShouYeActivityTest {

	@Before
	public void host() throws Exception {
		GameHost.start();
	}

	/** The home screen in its group on the first tab, after sign-in, once the group's data has loaded. */
	static ShouYeActivity home() throws Exception {
		SuiApplication app = (SuiApplication) RuntimeEnvironment.getApplication();
		app.setAccount("10001");
		app.setAreaId("1");
		TabHostActivity host = Robolectric.buildActivity(TabHostActivity.class).setup().get();
		for (int i = 0; i < 100 && app.getGroupInfo() == null; i++) {
			GameHost.idle();
		}
		GameHost.idle();
		return (ShouYeActivity) ((ShouYeActivityGroup) host.getCurrentActivity()).getCurrentActivity();
	}

	@Test
	public void homeShowsTheGroupAndItsMenuOpensScreensInTheGroup() throws Exception {
		ShouYeActivity home = home();
		assertEquals("曹孟德", ((TextView) home.findViewById(R.id.title_bar_name)).getText().toString());
		assertEquals("Lv.5", ((TextView) home.findViewById(R.id.title_bar_level)).getText().toString());
		home.findViewById(R.id.ShouYeChuanshu).performClick();
		ShouYeActivityGroup group = (ShouYeActivityGroup) home.getParent();
		assertEquals(ChuanShuActivity.class, group.getCurrentActivity().getClass());
		assertSame(group, group.getCurrentActivity().getParent());
	}

	@Test
	public void menuEntriesAboveTheGroupsLevelStayShut() throws Exception {
		ShouYeActivity home = home();
		home.findViewById(R.id.ShouYeLunjian).performClick();
		assertEquals(home.formatLevelText(10), ShadowToast.getTextOfLatestToast());
		home.findViewById(R.id.ShouYeMengjun).performClick();
		assertEquals("联盟20级开放，请努力升级吧！", ShadowToast.getTextOfLatestToast());
		assertSame(home, ((ShouYeActivityGroup) home.getParent()).getCurrentActivity());
	}
}
