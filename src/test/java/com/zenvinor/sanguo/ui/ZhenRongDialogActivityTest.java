package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.parser.GeneralHandler;
import com.zenvinor.sanguo.parser.TitleHandler;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xml.sax.InputSource;

@RunWith(RobolectricTestRunner.class)
public class ZhenRongDialogActivityTest {

	private static final String GENERAL = "<Table><GenID>%s</GenID><GenLevel>9</GenLevel><GenEXP>30</GenEXP>"
			+ "<GenNextEXP>90</GenNextEXP><IHP>900</IHP><IATT>%s</IATT><IDEF>70</IDEF><IMAG>40</IMAG>"
			+ "<Fate>900#120A#40#2#5#8</Fate><GenPrice>1000</GenPrice><SkillID>3001</SkillID><SkillLevel>2</SkillLevel>"
			+ "<SkillPrice>100</SkillPrice><SkillPlace>1</SkillPlace></Table>";

	@Before
	public void host() throws Exception {
		GameHost.start();
	}

	/** The fight result parses the other side's formation and titles and hands them on as a bundle. */
	private ZhenRongDialogActivity open(String generals) throws Exception {
		GeneralHandler lineup = new GeneralHandler(RuntimeEnvironment.getApplication());
		TitleHandler titles = new TitleHandler();
		SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader(generals)), lineup);
		SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader(
				"<NewDataSet><Table><TitleID>1</TitleID><TitleName>初出茅庐</TitleName><NowLevel>1</NowLevel></Table></NewDataSet>")),
				titles);
		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList("zhenrong", (ArrayList) lineup.getGenerals());
		bundle.putParcelableArrayList("chenghao", (ArrayList) titles.getTitles());
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhenRongDialogActivity.class)
				.putExtra("zrbundle", bundle);
		return Robolectric.buildActivity(ZhenRongDialogActivity.class, intent).setup().get();
	}

	@Test
	public void theOtherSideShowsAPagePerGeneralAndTheThumbsTurnThem() throws Exception {
		ZhenRongDialogActivity screen = open("<NewDataSet>" + String.format(GENERAL, "1001", "150")
				+ String.format(GENERAL, "1002", "130").replace("3001", "3002") + "</NewDataSet>");
		// two generals, then the summary page; a thumb each and the close thumb
		assertEquals(3, screen.pager.getAdapter().getCount());
		ViewGroup thumbs = (ViewGroup) screen.findViewById(R.id.thumb_layout);
		assertEquals(3, thumbs.getChildCount());
		thumbs.getChildAt(1).findViewById(R.id.thumb_icon).performClick();
		GameHost.idle();
		assertEquals(1, screen.pager.getCurrentItem());
		// the side list shows the second general's skill
		ListView skills = (ListView) screen.findViewById(R.id.leftList);
		View first = skills.getAdapter().getView(0, null, skills);
		assertEquals("咆哮", ((TextView) first.findViewById(2131102300)).getText().toString());
		screen.findViewById(R.id.close_zrdialog).performClick();
		assertTrue(screen.isFinishing());
	}
}
