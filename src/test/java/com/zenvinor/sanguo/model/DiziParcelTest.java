package com.zenvinor.sanguo.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiziParcelTest {

	@Test
	public void aDiziPassedInAnIntentKeepsItsValuesSkillsAndEquipment() {
		Dizi d = new Dizi();
		d.genId = "1001";
		d.genName = "关羽";
		d.genSumExp = "900";
		d.genPrice = "5000";
		d.skillDirections = "攻击单体";
		d.detailsLoaded = Boolean.TRUE;
		d.firstSkill = new SkillInfo();
		d.firstSkill.skillName = "青龙斩";
		d.firstSkill.magBuff = "10";
		d.thirdEquip = new EquInfo();
		d.thirdEquip.equName = "孟德新书";
		d.thirdEquip.equNum = "2";

		// as one screen hands a dizi to the next
		Intent intent = new Intent().putExtra("dizi", d);
		Parcel parcel = Parcel.obtain();
		intent.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		Intent received = Intent.CREATOR.createFromParcel(parcel);
		received.setExtrasClassLoader(Dizi.class.getClassLoader());
		Dizi r = (Dizi) received.getParcelableExtra("dizi");
		parcel.recycle();

		assertEquals("1001", r.genId);
		assertEquals("关羽", r.genName);
		assertEquals("900", r.genSumExp);
		assertEquals("5000", r.genPrice);
		assertEquals("攻击单体", r.skillDirections);
		assertEquals(Boolean.TRUE, r.detailsLoaded);
		assertEquals("青龙斩", r.firstSkill.skillName);
		assertEquals("10", r.firstSkill.magBuff);
		assertNull(r.secondSkill);
		assertEquals("孟德新书", r.thirdEquip.equName);
		assertEquals("2", r.thirdEquip.equNum);
	}
}
