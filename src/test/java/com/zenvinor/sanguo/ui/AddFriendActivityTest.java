package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddFriendActivityTest {
	private AddFriendActivity screen;
	private ListView list;

	@Before
	public void open() throws Exception {
		GameHost.start();
		ShouYeActivity home = ShouYeActivityTest.home();
		ShouYeActivityGroup group = (ShouYeActivityGroup) home.getParent();
		home.findViewById(R.id.ShouYeEnyuan).performClick();
		GameHost.idle();
		group.getCurrentActivity().findViewById(R.id.en_yuan_send_message).performClick();
		screen = (AddFriendActivity) group.getCurrentActivity();
		GameHost.idle();
		list = (ListView) screen.findViewById(R.id.controlListView1);
	}

	@Test
	public void theListOffersPlayersAndInvitesOne() throws Exception {
		// the first search is for the group's own level
		assertEquals("5", ((TextView) screen.findViewById(R.id.controlTextEdit1)).getText().toString());
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("赵子龙", ((TextView) row.findViewById(R.id.nickname)).getText().toString());
		row.findViewById(R.id.buttonButton).performClick();
		GameHost.idle();
		assertEquals(screen.getString(R.string.text_toastRequestFriendResponse), ShadowToast.getTextOfLatestToast());
		assertEquals(View.INVISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.buttonButton).getVisibility());
	}

	@Test
	public void aNameIsSearchedFromTheSearchDialog() throws Exception {
		screen.findViewById(R.id.controlTextEdit1).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.codeHintEdit)).setText("赵子龙");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		GameHost.idle();
		assertEquals("赵子龙", ((TextView) screen.findViewById(R.id.controlTextEdit1)).getText().toString());
		assertEquals(3, list.getAdapter().getCount());
	}

	@Test
	public void anEmptyNameOrAFullListIsRefused() {
		((TextView) screen.findViewById(R.id.controlTextEdit1)).setText("");
		screen.findViewById(R.id.controlButton1).performClick();
		assertEquals(screen.getString(R.string.text_toastRequestFriendNameEmpty), ShadowToast.getTextOfLatestToast());
		// level 5 allows 70 friends
		screen.friendCount = 70;
		list.getAdapter().getView(0, null, list).findViewById(R.id.buttonButton).performClick();
		assertEquals(screen.getString(R.string.to_add_friend_no_more_than_50), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theLoadingBoxClosesWhenTheReplyIsIn() throws Exception {
		list.getAdapter().getView(0, null, list).findViewById(R.id.buttonButton).performClick();
		Dialog box = screen.loadingDialog;
		assertTrue(box.isShowing());
		GameHost.idle();
		assertFalse(box.isShowing());
	}
}
