package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;

import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MingGeActivityTest {

	@Test
	public void fromLevelThirtyTheHomeOpensTheOwnedKismets() throws Exception {
		InGame.start();
		BaseGameActivity home = (BaseGameActivity) ShouYeActivityGroup.getInstance().getCurrentActivity();
		home.getSuiApp().groupInfo.level = "30";
		home.findViewById(R.id.ShouYeMingma).performClick();
		GameHost.idle();
		MingGeActivity screen = (MingGeActivity) ShouYeActivityGroup.getInstance().getCurrentActivity();
		// the kismets that the server lists are stored, then shown
		assertEquals(2, screen.kismetList.size());
		assertEquals(2, ((GridView) screen.findViewById(R.id.gridView)).getAdapter().getCount());
	}
}
