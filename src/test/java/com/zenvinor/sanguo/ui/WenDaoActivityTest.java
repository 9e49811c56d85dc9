package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.parser.ItemStringParser;
import com.zenvinor.sanguo.server.GameServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WenDaoActivityTest {

	@Before
	public void host() throws Exception {
		GameHost.start();
		((SuiApplication) RuntimeEnvironment.getApplication()).setGroupInfo(new ItemStringParser().parseItem(
				new String(Files.readAllBytes(new File(GameServer.REPLIES, "GetGroupInfo.txt").toPath()), StandardCharsets.UTF_8)));
	}

	@Test
	public void joiningShowsTheCountsAndAttackingStartsTheFight() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WenDaoActivity.class).putExtra("tongrenBlood", "150000");
		WenDaoActivity screen = Robolectric.buildActivity(WenDaoActivity.class, intent).setup().get();
		GameHost.idle();
		assertEquals("2", ((TextView) screen.findViewById(R.id.activity_wendao_name)).getText().toString());
		// the live log replays the others' attacks and lowers the boss's blood
		assertTrue(screen.hpView.getText().toString().contains("子龙第4次攻击，伤1600血"));
		assertTrue(screen.hpBar.getProgress() < 120000);
		screen.findViewById(R.id.ib_tongren2_3).performClick();
		Intent next = GameHost.nextStarted(screen);
		assertEquals(FightingActivity1.class.getName(), next.getComponent().getClassName());
	}
}
