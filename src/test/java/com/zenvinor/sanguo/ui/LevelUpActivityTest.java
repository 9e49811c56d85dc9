package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenvinor.sanguo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LevelUpActivityTest {

	@Before
	public void host() throws Exception {
		InGame.signedIn().level = "9";
	}

	@Test
	public void theNoticeShowsTheNewLevelAndRewardsThenCloses() throws Exception {
		// a battle's UpgradeMsg: new level;second reward;first reward
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LevelUpActivity.class)
				.putExtra("UpgradeMsg", "10;银两+2000;元宝+20");
		LevelUpActivity screen = Robolectric.buildActivity(LevelUpActivity.class, intent).setup().get();
		assertEquals("9级", text(screen, R.id.levelup_current_level_text));
		assertEquals("10级", text(screen, R.id.levelup_new_level_text));
		assertEquals("元宝+20", text(screen, R.id.levelup_reward_text_1));
		assertEquals("银两+2000", text(screen, R.id.levelup_reward_text_2));
		// level 10 opens a fourth place in the line-up
		assertEquals("4", text(screen, R.id.levelup_attribute_new_text));
		assertEquals(screen.getString(R.string.levelup_description_4), text(screen, R.id.levelup_extra_text));
		// the sections come in one after another (Robolectric's view animations run the first of them only)
		assertEquals(View.VISIBLE, screen.findViewById(R.id.levelup_level_text_layout).getVisibility());
		screen.findViewById(R.id.levelup_confirm_button).performClick();
		assertTrue(screen.isFinishing());
	}

	private static String text(LevelUpActivity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
