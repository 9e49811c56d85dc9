package com.zenvinor.sanguo.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zenvinor.sanguo.model.GroupInfo;

import org.junit.Test;

public class ItemStringParserTest {

	@Test
	public void theGroupRecordFillsTheValuesTheScreensRead() {
		GroupInfo g = new ItemStringParser().parseItem(
				"10001;曹孟德;5;2;100;5000;10;50;28/30;9/10;100;3;1;5;120;100;0;0;0;200;4;"
						+ "2024-01-01 12:00:00;2024-01-01 13:00:00;1");
		assertEquals("10001", g.groupId);
		assertEquals("曹孟德", g.groupName);
		assertEquals("5", g.level);
		assertEquals("2", g.vipLevel);
		assertEquals("100", g.gold);
		assertEquals("5000", g.silver);
		assertEquals("10", g.pillCount);
		assertEquals("28", g.stamina);
		assertEquals("30", g.maxStamina);
		assertEquals("9", g.vitality);
		assertEquals("10", g.maxEnergy);
		assertEquals("5", g.lootCount);
		assertEquals(120, g.experience);
		assertEquals(200, g.goodsNum);
		assertEquals("4", g.tipCount);
		assertEquals("2024-01-01 13:00:00", g.endTime);
		assertEquals("1", g.flag);
	}

	@Test
	public void aShortRecordGivesAGroupWithoutId() {
		// the loaders keep the old group when the parsed one has no id
		assertNull(new ItemStringParser().parseItem("10001;曹孟德;5").groupId);
		assertNull(new ItemStringParser().parseItem("anyType{}"));
	}
}
