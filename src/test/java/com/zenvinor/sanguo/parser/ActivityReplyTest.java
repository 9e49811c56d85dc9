package com.zenvinor.sanguo.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.zenvinor.sanguo.model.Activity2;
import com.zenvinor.sanguo.model.Equipment;

import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/** The adventure screen's replies, as the server stand-in gives them, through the handlers it parses them with. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityReplyTest {

	private static String reply(String method) throws Exception {
		return new String(Files.readAllBytes(Paths.get("stubs/server/replies", method + ".txt")), StandardCharsets.UTF_8).trim();
	}

	private static void parse(String xml, DefaultHandler handler) throws Exception {
		SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader(xml)), handler);
	}

	@Test
	public void rechargeGiftReplyGivesTheOpenActivityTimeApartFromItsGifts() throws Exception {
		ActivityHandler handler = new ActivityHandler();
		parse(reply("ActivityTime_List"), handler);
		Activity2 time = handler.getActivity();
		assertEquals("1", time.isUse);
		assertEquals("1970-01-01", time.beginTime);
		assertEquals("2099-12-31", time.endTime);
		// the gifts follow in reverse order, each with the amount it needs
		List gifts = handler.getActivities();
		assertEquals(2, gifts.size());
		assertEquals("500", ((Activity2) gifts.get(0)).money);
		assertEquals("充值小礼包", ((Activity2) gifts.get(1)).name);
		assertEquals("100", ((Activity2) gifts.get(1)).money);
	}

	@Test
	public void displaceReplyGivesTheDrawnEquipmentAndTheMaterialsForAnotherRound() throws Exception {
		EquipmentHandler handler = new EquipmentHandler();
		parse(reply("EquDisplace").split("[|]")[1].replace("{EquIDN1}", "2002").replace("{EquIDN2}", "2003")
				.replace("{EquIDN3}", "2002"), handler);
		Equipment equipment = handler.getEquipment();
		assertEquals("2001", equipment.randomEquId1);
		assertEquals("0", equipment.randomEquId2);
		assertEquals("2002", equipment.equIdN1);
		assertEquals("2003", equipment.equIdN2);
		assertEquals("1", equipment.id);

		EquipmentHandler none = new EquipmentHandler();
		parse("<NewDataSet></NewDataSet>", none);
		assertNull(none.getEquipment());
	}
}
