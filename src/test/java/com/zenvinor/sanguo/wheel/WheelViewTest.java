package com.zenvinor.sanguo.wheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WheelViewTest {

	@Test
	public void numericAdapterHoldsTheDigits() {
		NumericWheelAdapter adapter = new NumericWheelAdapter(0, 9);
		assertEquals(10, adapter.getItemsCount());
		assertEquals("0", adapter.getItem(0));
		assertEquals("9", adapter.getItem(9));
		assertNull(adapter.getItem(10));
	}

	@Test
	public void spinTellsStartAndFinishAfterItsTime() {
		WheelView wheel = new WheelView(RuntimeEnvironment.getApplication());
		wheel.setAdapter(new NumericWheelAdapter(0, 9));
		wheel.setCurrentItem(0);
		wheel.setCyclic(true);
		final int[] calls = new int[2];
		wheel.addScrollingListener(new WheelScrollListener() {
			public void onScrollingStarted(WheelView w) {
				calls[0]++;
			}

			public void onScrollingFinished(WheelView w) {
				calls[1]++;
			}
		});
		// as QiYuActivity spins the units wheel to 7
		wheel.scroll(7 + 10 + 10, 7000);
		assertEquals(1, calls[0]);
		long start = SystemClock.uptimeMillis();
		assertEquals(0, calls[1]);
		// the looper runs the animation frames, moving the clock on
		ShadowLooper.idleMainLooper();
		assertEquals(1, calls[1]);
		assertTrue(SystemClock.uptimeMillis() - start >= 7000);
	}
}
