package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zenvinor.sanguo.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QHAnimActivityTest {

	@Test
	public void theComposeAnimationPlaysThroughAndCloses() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), QHAnimActivity.class).putExtra("type", 1);
		QHAnimActivity screen = Robolectric.buildActivity(QHAnimActivity.class, intent).setup().get();
		GameHost.idle();
		assertTrue(screen.isFinishing());
	}
}
