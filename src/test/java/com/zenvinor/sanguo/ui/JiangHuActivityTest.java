package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.parser.ItemStringParser;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JiangHuActivityTest {

	@Before
	public void host() throws Exception {
		GameHost.start();
		// the group as the start's GetGroupInfo leaves it
		((SuiApplication) RuntimeEnvironment.getApplication()).setGroupInfo(new ItemStringParser().parseItem(
				new String(Files.readAllBytes(Paths.get("stubs/server/replies/GetGroupInfo.txt")), "UTF-8")));
	}

	JiangHuActivity open() throws Exception {
		JiangHuActivity screen = Robolectric.buildActivity(JiangHuActivity.class).setup().get();
		GameHost.idle();
		return screen;
	}

	@Test
	public void theCampaignShowsTheOpenChapterAndFightsAStage() throws Exception {
		JiangHuActivity screen = open();
		ExpandableListView stages = (ExpandableListView) screen.findViewById(R.id.lv_jianghu);
		assertEquals(2, stages.getExpandableListAdapter().getGroupCount());
		// the second stage, not yet won
		stages.getExpandableListAdapter().getGroupView(1, false, null, stages).findViewById(R.id.action_text).performClick();
		Intent next = GameHost.nextStarted(screen);
		assertEquals(FightingActivity1.class.getName(), next.getComponent().getClassName());
		assertEquals(0, next.getIntExtra("xingji", -1));
	}
}
