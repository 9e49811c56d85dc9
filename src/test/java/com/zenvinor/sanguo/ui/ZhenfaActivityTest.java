package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ZhenfaActivityTest {

	private ZhenfaActivity screen;

	/** The home screen of a group at level 40 opens the formations. */
	@Before
	public void open() throws Exception {
		GameHost.start();
		SuiApplication app = (SuiApplication) RuntimeEnvironment.getApplication();
		app.setAccount("10001");
		app.setAreaId("1");
		TabHostActivity host = Robolectric.buildActivity(TabHostActivity.class).setup().get();
		for (int i = 0; i < 400 && app.getGroupInfo() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		}
		app.getGroupInfo().level = "40";
		ShouYeActivityGroup home = (ShouYeActivityGroup) host.getCurrentActivity();
		home.getCurrentActivity().findViewById(R.id.ShouYeZhenfa).performClick();
		screen = (ZhenfaActivity) home.getCurrentActivity();
		GameHost.idle();
	}

	private String text(int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void theFormationsAreListedAndOneIsUsed() throws Exception {
		// TacticsInfo_GetList: the first formation at level 2, 3000 points
		assertEquals("2", text(R.id.level_text));
		assertEquals(screen.getString(R.string.predict_consume) + "3000", text(R.id.power_text));
		screen.findViewById(R.id.use_button).performClick();
		GameHost.idle();
		assertEquals(screen.getString(R.string.tactics_use_success), ShadowToast.getTextOfLatestToast());
		assertEquals(false, screen.findViewById(R.id.use_button).isEnabled());
	}

	@Test
	public void anUpgradeSpendsThePointsAndATooPoorOneOnlySaysSo() throws Exception {
		screen.findViewById(R.id.levelup_button).performClick();
		GameHost.idle();
		assertEquals(screen.getString(R.string.levelup_success), ShadowToast.getTextOfLatestToast());
		// level 2, step 3: 75*2 + 25*(10+3) = 475 points
		assertEquals(screen.getString(R.string.predict_consume) + "2525", text(R.id.power_text));
		// the server's -26: too few points, nothing spent
		screen.handleDeviceObject("-26");
		assertEquals(screen.getString(R.string.drawback_power), ShadowToast.getTextOfLatestToast());
		assertEquals(screen.getString(R.string.predict_consume) + "2525", text(R.id.power_text));
	}

	@Test
	public void anUpgradeFromStepTenLeavesOnlyTheFirstMarkerLit() throws Exception {
		// the first formation from step 3 to step 10, then on to step 1
		for (int i = 0; i < 8; i++) {
			screen.findViewById(R.id.levelup_button).performClick();
			GameHost.idle();
		}
		int[] markers = { R.id.slot2, R.id.slot3, R.id.slot4, R.id.slot5, R.id.slot6, R.id.slot7, R.id.slot8, R.id.slot9, R.id.slot10 };
		ViewGroup pager = (ViewGroup) screen.findViewById(R.id.viewpager);
		for (int page = 0; page < pager.getChildCount(); page++) {
			for (int marker : markers) {
				assertNull(((ImageView) pager.getChildAt(page).findViewById(marker)).getDrawable());
			}
		}
	}
}
