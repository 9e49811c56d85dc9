package com.zenvinor.sanguo.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.zenvinor.sanguo.model.ChargeItem;
import com.zenvinor.sanguo.model.ChickenLegStatus;
import com.zenvinor.sanguo.model.EquipSpInfo;
import com.zenvinor.sanguo.model.GroupInfo;
import com.zenvinor.sanguo.model.Kismet;

import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ParserTest {

	/** as the screens parse a reply: the default factory, the handler as content handler */
	private static void parse(String xml, DefaultHandler handler) throws Exception {
		SAXParser parser = SAXParserFactory.newInstance().newSAXParser();
		XMLReader xmlReader = parser.getXMLReader();
		xmlReader.setContentHandler(handler);
		parser.parse(new InputSource(new StringReader(xml)), handler);
	}

	@Test
	public void kismetHandlerGivesOneKismetPerTable() throws Exception {
		KismetXmlHandler handler = new KismetXmlHandler();
		parse("<NewDataSet>"
				+ "<Table><ID>7</ID><KismetID>15003</KismetID><KismetLV>2</KismetLV><Place>3</Place>"
				+ "<Kismetgrade>1</Kismetgrade><name>\n  虎符 </name><GenID></GenID></Table>"
				+ "<Table><ID>8</ID><KismetID>15010</KismetID><Place>0</Place></Table>"
				+ "</NewDataSet>", handler);
		List kismets = handler.getEntries();
		assertEquals(2, kismets.size());
		Kismet first = (Kismet) kismets.get(0);
		assertEquals("7", first.id);
		assertEquals("15003", first.kismetId);
		assertEquals("2", first.kismetLv);
		assertEquals(3, first.place);
		assertEquals("1", first.kismetGrade);
		assertEquals("虎符", first.name);
		// an empty element reads as "0"
		assertEquals("0", first.genId);
		assertEquals("15010", ((Kismet) kismets.get(1)).kismetId);
	}

	@Test
	public void chickenLegHandlerReadsTheCounts() throws Exception {
		ChickenLegHandler handler = new ChickenLegHandler();
		parse("<NewDataSet><Table><Gen1>1</Gen1><Gen2>0</Gen2><Gen3>2</Gen3><PhucDuyen>35</PhucDuyen>"
				+ "<Get200>1</Get200><Get400></Get400></Table></NewDataSet>", handler);
		ChickenLegStatus status = handler.getStatus();
		assertEquals(1, status.gen1);
		assertEquals(2, status.gen3);
		assertEquals(35, status.phucDuyen);
		assertEquals(1, status.get200);
		assertEquals(0, status.get400);
	}

	@Test
	public void anIndentedChickenLegReplyIsReadToo() throws Exception {
		ChickenLegHandler handler = new ChickenLegHandler();
		parse("<NewDataSet>\n  <Table>\n    <Gen1>1</Gen1>\n    <PhucDuyen>35</PhucDuyen>\n  </Table>\n</NewDataSet>", handler);
		assertEquals(1, handler.getStatus().gen1);
		assertEquals(35, handler.getStatus().phucDuyen);
	}

	@Test
	public void equipmentPiecesAndMailsAreReadUnderTheNamesTheScreensRead() throws Exception {
		EquipSpCountHandler pieces = new EquipSpCountHandler();
		parse("<NewDataSet><Table><EquID>2001</EquID><SP_1_Count>1</SP_1_Count><SP_2_Count>0</SP_2_Count>"
				+ "<SP_Have>1</SP_Have><SP_Count>2</SP_Count><SP_Price>400</SP_Price></Table></NewDataSet>", pieces);
		EquipSpInfo piece = (EquipSpInfo) pieces.getItems().get(0);
		// the list, the detail and the loot screen read the same fields of one object
		assertEquals("2001", piece.equId);
		assertEquals(1, piece.sp1Count);
		assertEquals(0, piece.sp2Count);
		assertEquals(2, piece.spCount);
		assertEquals(1, piece.spHave);
		assertEquals(400, piece.spPrice);

		MailHandler mails = new MailHandler();
		parse("<NewDataSet><Table><ID>5</ID><FromID>77</FromID><Type>2</Type><ISOK>0</ISOK></Table></NewDataSet>", mails);
		ChargeItem mail = (ChargeItem) mails.getMails().get(0);
		assertEquals("77", mail.fromId);
		assertEquals("0", mail.status);
	}

	/** A ranking nobody has entered yet comes back as an empty data set and gives no entries. */
	@Test
	public void anEmptyRankingGivesNoEntries() throws Exception {
		BattleRankHandler handler = new BattleRankHandler();
		parse("<NewDataSet />", handler);
		assertNull(handler.getResult().list);
	}

	@Test
	public void itemStringParserSplitsTheGroupRecord() {
		StringBuilder record = new StringBuilder();
		for (int i = 0; i < 24; i++) {
			record.append(i == 8 ? "3/9" : i == 9 ? "40/50" : String.valueOf(i)).append(';');
		}
		GroupInfo group = new ItemStringParser().parseItem(record.toString());
		assertEquals("0", group.groupId);
		assertEquals("3", group.stamina);
		assertEquals("9", group.maxStamina);
		assertEquals("50", group.maxEnergy);
		assertEquals(14, group.experience);
		assertEquals(19, group.goodsNum);
		assertEquals("23", group.flag);

		assertNull(new ItemStringParser().parseItem("anyType{}"));
		// a short record gives an empty group
		assertNull(new ItemStringParser().parseItem("1;2;3").groupId);
	}
}
