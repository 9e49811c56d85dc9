package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.parser.PKInfoXmlHandler;

import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xml.sax.InputSource;

@RunWith(RobolectricTestRunner.class)
public class FightingActivity1Test {

	@Before
	public void host() throws Exception {
		GameHost.start();
	}

	/** The stage fight as JiangHuActivity hands it on: the BarrierPK reply parsed, and the stage's stars. */
	static Intent stageFight(int stars) throws Exception {
		return fight("BarrierPK").putExtra("xingji", stars);
	}

	/** A fight as the screens that start one parse it from the server's reply. */
	static Intent fight(String method) throws Exception {
		String reply = new String(Files.readAllBytes(Paths.get("stubs/server/replies/" + method + ".txt")), "UTF-8");
		PKInfoXmlHandler handler = new PKInfoXmlHandler();
		SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader(reply)), handler);
		return new Intent(RuntimeEnvironment.getApplication(), FightingActivity1.class)
				.putExtra("pkInfo", handler.getPKInfo());
	}

	@Test
	public void aStageFightPlaysBothRoundsThenTheInnerStrengthContest() throws Exception {
		FightingActivity1 screen = Robolectric.buildActivity(FightingActivity1.class, stageFight(0)).setup().get();
		Intent next = GameHost.nextStarted(screen);
		assertEquals(FightingActivity3.class.getName(), next.getComponent().getClassName());
		assertEquals("1001,1002;650;100", next.getStringArrayExtra("info")[0]);
		assertEquals("3;120;300;60;0", next.getStringExtra("getInfo"));
		// the rounds of PK1: the left card 1001 ends on 400, the first right card on 0
		assertEquals("400", value(screen.leftList, 0, R.id.tv_fighting_item_vit_left));
		assertEquals("0", value(screen.leftList, 0, R.id.tv_fighting_item_vit_right));
		// and of PK2, on the second side's rows
		assertEquals("200", value(screen.rightList, 0, R.id.tv_fighting_item_vit_left));
		assertEquals("0", value(screen.rightList, 0, R.id.tv_fighting_item_vit_right));
	}

	static String value(LinearLayout rows, int row, int id) {
		return ((TextView) rows.getChildAt(row).findViewById(id)).getText().toString();
	}
}
