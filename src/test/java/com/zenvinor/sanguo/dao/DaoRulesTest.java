package com.zenvinor.sanguo.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zenvinor.sanguo.model.HunPoInfo;
import com.zenvinor.sanguo.model.ItemInfo3;
import com.zenvinor.sanguo.model.Kismet;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DaoRulesTest {

	private Context context;

	@Before
	public void openTables() {
		context = RuntimeEnvironment.getApplication();
		DatabaseManager.getInstance(context).openWritable();
		DatabaseManager.getInstance(context).clearAllTables();
	}

	@After
	public void close() {
		DatabaseManager.getInstance(context).close();
	}

	private static Kismet kismet(String id, String genId, int place, String lv) {
		Kismet k = new Kismet();
		k.id = id;
		k.genId = genId;
		k.place = place;
		k.kismetLv = lv;
		return k;
	}

	@Test
	public void kismetsAreKeyedByIdAndEquipMovesOneIntoTheSlot() {
		KismetStore store = new KismetStore(context);
		store.insertAll(Arrays.asList(kismet("1", "1001", 1, "2"), kismet("2", "0", 0, "1"), kismet("3", "0", 0, "3")));
		// a list fetched again replaces its rows instead of adding to them
		store.saveAll(Arrays.asList(kismet("2", "0", 0, "5")));
		assertEquals(3, store.query("", null).size());
		assertEquals("5", store.queryOne("ID=2").kismetLv);

		// the candidates the upgrade screen lists: unworn and not the kismet being upgraded
		List free = store.query("ID != '3' and Place < 1 and GenId = '0'", "KismetLV,KismetValue");
		assertEquals(1, free.size());
		assertEquals("2", ((Kismet) free.get(0)).id);

		Kismet chosen = kismet("3", "0", 1, "3");
		store.equip(chosen, "1001", "1");
		assertEquals("3", store.queryOne("Place =1 and GenID= '1001'").id);
		assertEquals("0", store.queryOne("ID=1").genId);
		assertEquals(0, store.queryOne("ID=1").place);

		Map fed = new HashMap();
		fed.put("2", Integer.valueOf(0));
		store.deleteAll(fed);
		assertNull(store.queryOne("ID=2"));
	}

	@Test
	public void soulsAddUpAndAreSpent() {
		SoulDao souls = new SoulDao(context);
		HunPoInfo h = new HunPoInfo();
		h.soulGenId = "1005";
		h.genName = "廖化";
		h.genRank = "1";
		h.soulCount = "4";
		souls.insertAll(Collections.singletonList(h));
		souls.addSoul("1005", "3");
		// a general with no souls yet gets a row named and ranked from the base data
		souls.insert("1001", "10");

		Map spent = new HashMap();
		spent.put("1001", Integer.valueOf(6));
		souls.consumeSouls(spent);

		List list = souls.queryAllOrdered("d.GenRank desc,h.SoulCount desc");
		assertEquals(2, list.size());
		HunPoInfo first = (HunPoInfo) list.get(0);
		assertEquals("关羽", first.genName);
		assertEquals("4", first.soulCount);
		assertEquals("7", ((HunPoInfo) list.get(1)).soulCount);
	}

	@Test
	public void goodsRangeIsNumericAndInclusive() {
		CardDao cards = new CardDao(context);
		ItemInfo3 stone = new ItemInfo3();
		stone.goodsId = "30";
		stone.name = "精炼石";
		stone.goodsNum = "12";
		ItemInfo3 other = new ItemInfo3();
		other.goodsId = "300";
		other.name = "其他";
		cards.saveGoods(Arrays.asList(stone, other));

		List range = cards.queryRange(29, 37);
		assertEquals(2, range.size());
		assertEquals("29", ((ItemInfo3) range.get(0)).goodsId);
		// the saved count replaced the shipped row of the same GoodsID
		assertEquals("12", ((ItemInfo3) range.get(1)).goodsNum);
	}

	@Test
	public void theBondReaderReleasesTheDatabaseWhenClosed() {
		SQLiteDatabase db = DatabaseManager.getInstance(context).getDatabase();
		new YuanBaseReader(context).close();
		assertFalse(db.isOpen());
	}
}
