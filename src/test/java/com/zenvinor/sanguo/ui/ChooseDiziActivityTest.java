package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ChooseDiziActivityTest {

	@Before
	public void host() throws Exception {
		GameHost.start();
	}

	@Test
	public void choosingAGeneralCreatesTheGroupAndEntersTheGame() throws Exception {
		ChooseDiziActivity screen = Robolectric.buildActivity(ChooseDiziActivity.class).setup().get();
		GameHost.idle();
		screen.findViewById(R.id.choose_hero_right).performClick();
		assertEquals(2, screen.currentIndex);
		screen.findViewById(R.id.choose_hero_confirm).performClick();
		Intent next = GameHost.nextStarted(screen);
		assertEquals(TabHostActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(true, ((SuiApplication) screen.getApplication()).isLoggedIn());
	}

	@Test
	public void aRefusedCreationStaysWithTheChoice() throws Exception {
		ChooseDiziActivity screen = Robolectric.buildActivity(ChooseDiziActivity.class).setup().get();
		GameHost.idle();
		ReflectionHelpers.setField(screen, "isRequesting", true);
		screen.handleDeviceObject("1");
		assertEquals(screen.getString(R.string.toast_create_group_1), ShadowToast.getTextOfLatestToast());
		assertEquals(null, org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity());
	}
}
