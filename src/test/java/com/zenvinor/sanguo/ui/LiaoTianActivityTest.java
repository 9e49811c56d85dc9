package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.R;

import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LiaoTianActivityTest {

	@Before
	public void host() throws Exception {
		GameHost.start();
	}

	@Test
	public void theChatConnectsAndShowsWhatAnotherPlayerSays() throws Exception {
		LiaoTianActivity screen = Robolectric.buildActivity(LiaoTianActivity.class).setup().get();
		GameHost.idle();
		TextView chat = (TextView) screen.findViewById(R.id.tv_liantian_content);
		assertEquals("系统：已进入聊天频道\n", chat.getText().toString());
		try (Socket other = new Socket("127.0.0.1", Integer.parseInt(System.getProperty("chat.port")))) {
			OutputStream out = other.getOutputStream();
			// the chat server's line: id|0|speaker|words|the hearer's remaining times
			out.write("10002|0|刘玄德|大家好|7\n".getBytes(StandardCharsets.UTF_8));
			out.flush();
			GameHost.idle();
		}
		assertTrue(chat.getText().toString().endsWith("刘玄德：大家好\n"));
		assertEquals("7", ((TextView) screen.findViewById(R.id.tv_liaotian_labacount)).getText().toString());
	}

	@Test
	public void twoLinesThatArriveTogetherBothShow() throws Exception {
		LiaoTianActivity screen = Robolectric.buildActivity(LiaoTianActivity.class).setup().get();
		GameHost.idleUntil(() -> screen.connected);
		TextView chat = (TextView) screen.findViewById(R.id.tv_liantian_content);
		try (Socket other = new Socket("127.0.0.1", Integer.parseInt(System.getProperty("chat.port")))) {
			OutputStream out = other.getOutputStream();
			out.write("10002|0|刘玄德|先到\n".getBytes(StandardCharsets.UTF_8));
			out.flush();
			// the second line comes once the first is read and waits for the main thread
			for (int i = 0; i < 400 && !screen.messageHandler2.hasMessages(0); i++)
				Thread.sleep(10);
			out.write("10003|0|关云长|后到\n".getBytes(StandardCharsets.UTF_8));
			out.flush();
			Thread.sleep(300);
			GameHost.idleUntil(() -> chat.getText().toString().contains("后到"));
		}
		assertEquals("系统：已进入聊天频道\n刘玄德：先到\n关云长：后到\n", chat.getText().toString());
	}

	@Test
	public void aLineSpokenFromHomeReachesTheChatAndCostsATime() throws Exception {
		LiaoTianActivity screen = speakFromHome("诸位好");
		// the chat server passes the line back to every player, the speaker included
		assertTrue(((TextView) screen.findViewById(R.id.tv_liantian_content)).getText().toString().endsWith("曹孟德：诸位好\n"));
		assertEquals("9", ((TextView) screen.findViewById(R.id.tv_liaotian_labacount)).getText().toString());
	}

	@Test
	public void theAllianceHallsMenuOpensTheChat() throws Exception {
		LianMengDaDingActivity hall = Alliance.hall();
		hall.findViewById(R.id.age).performClick();
		GameHost.idle();
		LiaoTianActivity screen = (LiaoTianActivity) ((ActivityStackGroup) hall.getParent()).getCurrentActivity();
		assertTrue(screen.connected);
		assertEquals("系统：已进入聊天频道\n", ((TextView) screen.findViewById(R.id.tv_liantian_content)).getText().toString());
	}

	@Test
	public void withNoTimesLeftTheScreenRefusesToSpeak() throws Exception {
		LiaoTianActivity screen = Robolectric.buildActivity(LiaoTianActivity.class).setup().get();
		screen.remainingTimes = 0;
		screen.findViewById(R.id.liaotian_send_btn).performClick();
		assertEquals(screen.getString(R.string.liaotian_no_times), ShadowToast.getTextOfLatestToast());
	}

	/** A spoken line that holds the chat's field mark reaches the chat whole. */
	@Test
	public void aLineWithABarReachesTheChatWhole() throws Exception {
		LiaoTianActivity screen = speakFromHome("粮草|兵马");
		assertTrue(((TextView) screen.findViewById(R.id.tv_liantian_content)).getText().toString().endsWith("曹孟德：粮草｜兵马\n"));
	}

	/** Opens the chat from home and speaks the words through the send dialog. */
	private static LiaoTianActivity speakFromHome(String words) throws Exception {
		ShouYeActivity home = ShouYeActivityTest.home();
		home.findViewById(R.id.ShouYeLiaotian).performClick();
		LiaoTianActivity screen = (LiaoTianActivity) ((ShouYeActivityGroup) home.getParent()).getCurrentActivity();
		GameHost.idle();
		screen.findViewById(R.id.liaotian_send_btn).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.liaotian_input)).setText(words);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		GameHost.idle();
		return screen;
	}
}
