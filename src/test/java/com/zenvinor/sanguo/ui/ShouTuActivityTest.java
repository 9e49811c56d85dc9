package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.dao.DiziDao;
import com.zenvinor.sanguo.dao.SoulDao;
import com.zenvinor.sanguo.model.HunPoInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShouTuActivityTest {

	@Before
	public void host() throws Exception {
		GameHost.start();
	}

	/** The market's recruit hands on the whole GenRecruitNew reply under dizi_info. */
	private ShouTuActivity open(String reply) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShouTuActivity.class)
				.putExtra("dizi_info", reply);
		ShouTuActivity screen = Robolectric.buildActivity(ShouTuActivity.class, intent).setup().get();
		GameHost.idle();
		return screen;
	}

	@Test
	public void aRecruitedGeneralIsShownAndJoinsTheGroup() throws Exception {
		ShouTuActivity screen = open("1001;1");
		assertEquals("关羽", screen.nameText.getText().toString());
		assertEquals("30", screen.attackText.getText().toString());
		assertEquals("关羽", new DiziDao(screen).queryDizi("1001", "").genName);
		screen.findViewById(R.id.btn_confirm_blue).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void aGeneralAlreadyHeldTurnsIntoTheSoulsTheScreenNames() throws Exception {
		int before = souls(RuntimeEnvironment.getApplication(), "1002");
		ShouTuActivity screen = open("1002;0");
		// 张飞 is of quality 3: nine souls
		assertEquals(before + 9, souls(screen, "1002"));
		assertTrue(((TextView) screen.findViewById(R.id.st_desc)).getText().toString().endsWith("9"));
	}

	private static int souls(Context context, String genId) {
		for (Object soul : new SoulDao(context).querySoulList(null)) {
			if (genId.equals(((HunPoInfo) soul).soulGenId)) {
				return Integer.parseInt(((HunPoInfo) soul).soulCount);
			}
		}
		return 0;
	}
}
