package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.MotionEvent;

import com.zenvinor.sanguo.GameHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void host() throws Exception {
		GameHost.start();
	}

	@Test
	public void signInLeadsToTheServerListWithTheLoginId() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		GameHost.idleUntil(() -> main.loginSent);
		// the splash waits for the player's tap before it signs in
		main.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		Intent next = GameHost.nextStarted(main);
		assertEquals(ChooseServerActivity.class.getName(), next.getComponent().getClassName());
		// BDUseLogin answers with the Duoku user id, which becomes the account
		assertEquals("10001", ((SuiApplication) main.getApplication()).getAccount());
	}
}
