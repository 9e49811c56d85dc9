package com.zenvinor.sanguo.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import com.zenvinor.sanguo.model.Dizi;
import com.zenvinor.sanguo.model.EquInfo;
import com.zenvinor.sanguo.model.EsotericaInfo;
import com.zenvinor.sanguo.model.SkillInfo;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiziRoundTripTest {

	@Test
	public void aDiziIsStoredWithItsEquipmentAndSkillsAndReadBack() {
		Context context = RuntimeEnvironment.getApplication();

		Dizi guanyu = new Dizi();
		guanyu.genId = "1001";
		guanyu.genLevel = "12";
		guanyu.ihp = "600";
		guanyu.iatt = "300";
		guanyu.isUse = "true";
		guanyu.genOrderNum = "1";
		Dizi liaohua = new Dizi();
		liaohua.genId = "1005";
		liaohua.isUse = "false";
		EquInfo blade = new EquInfo();
		blade.id = "77";
		blade.equId = "2001";
		blade.genId = "1001";
		blade.genName = "关羽";
		blade.equName = "青龙偃月刀";
		blade.equLevel = "5";
		blade.place = "4";
		EquInfo spare = new EquInfo();
		spare.id = "78";
		spare.equId = "2002";
		SkillInfo slash = new SkillInfo();
		slash.id = "55";
		slash.skillId = "3001";
		slash.genId = "1001";
		slash.genName = "关羽";
		slash.skillLevel = "3";
		slash.place = "1";

		// as GroupDataLoader stores the group's data after a load
		DatabaseManager h = emptyDatabase(context);
		new DiziDao(context).insertAll(Arrays.asList(guanyu, liaohua));
		new EquipDao(context).insertAll(Arrays.asList(blade, spare));
		new SkillDao(context).insertSkills(Collections.singletonList(slash));
		h.close();

		// as the formation screen reads it back
		List inUse = new DiziDao(context).queryDiziList(1, "GenOrderNum");
		assertEquals(1, inUse.size());
		Dizi d = (Dizi) inUse.get(0);
		assertEquals("关羽", d.genName);
		assertEquals("4", d.genRank);
		assertEquals("600", d.ihp);
		assertEquals("12", d.genLevel);
		new SkillDao(context).loadSkillSlots(d);
		new EquipDao(context).loadEquipment(d);
		assertEquals("青龙斩", d.firstSkill.skillName);
		assertEquals("3", d.firstSkill.skillLevel);
		assertNull(d.secondSkill);
		assertEquals("青龙偃月刀", d.firstEquip.equName);
		assertEquals("5", d.firstEquip.equLevel);
		assertNull(d.secondEquip);

		// the equipment screen lists every piece, worn or not
		assertEquals(2, new EquipDao(context).queryEquips(0, "", null).size());
	}

	/** A general in the line-up refreshed after a transfer keeps his base stats apart from what his skills add. */
	@Test
	public void refreshingAGeneralInTheLineUpStoresHisBaseStatsWithoutSkillBonuses() {
		Context context = RuntimeEnvironment.getApplication();

		Dizi guanyu = new Dizi();
		guanyu.genId = "1001";
		guanyu.isUse = "true";
		guanyu.genOrderNum = "1";
		guanyu.imag = "50";
		SkillInfo slash = new SkillInfo();
		slash.id = "55";
		slash.skillId = "3001";
		slash.genId = "1001";
		slash.genName = "关羽";
		slash.mag = "0.2";
		slash.place = "1";

		DatabaseManager h = emptyDatabase(context);
		new DiziDao(context).insertAll(Collections.singletonList(guanyu));
		new SkillDao(context).insertSkills(Collections.singletonList(slash));
		new KoujueDao(context).saveKoujue(new EsotericaInfo());

		// as the transfer screen refreshes the general it received
		DiziDao dao = new DiziDao(context);
		dao.refreshDizi(dao.queryDizi("1001", null), dao);
		Dizi stored = dao.queryDizi("1001", null);
		h.close();
		assertEquals("60", stored.imag);
		assertEquals("50", stored.pimag);
	}

	/** Opens the app's database with every table emptied, as a load does before it stores the group's data. */
	private static DatabaseManager emptyDatabase(Context context) {
		DatabaseManager.getInstance(context);
		new File(DatabaseManager.databasesPath).getParentFile().mkdirs();
		DatabaseManager.openDatabase(context);
		DatabaseManager h = DatabaseManager.getInstance(context);
		h.openWritable();
		h.clearAllTables();
		return h;
	}
}
