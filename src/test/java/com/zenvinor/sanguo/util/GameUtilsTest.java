package com.zenvinor.sanguo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.zenvinor.sanguo.model.EquInfo;

import java.text.SimpleDateFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameUtilsTest {

	@Test
	public void intensifyCostGrowsWithLevelByTypeAndQuality() {
		// (2 * level)^2.5 times the factor of type and quality, plus 200
		assertEquals(222, GameUtils.calcIntensifyCost(1, 1, 1));
		assertEquals(232, GameUtils.calcIntensifyCost(3, 4, 2));
		assertEquals(562, GameUtils.calcIntensifyCost(2, 1, 4));
		assertEquals(0, GameUtils.calcIntensifyCost(4, 1, 1));
	}

	@Test
	public void secondsBetweenTimesAndSinceATime() throws Exception {
		assertEquals(3661, GameUtils.getSecondsBetween("2024-03-01 23:00:00", "2024-03-02 00:01:01"));
		assertEquals(-1, GameUtils.getSecondsBetween("#", "2024-03-02 00:01:01"));
		assertEquals(-2, GameUtils.getSecondsBetween(null, "2024-03-02 00:01:01"));
		long now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2024-03-01 12:10:00").getTime() / 1000;
		assertEquals(600, GameUtils.getSecondsSince("2024-03-01 12:00:00", now));
	}

	@Test
	public void equipTotalAddsTheStarStepForEveryTenLevels() {
		EquInfo equ = new EquInfo();
		equ.equLevel = "25";
		// 50 exp passes the 10 and 40 steps: two stars
		equ.upgradeExp = "50";
		equ.growth = "3";
		// refine level 3 is index 2 of the triangle split, coefficient 1
		equ.refiningLevel = "3";
		assertEquals(16, GameUtils.calcEquipTotal(equ));
		equ.equLevel = "9";
		assertEquals(0, GameUtils.calcEquipTotal(equ));
	}

	@Test
	public void aMastersGuidanceRewardIsATypeSevenCard() {
		// 15999 to 16499 lie inside the goods range 10000 to 19999 but are no goods
		assertEquals(7, GameUtils.buildCard(RuntimeEnvironment.getApplication(), "16001", "0", false, null).type);
		assertEquals(6, GameUtils.buildCard(RuntimeEnvironment.getApplication(), "16500", "0", false, null).type);
	}

	@Test
	public void encryptedTextComesBackOnlyThroughDecrypt() {
		String sealed = GameUtils.encryptText("主公 uid=10001");
		assertFalse(sealed.contains("10001"));
		assertEquals("主公 uid=10001", GameUtils.decryptText(sealed));
	}
}
