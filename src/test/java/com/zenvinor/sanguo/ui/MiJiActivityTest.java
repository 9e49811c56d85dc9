package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.dao.SoulDao;
import com.zenvinor.sanguo.model.HunPoInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MiJiActivityTest {

	MiJiActivity books;
	ListView list;

	/** The secret books, opened from the home at level 20. */
	@Before
	public void host() throws Exception {
		InGame.newRun();
		InGame.start();
		BaseGameActivity home = (BaseGameActivity) ShouYeActivityGroup.getInstance().getCurrentActivity();
		home.getSuiApp().groupInfo.level = "20";
		home.findViewById(R.id.ShouYeJiangyin).performClick();
		GameHost.idle();
		books = (MiJiActivity) ShouYeActivityGroup.getInstance().getCurrentActivity();
		list = (ListView) books.findViewById(R.id.list);
	}

	/** The mantra of the first book (血字诀). */
	KouJueActivity mantra() throws Exception {
		list.getAdapter().getView(0, null, list).findViewById(R.id.juan_upgrade).performClick();
		GameHost.idle();
		return (KouJueActivity) ShouYeActivityGroup.getInstance().getCurrentActivity();
	}

	static String text(ListView list, int row, int view) {
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(view)).getText().toString();
	}

	@Test
	public void aSoulFedToAMantraRaisesItsProgress() throws Exception {
		// the books of levels 10, 15 and 20
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("0/8", text(list, 0, R.id.juan_item_progress));
		KouJueActivity screen = mantra();
		GridView souls = (GridView) screen.findViewById(R.id.gv_koujue_right);
		// by rank and count: 张飞 (three stars), then 关羽's soul, four stars: four points
		souls.getAdapter().getView(1, null, souls).findViewById(R.id.item_image).performClick();
		assertEquals("4/8", screen.progressTextView.getText().toString());
		screen.findViewById(R.id.teacher_confirm_button).performClick();
		// a four-star offering is confirmed first
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		GameHost.idle();
		assertEquals("恭喜主公， 血字诀 魄力增加！！", ShadowToast.getTextOfLatestToast());
		assertEquals("2", ((HunPoInfo) new SoulDao(books).querySoulList("d.GenRank,h.SoulCount").get(1)).soulCount);
		assertEquals(books, ShouYeActivityGroup.getInstance().getCurrentActivity());
		assertEquals("4/8", text(list, 0, R.id.juan_item_progress));
	}

	@Test
	public void aMantraNeedsAnOfferingAndStaysBelowTheGroupsLevel() throws Exception {
		KouJueActivity screen = mantra();
		screen.findViewById(R.id.teacher_confirm_button).performClick();
		assertEquals(screen.getString(R.string.toast_msg_update), ShadowToast.getTextOfLatestToast());
		GridView souls = (GridView) screen.findViewById(R.id.gv_koujue_right);
		souls.getAdapter().getView(0, null, souls).findViewById(R.id.item_image).performClick();
		screen.getSuiApp().groupInfo.level = "1";
		screen.findViewById(R.id.teacher_confirm_button).performClick();
		GameHost.idle();
		assertEquals("阅历升级不可超过门派等级", ShadowToast.getTextOfLatestToast());
		assertEquals(screen, ShouYeActivityGroup.getInstance().getCurrentActivity());
	}
}
