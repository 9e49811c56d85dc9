package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;
import static com.zenvinor.sanguo.ui.InGame.text;

import android.app.ActivityGroup;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.dao.SoulDao;
import com.zenvinor.sanguo.model.HunPoInfo;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The souls, from the generals list's button. */
@RunWith(RobolectricTestRunner.class)
public class HunPoActivityTest {

	private HunPoActivity screen;
	private ListView list;

	private View open(int position) throws Exception {
		DiziActivity generals = (DiziActivity) HomeButtons.tap(R.id.shouy_card4);
		generals.findViewById(R.id.back_button).performClick();
		GameHost.idle();
		screen = (HunPoActivity) generals.tabGroup.getCurrentActivity();
		list = (ListView) screen.findViewById(R.id.hunpolist);
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void enoughSoulsOfAGeneralNotHeldSummonHim() throws Exception {
		// GetSoulInfoNew: 诸葛亮 30 souls, 关羽 3 of the 30 he needs, 张飞 (held)
		View row = open(0);
		assertEquals("诸葛亮魂魄", text(row, R.id.dizi_display_name));
		assertEquals("加27可招募", text(list.getAdapter().getView(1, null, list), R.id.dizi_hunpo_display_get));
		row.findViewById(R.id.dizi_display_train).performClick();
		Intent summoned = GameHost.nextStarted(screen);
		assertEquals("1003;2001", summoned.getStringExtra("dizi_info"));
		// his 30 souls spent
		assertEquals("0", ((HunPoInfo) new SoulDao(screen).queryAllOrdered("d.GenRank desc,h.SoulCount desc").get(1)).soulCount);
		// the recruit screen plays the summoning, then shows him
		ShouTuActivity recruit = Robolectric.buildActivity(ShouTuActivity.class, summoned).setup().get();
		GameHost.idle();
		assertEquals("诸葛亮", recruit.nameText.getText().toString());
	}

	@Test
	public void aHeldGeneralBreaksThroughWithHisSoulsUntilTheyRunShort() throws Exception {
		View row = open(2);
		assertEquals("突破", ((Button) row.findViewById(R.id.dizi_display_train)).getText().toString());
		row.findViewById(R.id.dizi_display_train).performClick();
		GameHost.idle();
		HunpoTupoActivity tupo = (HunpoTupoActivity) screen.parentGroup.getCurrentActivity();
		tupo.breakButton.performClick();
		GameHost.idle();
		// GenBreak: 30 souls spent, 60 potential gained
		assertEquals("拥有魂魄：0", text(tupo.getWindow().getDecorView(), R.id.hunpo_tupo_soul_count));
		assertEquals("潜力：(60)", text(tupo.getWindow().getDecorView(), R.id.hunpo_tupo_potential));
		// no souls left: nothing more is sent
		tupo.breakButton.performClick();
		GameHost.idle();
		assertEquals("(1)", text(tupo.getWindow().getDecorView(), R.id.hunpo_tupo_count));
		// a reply other than 1: the server did not break through
		tupo.handleDeviceObject("-1");
		assertEquals(tupo.getString(R.string.server_process_fail), ShadowToast.getTextOfLatestToast());
		assertEquals("(1)", text(tupo.getWindow().getDecorView(), R.id.hunpo_tupo_count));
	}

	/** A soul list that breaks off leaves the souls stored before as they were. */
	@Test
	public void aSoulListCutShortLeavesTheStoredSoulsAsTheyWere() throws Exception {
		open(0);
		// the list is fetched again when the screen shows next, and the reply breaks off
		screen.setEffectOn(false);
		((ActivityGroup) screen.getParent()).getLocalActivityManager().dispatchPause(false);
		((ActivityGroup) screen.getParent()).getLocalActivityManager().dispatchResume();
		String reply = new String(Files.readAllBytes(Paths.get("stubs/server/replies/GetSoulInfoNew.txt")), "UTF-8");
		screen.handleDeviceObject(reply.substring(0, reply.indexOf("<Table><SoulGenID>1003")));
		assertEquals(3, new SoulDao(screen).queryAllOrdered("d.GenRank desc,h.SoulCount desc").size());
	}
}
