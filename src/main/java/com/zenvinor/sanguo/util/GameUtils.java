/*
 * Static helpers for a card game: they turn numeric item codes into card records by loading data
 * through DAO classes and, when asked, saving it. They also compute level, experience, cost and
 * cooldown curves from closed formulas, and parse or format "yyyy-MM-dd HH:mm:ss" strings in the
 * device's default time zone. Other helpers delete files and directory trees and fill Android text
 * and image views with stat icons and values. There is no instance state; the public static arrays
 * are the only shared data, and getIconByIndex and getIconRes index into two of them. Several
 * helpers chain together: buildCardWithCheck falls back to buildCard, calcEquipTotal and
 * calcEquipCost build on splitExp, parseLevelIndex and getCoefficient, and the Dizi level methods
 * rely on calcPower and getMultiplier.
 */
package com.zenvinor.sanguo.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ParseException;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.dao.CardDao;
import com.zenvinor.sanguo.dao.CardLoader;
import com.zenvinor.sanguo.dao.DiziDao;
import com.zenvinor.sanguo.dao.DiziDao2;
import com.zenvinor.sanguo.dao.EquipDao;
import com.zenvinor.sanguo.dao.EquipDao2;
import com.zenvinor.sanguo.dao.SkillDao;
import com.zenvinor.sanguo.dao.SkillDao2;
import com.zenvinor.sanguo.dao.SoulDao;
import com.zenvinor.sanguo.model.Dizi;
import com.zenvinor.sanguo.model.EquInfo;
import com.zenvinor.sanguo.model.ItemInfo2;
import com.zenvinor.sanguo.model.SkillInfo;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class GameUtils {

	public static int[] equipIconIds = { 2130838561, 2130838562, 2130838563, 2130838564, 2130838565, 2130838566, 2130838567,
			2130838568, 2130838569, 2130838570, 2130838571, 2130838572, 2130838573, 2130838574, 2130838575, 2130838576,
			2130838577, 2130838578, 2130838579, 2130838580, 2130838581, 2130838582, 2130838583, 2130838584, 2130838585,
			2130838586, 2130838587, 2130838588, 2130838589, 2130838590, 2130838591, 2130838592, 2130838593, 2130838594,
			2130838595, 2130838596, 2130838597, 2130838598, 2130838599, 2130838600, 2130838601, 2130838602, 2130838603,
			2130838604, 2130838605, 2130838606, 2130838607, 2130838608, 2130838609, 2130838610, 2130838611, 2130838612,
			2130838613, 2130838614, 2130838615, 2130838616, 2130838617, 2130838618, 2130838619, 2130838620, 2130838621,
			2130838622, 2130838623, 2130838624, 2130838625, 2130838626, 2130838627, 2130838628, 2130838629, 2130838630,
			2130838631, 2130838632, 2130838633, 2130838634, 2130838635, 2130838636, 2130838637, 2130838638, 2130838639,
			2130838640, 2130838641, 2130838642, 2130838643, 2130838644, 2130838645, 2130838646, 2130838647, 2130838648,
			2130838649, 2130838650, 2130838651, 2130838652, 2130838653, 2130838654, 2130838655, 2130838656, 2130838657,
			2130838658, 2130838659, 2130838660 };

	public static int[] placeholderIconIds = {};

	public static int[] diziIconIds = { 2130838797, 2130838798, 2130838799, 2130838800, 2130838801, 2130838802, 2130838803,
			2130838804, 2130838805, 2130838806, 2130838807, 2130838808, 2130838809, 2130838810, 2130838811, 2130838812,
			2130838813, 2130838814, 2130838815, 2130838816, 2130838817, 2130838818, 2130838819, 2130838820, 2130838821,
			2130838822, 2130838823, 2130838824, 2130838825, 2130838826, 2130838827, 2130838828, 2130838829, 2130838830,
			2130838831, 2130838832, 2130838833, 2130838834, 2130838835, 2130838836, 2130838837, 2130838838, 2130838839,
			2130838840, 2130838841, 2130838842, 2130838843, 2130838844, 2130838845, 2130838846, 2130838847, 2130838848,
			2130838849, 2130838850, 2130838851, 2130838852, 2130838853, 2130838854, 2130838855, 2130838856, 2130838857,
			2130838858, 2130838859, 2130838860, 2130838861, 2130838862, 2130838863, 2130838864, 2130838865, 2130838866,
			2130838867, 2130838868, 2130838869, 2130838870, 2130838871, 2130838872, 2130838873, 2130838874, 2130838875,
			2130838876, 2130838877, 2130838878, 2130838879, 2130838880, 2130838881, 2130838882, 2130838883, 2130838884,
			2130838885, 2130838886, 2130838887, 2130838888, 2130838889, 2130838890, 2130838891, 2130838892, 2130838893,
			2130838894, 2130838895, 2130838896, 2130838897, 2130838898, 2130838899, 2130838900, 2130838901, 2130838902,
			2130838903, 2130838904, 2130838905, 2130838906, 2130838907, 2130838908, 2130838909, 2130838910, 2130838911,
			2130838912, 2130838913, 2130838914, 2130838915, 2130838916, 2130838917, 2130838918, 2130838919, 2130838920,
			2130838921, 2130838922, 2130838923, 2130838924, 2130838925, 2130838926, 2130838927, 2130838928, 2130838929,
			2130838930, 2130838931, 2130838932 };

	public static int[] skillIconIds = { 2130838933, 2130838934, 2130838935, 2130838936, 2130838937, 2130838938, 2130838939,
			2130838940, 2130838941, 2130838942, 2130838943, 2130838944, 2130838945, 2130838946, 2130838947, 2130838948,
			2130838949, 2130838950, 2130838951, 2130838952, 2130838953, 2130838954, 2130838955, 2130838956, 2130838957,
			2130838958, 2130838959, 2130838960, 2130838961, 2130838962, 2130838963, 2130838964, 2130838965, 2130838966,
			2130838967, 2130838968, 2130838969, 2130838970, 2130838971, 2130838972, 2130838973, 2130838974, 2130838975,
			2130838976, 2130838977, 2130838978, 2130838979, 2130838980, 2130838980, 2130838981, 2130838981, 2130838981,
			2130838981, 2130838981, 2130838981, 2130838981, 2130838981, 2130838981, 2130838981, 2130838981, 2130838981,
			2130838980, 2130838980, 2130838980, 2130838980, 2130838980, 2130838980, 2130838981, 2130838981, 2130838981,
			2130839391, 2130838980, 2130838980, 2130838980, 2130838980, 2130838980, 2130838980, 2130838980, 2130838980,
			2130838980, 2130838980 };

	public static int[] itemIconIds = { 2130838984, 2130838985, 2130838986, 2130838987, 2130838988, 2130838989, 2130838990,
			2130838991, 2130838992, 2130838993, 2130838994, 2130838995, 2130838996, 2130838997, 2130838998, 2130838999,
			2130839000, 2130839001, 2130839002, 2130839003, 2130839004, 2130839005, 2130839006, 2130839007, 2130839008,
			2130839009, 2130839010, 2130839011, 2130839012, 2130839013, 2130839014, 2130839015, 2130839016, 2130839017,
			2130839018, 2130839019, 2130839020, 2130839021, 2130839022, 2130839023, 2130839024, 2130839025, 2130839026,
			2130839027, 2130839028, 2130839029, 2130839030, 2130839031, 2130839032, 2130839033, 2130839034, 2130839035,
			2130839036, 2130839037, 2130839038, 2130839039, 2130839040, 2130839041, 2130839042, 2130839043, 2130839044,
			2130839045, 2130839046, 2130839047, 2130839048, 2130839049, 2130839050, 2130839051, 2130839052, 2130839053,
			2130839054, 2130839055, 2130839056, 2130839057, 2130839058, 2130839059, 2130839060, 2130839061, 2130839062,
			2130839063, 2130839064, 2130839065, 2130839066, 2130839067, 2130839068, 2130839069, 2130839070, 2130839071,
			2130839072, 2130839073, 2130839074, 2130839075, 2130839076, 2130839077, 2130839078, 2130839079, 2130839080,
			2130839081, 2130839082, 2130839083, 2130839084, 2130839085, 2130839086, 2130839087, 2130839088, 2130839089,
			2130839090, 2130839091, 2130839092, 2130839093, 2130839094, 2130839095, 2130839096, 2130839097, 2130839098,
			2130839099, 2130839100, 2130839101, 2130839102, 2130839103, 2130839104, 2130839105, 2130839106, 2130839107,
			2130839108, 2130839109, 2130839110, 2130839111, 2130839112, 2130839113, 2130839114, 2130839115, 2130839116,
			2130839117, 2130839118, 2130839119 };

	public static int[] badgeIconIds = { 2130839139, 2130839140, 2130839141, 2130839142, 2130839143, 2130839144, 2130839145,
			2130839146, 2130839147, 2130839148, 2130839149, 2130839150, 2130839151, 2130839152, 2130839153, 2130839154,
			2130839155, 2130839156, 2130839157, 2130839158, 2130839159, 2130839160, 2130839161, 2130839162, 2130839163,
			2130839164, 2130839165, 2130839166, 2130839167, 2130839168, 2130839169, 2130839170, 2130839171, 2130839172,
			2130839173, 2130839174, 2130839175, 2130839176, 2130839177, 2130839178, 2130839179, 2130839180, 2130839181,
			2130839182, 2130839183, 2130839184, 2130839185, 2130839186, 2130839187, 2130839188, 2130839189, 2130839190,
			2130839191, 2130839192, 2130839193, 2130839194, 2130839195, 2130839196, 2130839197, 2130839198, 2130839199,
			2130839200, 2130839201, 2130839202, 2130839203, 2130839204, 2130839205, 2130839206, 2130839207, 2130839208 };

	public static int[] emptyBadgeIds = {};

	public static int[] heroIconIds = { 2130838985, 2130838986, 2130838987, 2130838988, 2130838989, 2130838990, 2130838991,
			2130838992, 2130838993, 2130838994, 2130838995, 2130838996, 2130838997, 2130838998, 2130838999, 2130839000,
			2130839001, 2130839002, 2130839003, 2130839004, 2130839005, 2130839006, 2130839007, 2130839008, 2130839009,
			2130839010, 2130839011, 2130839012, 2130839013, 2130839014, 2130839015, 2130839016, 2130839017, 2130839018,
			2130839019, 2130839020, 2130839021, 2130839022, 2130839023, 2130839024, 2130839025, 2130839026, 2130839027,
			2130839028, 2130839029, 2130839030, 2130839031, 2130839032, 2130839033, 2130839034, 2130839035, 2130839007,
			2130839036, 2130839037, 2130839039, 2130839040, 2130839041, 2130839042, 2130839043, 2130839044, 2130839045,
			2130839046, 2130839047, 2130839048, 2130839049, 2130839050, 2130839051, 2130839051, 2130839052, 2130839054,
			2130839055, 2130839056, 2130839057, 2130839058, 2130839059, 2130839060, 2130839061, 2130839062, 2130839063,
			2130839064, 2130839065, 2130839066, 2130839067, 2130839068, 2130839069, 2130839070, 2130839071, 2130839072,
			2130839073, 2130839074, 2130839075, 2130839075, 2130839075, 2130839078, 2130839079, 2130839010, 2130839081,
			2130839082, 2130839083, 2130839037, 2130839037, 2130839086, 2130839087, 2130839088, 2130839089, 2130839090,
			2130839090, 2130839090, 2130839093, 2130839094, 2130839095, 2130839096, 2130839097, 2130839094, 2130839099,
			2130839100, 2130839101, 2130839102, 2130839037, 2130839037, 2130839037, 2130839106, 2130839107, 2130839108,
			2130839109, 2130839110, 2130839111, 2130839112, 2130839113, 2130839113, 2130839114, 2130839116, 2130839117,
			2130839118, 2130839119 };

	/**
	 * Read by getIconByIndex, which maps index "1".."5" (or null, as "1") to positions 0..4.
	 */
	public static int[] starIconIds = { 2130837586, 2130837586, 2130837586, 2130837586, 2130837586 };

	public static int[] unusedIconIds = {};

	public static int[] statusIconIds = { 2130839274, 2130839275, 2130839282, 2130839283, 2130839284, 2130839285, 2130839286,
			2130839287, 2130839288, 2130839289, 2130839276, 2130839277, 2130839278, 2130839279, 2130839280, 2130839281 };

	public static int[] hintIconIds = { 2130839275, 2130839282, 2130839283, 2130839284, 2130839285, 2130839286, 2130839287,
			2130839288, 2130839289, 2130839276, 2130839277, 2130839278 };

	public static int[] animationIds = { 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968612,
			2130968613, 2130968614, 2130968615, 2130968616, 2130968617, 2130968618, 2130968619, 2130968620, 2130968621,
			2130968622, 2130968623, 2130968624, 2130968625, 2130968626, 2130968627, 2130968628, 2130968629, 2130968630,
			2130968631, 2130968632, 2130968633, 2130968627, 2130968628, 2130968629, 2130968630, 2130968631, 2130968632,
			2130968633, 2130968631, 2130968632, 2130968633, 2130968627, 2130968628, 2130968629, 2130968630, 2130968631,
			2130968632, 2130968633 };

	public static int[] levelThresholds = { 10, 20, 30, 40, 50 };

	public static int[] levelSteps = { 5, 10, 15, 20, 25 };

	public static int[] textIds = { 2131297226, 2131297227, 2131297228, 2131297229, 2131297230, 2131297231, 2131297232,
			2131297233, 2131297234 };

	/** 命格种类1-4的属性图标：血、攻、防、内，与副本属性栏同序 */
	public static int[] emptyTextIds = { R.drawable.attr_xue, R.drawable.attr_gong, R.drawable.attr_fang, R.drawable.attr_nei };

	public static int[] buttonTextIds = { 2131297359, 2131297360, 2131297361, 2131297362, 2131297363, 2131297364, 2131297365,
			2131297366 };

	public static String[] blankLabels = { "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
			"", "", "" };

	/**
	 * Entries cycle through "1".."8": the entry at position i is (i mod 8) + 1, so position 9
	 * holds "2". The array has 28 entries, the same length as blankLabels and blankNames.
	 */
	public static String[] levelLabels = { "1", "2", "3", "4", "5", "6", "7",
			"8", "1", "2", "3", "4", "5", "6", "7", "8", "1", "2", "3", "4",
			"5", "6", "7", "8", "1", "2", "3", "4" };

	public static String[] blankNames = { "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
			"", "" };

	/**
	 * Maps status "1".."4" to 1, 5, 15 and 30; null or any other number gives 0. A non-numeric
	 * string throws NumberFormatException from Integer.valueOf.
	 */
	public static int getTierMinutes(String status) {
		int result = 0;
		if (status != null) {
			switch (Integer.valueOf(status)) {
			case 1:
				result = 1;
				break;
			case 2:
				result = 5;
				break;
			case 3:
				result = 15;
				break;
			case 4:
				result = 30;
				break;
			default:
				break;
			}
		}
		return result;
	}

	/**
	 * A null status is read as "0" and so gives 0. Statuses 1..4 give 3 × (status + 1): 6, 9, 12,
	 * 15.
	 */
	public static int getRankCapStep(String status) {
		int result;
		switch (Integer.valueOf(status == null ? "0" : status)) {
		case 1:
			result = 6;
			break;
		case 2:
			result = 9;
			break;
		case 3:
			result = 12;
			break;
		case 4:
			result = 15;
			break;
		default:
			result = 0;
			break;
		}
		return result;
	}

	/**
	 * Returns true whenever the path names a regular file, even if delete() itself fails. Missing
	 * paths and directories give false.
	 */
	public static boolean deleteFile(String path) {
		boolean deleted = false;
		File file = new File(path);
		if (file.isFile() && file.exists()) {
			file.delete();
			deleted = true;
		}
		return deleted;
	}

	/**
	 * 删除目录及其全部内容
	 */
	public static boolean deleteDirectory(String path) {
		boolean deleted = false;
		// Adds a trailing separator only when one is missing. java.io.File normalises the
		// separator away again, so both forms name the same directory.
		String dirPath = !path.endsWith(File.separator) ? path + File.separator : path;
		File dir = new File(dirPath);
		if (dir.exists() && dir.isDirectory()) {
			// Plain files go through deleteFile and subdirectories recurse into this method. The
			// loop stops at the first failure, so the remaining entries are left in place.
			File[] files = dir.listFiles();
			boolean ok = true;
			for (int i = 0; i < files.length; i++) {
				if (files[i].isFile()) {
					ok = deleteFile(files[i].getAbsolutePath());
					if (!ok) {
						break;
					}
				} else {
					ok = deleteDirectory(files[i].getAbsolutePath());
					if (!ok) {
						break;
					}
				}
			}
			// The directory itself is removed only after every child reported success. If
			// deleteFile returned true but the file survived, dir.delete() fails on the non-empty
			// directory and the result is false.
			if (ok && dir.delete()) {
				deleted = true;
			}
			return deleted;
		}
		return deleted;
	}

	/**
	 * 删除目录中的全部内容, 保留目录本身
	 */
	public static boolean clearDirectory(String path) {
		// Uses the same child-removal loop as deleteDirectory but never deletes the directory
		// itself. An empty directory gives true; a missing path or a plain file gives false.
		boolean cleared = false;
		String dirPath = !path.endsWith(File.separator) ? path + File.separator : path;
		File dir = new File(dirPath);
		if (dir.exists() && dir.isDirectory()) {
			File[] files = dir.listFiles();
			boolean ok = true;
			for (int i = 0; i < files.length; i++) {
				if (files[i].isFile()) {
					ok = deleteFile(files[i].getAbsolutePath());
					if (!ok) {
						break;
					}
				} else {
					ok = deleteDirectory(files[i].getAbsolutePath());
					if (!ok) {
						break;
					}
				}
			}
			if (ok) {
				cleared = true;
			}
			return cleared;
		}
		return cleared;
	}

	/**
	 * 安全解析Int
	 * 
	 * @param s
	 * @return
	 */
	public static int parseIntSafe(String s) {
		// Null, non-numeric and out-of-range input all fall into the catch and return 0, so a
		// result of 0 cannot be told apart from the input "0".
		int r = 0;
		try {
			r = Integer.parseInt(s);
		} catch (Exception ex) {
		}
		return r;
	}

	public static int parseLevelIndex(String sLevel) {
		// Returns the triangular index of the parsed number. For example, "7" gives
		// splitByTriangle(7) = [3, 1, 4] and so 3. Unparseable input becomes 0 and gives 0.
		return splitByTriangle(parseIntSafe(sLevel))[0];
	}

	/**
	 * 安全解析Long
	 * 
	 * @param s
	 * @return
	 */
	public static long parseLongSafe(String s) {
		// As with parseIntSafe, any failure, including null, yields 0L.
		long r = 0L;
		try {
			r = Long.parseLong(s);
		} catch (Exception ex) {
		}
		return r;
	}

	/**
	 * 按近似四舍五入规则转化double为int
	 * 
	 * @param r
	 * @return
	 */
	public static int roundToInt(double r) {
		// Math.round rounds halves upward, so 2.5 gives 3 and -2.5 gives -2. The long result is
		// cast to int, which wraps for values outside the int range.
		return (int) Math.round(r);
	}

	/**
	 * 返回使 total - 2^(n-1) * base 首次小于0的次数n
	 */
	public static int countDoublings(int total, int base) {
		// Example: total 10, base 3. The loop computes rest 7 (count 1), then 4 (count 2), then 10
		// - 12 = -2 (count 3), and returns 3. A negative total returns 1 at once. When total ≥ 0
		// the method needs base > 0, or rest never drops below zero.
		int rest = 0;
		int count = 0;
		while (rest >= 0) {
			rest = total - (int) Math.pow(2.0, count) * base;
			count++;
		}
		return count;
	}

	/**
	 * Each result is (2·level)^2.5 × m + 200, truncated to int. For type 1, m is 4, 2, 1, 0.5
	 * across qualities 1..4; type 2 uses half those values and type 3 uses double. Example: type
	 * 1, quality 3, level 2 gives 4^2.5 = 32, so 232. Unknown types or qualities leave value at 0,
	 * not 200.
	 */
	public static int calcIntensifyCost(int type, int quality, int level) {
		double value = 0.0;
		switch (type) {
		case 1:
			switch (quality) {
			case 1:
				value = Math.pow(level * 2, 2.5) * 4.0 + 200.0;
				break;
			case 2:
				value = Math.pow(level * 2, 2.5) * 2.0 + 200.0;
				break;
			case 3:
				value = Math.pow(level * 2, 2.5) + 200.0;
				break;
			case 4:
				value = Math.pow(level * 2, 2.5) * 0.5 + 200.0;
				break;
			default:
				break;
			}
			break;
		case 2:
			switch (quality) {
			case 1:
				value = Math.pow(level * 2, 2.5) * 2.0 + 200.0;
				break;
			case 2:
				value = Math.pow(level * 2, 2.5) + 200.0;
				break;
			case 3:
				value = Math.pow(level * 2, 2.5) * 0.5 + 200.0;
				break;
			case 4:
				value = Math.pow(level * 2, 2.5) * 0.25 + 200.0;
				break;
			default:
				break;
			}
			break;
		case 3:
			switch (quality) {
			case 1:
				value = Math.pow(level * 2, 2.5) * 8.0 + 200.0;
				break;
			case 2:
				value = Math.pow(level * 2, 2.5) * 4.0 + 200.0;
				break;
			case 3:
				value = Math.pow(level * 2, 2.5) * 2.0 + 200.0;
				break;
			case 4:
				value = Math.pow(level * 2, 2.5) + 200.0;
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
		return (int) value;
	}

	public static int countDoublings(int level, String quality) {
		// Base seconds plus 2^(level-1) times the cooldown for that quality. Quality "2" at level
		// 3 gives 90 + 4 × 480 = 2010; level 0 gives just 90. Negative levels make the power below
		// 1, which the int cast turns into 0.
		return level == 0 ? getBaseSeconds(String.valueOf(quality))
				: getBaseSeconds(String.valueOf(quality)) + (int) Math.pow(2.0, level - 1) * getCooldownSeconds(quality);
	}

	@SuppressLint("SimpleDateFormat")
	public static int getSecondsSince(String start, long curSecond) {
		// -2 marks null or unparseable input and -1 marks the "#" marker. Any other result is
		// curSecond minus the start time in epoch seconds, so curSecond must also be epoch
		// seconds.
		int seconds = -2;
		if (start == null) {
			return seconds;
		} else {
			if (start.equals("#")) {
				seconds = -1;
				return seconds;
			} else {
				// The parse uses the device's default time zone. SimpleDateFormat is lenient by
				// default, so out-of-range fields roll over instead of failing, and text after a
				// matching prefix is ignored.
				SimpleDateFormat formatter = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				Date startDate = null;
				try {
					startDate = formatter.parse(start);
					long start_seconds = startDate.getTime() / 1000;

					long s = curSecond - start_seconds;
					// The long difference is cast to int. A start time later than curSecond gives
					// a negative value.
					seconds = (int) s;
				} catch (ParseException e) {
					e.printStackTrace();
				} catch (java.text.ParseException e) {
					e.printStackTrace();
				}
			}
		}
		return seconds;
	}

	@SuppressLint("SimpleDateFormat")
	public static int getSecondsBetween(String start, String end) {
		// Uses the same sentinels as getSecondsSince, but only start is checked for "#". An end
		// time before the start gives a negative count.
		int seconds = -2;
		if (start == null || end == null) {
			return seconds;
		} else {
			if (start.equals("#")) {
				seconds = -1;
				return seconds;
			} else {
				SimpleDateFormat formatter = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				Date startDate = null;
				Date endDate = null;
				try {
					startDate = formatter.parse(start);
					long start_seconds = startDate.getTime() / 1000;
					endDate = formatter.parse(end);
					long end_seconds = endDate.getTime() / 1000;
					long s = end_seconds - start_seconds;
					seconds = (int) s;
				} catch (ParseException e) {
					e.printStackTrace();
				} catch (java.text.ParseException e) {
					e.printStackTrace();
				}
			}
		}
		return seconds;
	}

	/**
	 * 0: 未到时段, 1: 时段内, 2: 已过时段
	 */
	public static int getTimeSlot(String time, boolean morning) {
		// Takes the text after the first space and drops the colons, so "12:30:05" becomes 123005.
		// The input must contain a space, or the index 1 lookup throws.
		int iTime = Integer.valueOf(time.split(" ")[1].replace(":", ""));
		if (morning) {
			// Morning window is [120000, 130000), i.e. 12:00:00 up to but not including 13:00:00.
			// The other branch uses [190000, 200000) the same way.
			if (iTime < 120000) {
				return 0;
			} else {
				return (120000 <= iTime && iTime < 130000) ? 1 : 2;
			}
		} else {
			if (iTime < 190000) {
				return 0;
			} else {
				return (190000 <= iTime && iTime < 200000) ? 1 : 2;
			}
		}
	}

	/**
	 * 时间戳(秒), "#"返回-1, 无法解析返回-2
	 * 
	 * @param timeString
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static long parseTimestamp(String timeString) {
		// Same pattern and time-zone handling as getSecondsSince, returning epoch seconds.
		// Milliseconds are dropped by integer division.
		long second = -2;
		if (timeString == null) {
			return second;
		} else {
			if (timeString.equals("#")) {
				second = -1;
				return second;
			} else {
				SimpleDateFormat formatter = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				Date startDate = null;
				try {
					startDate = formatter.parse(timeString);
					second = startDate.getTime() / 1000;
				} catch (ParseException e) {
					e.printStackTrace();
				} catch (java.text.ParseException e) {
					e.printStackTrace();
				}

			}
		}
		return second;
	}

	public static EquInfo loadEquInfo(String code, Context ctx) {
		// A new DAO is built on every call. The lookup uses the code string exactly as passed.
		EquipDao2 dao = new EquipDao2(ctx);
		return dao.getEquInfo(code);
	}

	public static final ItemInfo2 buildCard(Context ctx, String newItem, String status,
			boolean sync, String id) {

		// The card starts from the raw string and status. Each branch below fills fields and sets
		// a numeric type; codes outside every range return it with its type unchanged.
		ItemInfo2 newCard = new ItemInfo2(newItem, status);
		// Integer.valueOf throws on non-numeric input. Math.abs makes "-1005" fall into the same
		// branch as "1005".
		int code = Math.abs(Integer.valueOf(newItem.trim()));

		if ((1000 <= code) && (code < 2000)) { // 弟子
			DiziDao2 diziDao = new DiziDao2(ctx);
			Dizi d = diziDao.getDizi(code + "");

			// With sync set, code and status are written through SoulDao. The Dizi record itself
			// is not inserted on this path.
			if (sync) {
				SoulDao m_SPDao = new SoulDao(ctx);
				m_SPDao.insert(code + "", status);
			}

			newCard.name = d.genName;
			newCard.icon = d.genId;
			newCard.quality = d.genRank;
			newCard.type = 1;
		}
		else if ((1999 < code) && (code < 3000)) { // 装备

			// The lookup gets newItem as given, not the parsed code, unlike the Dizi branch.
			EquInfo equ = loadEquInfo(newItem, ctx);

			// The caller's id is stored on the loaded object first, so a sync save below carries
			// that id.
			equ.id = id;

			newCard.name = equ.equName;
			newCard.icon = equ.equId;
			newCard.quality = equ.equRank;
			newCard.attack = equ.att;
			newCard.defense = equ.def;
			newCard.strategy = equ.hp;
			newCard.bonus = equ.equPrice;
			newCard.equipKind = equ.equType;
			newCard.type = 4;

			// genId is set to "0" just before the save, so the stored record starts with that
			// value.
			if (sync) {
				equ.genId = "0";
				saveEquInfo(equ, ctx);
			}

		} else if (((2999 < code) && (code < 4000))) { // 技能

			SkillInfo skill = loadSkillInfo(newItem, ctx);

			skill.id = id;

			newCard.name = skill.skillName;
			newCard.icon = skill.skillId;
			newCard.attack = skill.att;
			newCard.defense = skill.def;
			newCard.cure = skill.mag;
			newCard.wisdom = skill.str;
			newCard.quality = skill.skillRank;
			newCard.bonus = skill.skillPrice;
			newCard.skillKind = skill.skillType;
			newCard.type = 3;

			if (sync) {
				skill.genId = "0";
				saveSkillInfo(skill, ctx);
			}
		}

		else if (((3999 < code) && (code < 5000))) {

			CardDao m_CardDao = new CardDao(ctx);
			m_CardDao.fillCard(newCard);
			newCard.type = 0;
		}

		else if ((9999 < code) && (code < 20000) && !((15998 < code) && (code < 16500))
				|| (49999 < code) && (code < 60000)) {

			CardLoader m_CardDao = new CardLoader(ctx);
			m_CardDao.fillCard(newCard);
			newCard.type = 6;
		}

		else if ((29999 < code) && (code < 40000)) {

			// 最后一位为后缀
			newCard = new ItemInfo2(newItem.substring(0, newItem.length() - 1), status);

			SkillDao2 skillDao = new SkillDao2(ctx);
			skillDao.fillCard(newCard);
			newCard.type = 5;
			newCard.suffix = newItem.substring(newItem.length() - 1);
		}

		else if ((19999 < code) && (code < 30000)) {

			// Mirrors the 3xxxx branch: "20015" is looked up as "2001" with suffix "5". This
			// branch follows the 3xxxx one, but the two ranges do not overlap, so their order does
			// not matter.
			newCard = new ItemInfo2(newItem.substring(0, newItem.length() - 1), status);

			EquipDao2 equipDao = new EquipDao2(ctx);
			equipDao.fillCard(newCard);
			newCard.type = 9;
			newCard.suffix = newItem.substring(newItem.length() - 1);
		}

		else if ((15998 < code) && (code < 16500)) {

			// Only the type is set for codes 15999–16499; the name, icon and stats stay as the
			// constructor left them.
			newCard.type = 7;
		}
		return newCard;

	}

	public static String formatTwoDigits(int value) {
		// Pads to at least two digits and does not truncate: 7 gives "07", 123 gives "123", and -5
		// gives "-05".
		return new DecimalFormat("00").format(value);
	}

	// 随机名字
	public static String randomName(Context context) {
		String fname[] = context.getResources().getStringArray(2131427333);
		String mname[] = context.getResources().getStringArray(2131427334);
		String lname[] = context.getResources().getStringArray(2131427335);
		// Math.random() is below 1.0, so each index stays under its array length. An empty array
		// would still throw on index 0.
		int fm = (int) (Math.random() * (fname.length));
		int mm = (int) (Math.random() * (mname.length));
		int lm = (int) (Math.random() * (lname.length));
		return fname[fm] + mname[mm] + lname[lm];
	}

	public static String getEquipTypeName(EquInfo info) {
		String result = "";
		// Items whose refiningLevel parses above 0 go through the rank switch. All others use
		// getQualityLabel, which needs a non-null equRank.
		if (parseIntSafe(info.refiningLevel) > 0) {
			switch (parseIntSafe(info.equRank)) {
			case 1:
				result = "";
				break;
			case 2:
				result = "";
				break;
			default:
				break;
			}
		} else {
			result = getQualityLabel(info.equRank);
		}
		return result;
	}

	@SuppressLint("SimpleDateFormat")
	public static String formatDateDay(Long time) {
		Date date = new Date(time.longValue());
		// Digits are not pattern letters in SimpleDateFormat, so "00:00:00" is copied literally
		// after the day. The day is taken in the default time zone from epoch milliseconds, and a
		// null time fails when it is unboxed.
		return new SimpleDateFormat("yyyy-MM-dd 00:00:00").format(date);
	}

	/**
	 * 截断或补齐到指定长度, 每缺一位补两个空格
	 */
	public static String padRight(String src, int len) {
		int i = 0;
		// Null becomes an empty string with no padding. Otherwise each missing character adds two
		// spaces, so "ab" with len 4 gets four spaces; longer strings are cut to len characters.
		if (src == null) {
			src = "";
		} else {
			if (src.length() <= len) {
				for (; i < len - src.length(); i++) {
					src = src + "  ";
				}
				return src;
			}
			src = src.substring(0, len);
		}
		return src;
	}

	/**
	 * 收集列表中出现过的品级(不重复)
	 */
	public static List distinctFieldValues(List list) {
		// The element type is decided from the first element only, so a mixed list throws
		// ClassCastException once the cast loop meets another type. Values keep their order of
		// first appearance. A null or empty list, or an unknown element type, gives an empty list.
		List qualities = new ArrayList<>();
		if (list != null && !list.isEmpty()) {
			Object first = list.get(0);
			if (first instanceof EquInfo) {
				for (EquInfo info : (List<EquInfo>) list) {
					if (!qualities.contains(info.equRank)) {
						qualities.add(info.equRank);
					}
				}
				return qualities;
			}
			if (first instanceof SkillInfo) {
				for (SkillInfo info : (List<SkillInfo>) list) {
					if (!qualities.contains(info.skillRank)) {
						qualities.add(info.skillRank);
					}
				}
			} else if (first instanceof Dizi) {
				for (Dizi dizi : (List<Dizi>) list) {
					if (!qualities.contains(dizi.genRank)) {
						qualities.add(dizi.genRank);
					}
				}
			}
		}
		return qualities;
	}

	public static void initDiziSkill(Context ctx, Dizi d, String id) {

		SkillDao2 skillDao2 = new SkillDao2(ctx);
		// The skill is loaded by the Dizi's skillId and bound to it with place "1", then stored.
		// The Dizi's own fields are reset afterwards, and the Dizi is not saved here.
		SkillInfo skill = skillDao2.getSkillInfo(d.skillId);

		skill.id = id;
		skill.genId = d.genId;
		skill.genName = d.genName;
		skill.place = "1";

		SkillDao m_SkillDao = new SkillDao(ctx);
		m_SkillDao.insertSkill(skill, true);

		// The chained assignments copy each g* base stat into both the i* and pi* fields.
		d.idef = d.pidef = d.gdef;
		d.ihp = d.pihp = d.ghp;
		d.iatt = d.piatt = d.gatt;
		d.imag = d.pimag = d.gmag;

		d.genLevel = "1";
		d.genExp = "0";
		// Needed experience for level 1 is calcPower("1", rank). Rank "2" gives 1 × 3.0 + 50 = 53,
		// and rank "1" gives 52.4, which rounds to 52.
		d.genNextExp = calcPower(d.genLevel, d.genRank) + "";

		d.phase = "0";
		d.isUse = "false";
		d.genSumExp = "0";

		d.sumPrice = DiziStatCalculator.applyDelta(d.genPrice, skill.skillPrice, Boolean.valueOf(true));

	}

	/**
	 * 按总经验重新计算等级、当前经验与升级所需经验
	 */
	public static void computeDiziTiming(Dizi d) {

		// Walks up from level 1, subtracting each level's calcPower from the total. Example: rank
		// "2" with total 120 subtracts 53 (leaving 67, level 2), then 67 (leaving 0, level 3),
		// then 97 (leaving -97). That gives level 3, exp 0 and next 97. calcPower is at least 50
		// for levels ≥ 1, so the loop always ends.
		int l = 1;
		int cost = 0;

		String solTime = d.genSumExp == null ? "0" : d.genSumExp;
		int basetime = Integer.parseInt(solTime);

		while (basetime >= 0) {
			cost = calcPower(l + "", d.genRank);
			basetime -= cost;
			if (basetime >= 0) {
				l++;
			}
		}

		// Adding cost back undoes the last, failed subtraction. A negative total skips the loop
		// with cost 0, giving level 1, next "0" and that negative value as exp.
		d.genExp = (basetime + cost) + "";
		d.genLevel = l + "";
		d.genNextExp = cost + "";

	}

	/**
	 * 当前经验达到升级所需经验时升级，余下的经验带入下一级
	 */
	public static void refreshLevel(Dizi d) {
		// Carries surplus experience across several levels in one call. Level "1" with exp "120"
		// at rank "2" ends at level 3, exp 0 and next 97, the same as computeDiziTiming on total
		// 120. The strings must be numeric, or parseInt throws.
		int l = Integer.parseInt(d.genLevel);
		int exp = Integer.parseInt(d.genExp);
		int cost = calcPower(l + "", d.genRank);
		while (exp >= cost) {
			exp -= cost;
			l++;
			cost = calcPower(l + "", d.genRank);
		}
		d.genExp = exp + "";
		d.genLevel = l + "";
		d.genNextExp = cost + "";
	}

	public static void saveEquInfo(EquInfo mainEqu, Context mContext) {
		// A new DAO is built per call and insertEquip gets true as its flag; saveSkillInfo below
		// follows the same pattern.
		EquipDao ed = new EquipDao(mContext);
		ed.insertEquip(mainEqu, true);
	}

	public static void saveSkillInfo(SkillInfo skill, Context context) {
		SkillDao m_SkillDao = new SkillDao(context);
		m_SkillDao.insertSkill(skill, true);
	}

	public static void showSkillGrowth(SkillInfo info, TextView view, ImageView icon, int level) {
		// The four stats are parsed with Float.parseFloat, so a non-numeric value throws. Null
		// counts as 0.
		float attack;
		if (info.att != null) {
			attack = Float.parseFloat(info.att);
		} else {
			attack = 0.0F;
		}
		float defense;
		if (info.def != null) {
			defense = Float.parseFloat(info.def);
		} else {
			defense = 0.0F;
		}
		float wisdom;
		if (info.str != null) {
			wisdom = Float.parseFloat(info.str);
		} else {
			wisdom = 0.0F;
		}
		float cure;
		if (info.mag != null) {
			cure = Float.parseFloat(info.mag);
		} else {
			cure = 0.0F;
		}
		// Only the first positive stat is shown, checked in the order attack, defense, wisdom
		// (str), cure (mag). If none is positive the views are left untouched.
		if (attack > 0.0F) {
			// Resource ids here are literals, so they only match the generated R values of the
			// same build.
			icon.setImageResource(2130837936);
			// Growth is linear: base + buff × (level - 1). Attack "0.05" with attBuff "0.01" at
			// level 3 gives 0.07, shown as "+7%". Buffs go through parseDoubleSafe, so a missing
			// buff adds nothing.
			float value = (float) (attack + parseDoubleSafe(info.attBuff) * (level - 1));
			view.setText("+" + formatPercent(String.valueOf(value)));
		} else if (defense > 0.0F) {
			icon.setImageResource(2130837884);
			float value = (float) (defense + parseDoubleSafe(info.defBuff) * (level - 1));
			view.setText("+" + formatPercent(String.valueOf(value)));
		} else if (wisdom > 0.0F) {
			icon.setImageResource(2130838557);
			float value = (float) (wisdom + parseDoubleSafe(info.strBuff) * (level - 1));
			view.setText("+" + formatPercent(String.valueOf(value)));
		} else if (cure > 0.0F) {
			icon.setImageResource(2130838420);
			float value = (float) (cure + parseDoubleSafe(info.magBuff) * (level - 1));
			view.setText("+" + formatPercent(String.valueOf(value)));
		}
	}

	public static void showBonusIcon(Object o, TextView view, ImageView icon, Boolean showPlus) {
		String prefix;
		// Unboxing a null showPlus throws NullPointerException.
		if (showPlus) {
			prefix = "+";
		} else {
			prefix = "";
		}
		if (o instanceof EquInfo) {
			EquInfo info = (EquInfo) o;
			// For equipment, equType "1", "2" or "3" selects the raw att, def or hp text with no
			// percent formatting. Other equType values leave the views untouched.
			if (info.equType.equals("1")) {
				icon.setImageResource(2130837936);
				view.setText(prefix + info.att);
			} else if (info.equType.equals("2")) {
				icon.setImageResource(2130837884);
				view.setText(prefix + info.def);
			} else if (info.equType.equals("3")) {
				icon.setImageResource(2130839337);
				view.setText(prefix + info.hp);
			}
		}
		if (o instanceof SkillInfo) {
			SkillInfo info = (SkillInfo) o;
			// Skill values use the same first-positive order as showSkillGrowth but with no level
			// growth, and go through formatPercent.
			float attack = info.att != null ? Float.parseFloat(info.att) : 0.0F;
			float defense = info.def != null ? Float.parseFloat(info.def) : 0.0F;
			float wisdom = info.str != null ? Float.parseFloat(info.str) : 0.0F;
			float cure = info.mag != null ? Float.parseFloat(info.mag) : 0.0F;
			if (attack > 0.0F) {
				icon.setImageResource(2130837936);
				view.setText(prefix + formatPercent(info.att));
			} else if (defense > 0.0F) {
				icon.setImageResource(2130837884);
				view.setText(prefix + formatPercent(info.def));
			} else if (wisdom > 0.0F) {
				icon.setImageResource(2130838557);
				view.setText(prefix + formatPercent(info.str));
			} else if (cure > 0.0F) {
				icon.setImageResource(2130838420);
				view.setText(prefix + formatPercent(info.mag));
			}
		}
		if (o instanceof ItemInfo2) {
			ItemInfo2 card = (ItemInfo2) o;
			// A card whose equipKind is not "0" is shown like equipment, using attack, defense or
			// strategy. Otherwise it is shown like a skill with percent formatting, so equipKind
			// must be non-null.
			if (!card.equipKind.equals("0")) {
				if (card.equipKind.equals("1")) {
					icon.setImageResource(2130837936);
					view.setText(prefix + card.attack);
				} else if (card.equipKind.equals("2")) {
					icon.setImageResource(2130837884);
					view.setText(prefix + card.defense);
				} else if (card.equipKind.equals("3")) {
					icon.setImageResource(2130839337);
					view.setText(prefix + card.strategy);
				}
			} else {
				float attack = card.attack != null ? Float.parseFloat(card.attack) : 0.0F;
				float defense = card.defense != null ? Float.parseFloat(card.defense) : 0.0F;
				float wisdom = card.wisdom != null ? Float.parseFloat(card.wisdom) : 0.0F;
				float cure = card.cure != null ? Float.parseFloat(card.cure) : 0.0F;
				if (attack > 0.0F) {
					icon.setImageResource(2130837936);
					view.setText(prefix + formatPercent(card.attack));
				} else if (defense > 0.0F) {
					icon.setImageResource(2130837884);
					view.setText(prefix + formatPercent(card.defense));
				} else if (wisdom > 0.0F) {
					icon.setImageResource(2130838557);
					view.setText(prefix + formatPercent(card.wisdom));
				} else if (cure > 0.0F) {
					icon.setImageResource(2130838420);
					view.setText(prefix + formatPercent(card.cure));
				}
			}
		}
	}

	public static void sortList(List list, boolean ascending) {
		// Collections.sort sorts the list in place and keeps equal elements in their original
		// order. The ordering itself comes from ItemComparator.
		Collections.sort(list, new ItemComparator(Boolean.valueOf(ascending)));
	}

	public static int[] toHms(long second) {

		// Hours are not wrapped at 24: 3725 gives [1, 2, 5] and 90000 gives [25, 0, 0]. Negative
		// input gives negative parts.
		int hou = (int) (second / 3600);
		int min = (int) (second / 60 - (hou * 60));
		int sen = (int) (second % 60);

		return new int[] { hou, min, sen };

	}

	/**
	 * 装备主属性计算
	 * 
	 * @param level
	 * @param baseValue
	 * @return
	 */
	public static int scaleByLevel(int level, int baseValue) {
		// Levels 0 and 1 both return baseValue; level 3 returns baseValue × 4. A negative level
		// makes the power below 1, which the int cast turns into 0, so the result is 0.
		return level != 0 ? baseValue * (int) Math.pow(2, level - 1) : baseValue;
	}

	public static int getAppVersionCode(Context context) {
		int versionCode = 0;
		try {
			// Reads the versionCode of this app's own package. It stays 0 if the package lookup
			// fails.
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	public static int calcEquipTotal(EquInfo equInfo) {
		int cost = 0;
		int mLevel;
		int step2star;
		int step;
		try {
			mLevel = parseIntSafe(equInfo.equLevel);
			// Example: upgradeExp "60" gives splitExp(60)[0] = 2. With growth "3" and
			// refiningLevel "7" (parseLevelIndex 3, coefficient 2), step2star = (3 + 2) × 2 = 10.
			int val = splitExp(parseIntSafe(equInfo.upgradeExp))[0];
			step2star = (parseIntSafe(equInfo.growth) + getCoefficient(parseLevelIndex(equInfo.refiningLevel))) * val;
			step = 10;
		} catch (Exception ex) {
			return cost;
		}

		// 每满10级累加一次
		while (step <= mLevel) {
			step += 10;
			cost += step2star;
		}
		return cost;
	}

	/**
	 * 获取权势
	 * 
	 * @param level
	 * @param diziColor
	 * @return
	 */
	public static int calcPower(String level, String diziColor) {
		// Null level or colour is treated as 1. Level "10" with colour "3" gives 10^2.5 × 3.6 + 50
		// ≈ 1188.4, rounded to 1188. An unknown colour has multiplier 0, so the result is 50.
		int l = level == null ? 1 : Integer.parseInt(level);
		int dc = diziColor != null ? Integer.parseInt(diziColor) : 1;
		return roundToInt(Math.pow(l, 2.5) * getMultiplier(dc) + 50.0);
	}

	public static SkillInfo loadSkillInfo(String code, Context ctx) {
		// A new DAO is built on each call; the result is used unchecked by buildCard and
		// initDiziSkill.
		SkillDao2 dao = new SkillDao2(ctx);
		return dao.getSkillInfo(code);
	}

	/**
	 * 需要检查里面是否已经有该弟子
	 * 
	 * @param ctx
	 * @param newItem
	 * @param status
	 * @param sync
	 * @param id
	 * @return
	 */
	public static final ItemInfo2 buildCardWithCheck(Context ctx, String newItem, String status,
			boolean sync, String id) {

		// parseIntSafe turns bad input into 0, which goes on to buildCard, where Integer.valueOf
		// then throws. No abs is taken here, so "-1005" reaches buildCard's Dizi branch with its
		// SoulDao sync.
		int code = parseIntSafe(newItem.trim());

		ItemInfo2 newCard;

		if ((1000 <= code) && (code < 2000)) { // 弟子
			newCard = new ItemInfo2(newItem, status);

			DiziDao2 diziDao = new DiziDao2(ctx);
			Dizi d = diziDao.getDizi(code + "");

			if (sync) {
				// initDiziSkill must run before insertDizi so that the reset level, experience and
				// stats are what gets stored.
				initDiziSkill(ctx, d, id);
				DiziDao m_Dao = new DiziDao(ctx);
				m_Dao.insertDizi(d, true);
			}

			newCard.name = d.genName;
			newCard.icon = d.genId;
			newCard.quality = d.genRank;
			newCard.type = 1;
		} else {
			newCard = buildCard(ctx, newItem, status, sync, id);
		}

		return newCard;

	}

	@SuppressLint("SimpleDateFormat")
	public static String formatDateTime(String dateTime) {
		// Parses and re-formats with the same pattern. Lenient parsing rolls overflowing fields
		// forward, so an hour of 25 becomes 01 of the next day. Null or unparseable input returns
		// an empty string.
		String result = "";
		if (dateTime != null) {
			SimpleDateFormat formatter = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			Date sdate = null;
			try {
				sdate = formatter.parse(dateTime);
				String str = formatter.format(sdate);
				result = str;
			} catch (ParseException e) {
				e.printStackTrace();
			} catch (java.text.ParseException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 判断在该等级下第index个位置是否已开放
	 */
	public static boolean isTierUnlocked(String level, int index) {
		int levelNumber = Integer.valueOf(level);
		// Open slot counts by level: 1–3 give 2, 4–9 give 3, 10–15 give 4, 16–22 give 5, 23–30
		// give 6, 31–39 give 7, and 40 or more give 8. Example: level 12 opens indexes 0–3, so
		// index 4 is false. Levels below 1 also satisfy the first clause and get 2 slots.
		return levelNumber < 4 && index < 2 || levelNumber > 3 && levelNumber < 10 && index < 3
				|| levelNumber > 9 && levelNumber < 16 && index < 4 || levelNumber > 15 && levelNumber < 23 && index < 5
				|| levelNumber > 22 && levelNumber < 31 && index < 6 || levelNumber > 30 && levelNumber < 40 && index < 7
				|| levelNumber > 39 && index < 8;
	}

	/**
	 * 按 10, 40, 160... 逐级扣减, 返回阶数、余数与下一阶所需值
	 */
	public static int[] splitExp(int baseValue) {
		int[] result = new int[3];
		int i = 10;
		int n = 0;
		// Stage sizes are 10, 40, 160, … (×4 each time). Input 60 removes 10 and then 40, giving
		// [2, 10, 160]; input 0 gives [0, 0, 10]. result[2] is 10 × 4^n, the size of the next
		// stage.
		for (; i <= baseValue; baseValue -= i, i *= 4) {
			n++;
		}
		result[0] = n;
		result[1] = baseValue;
		result[2] = (int) (Math.pow(4.0, n) * 10.0);
		return result;
	}

	public static int[] toDhms(long second) {
		int[] result = new int[4];
		// 90061 seconds gives [1, 1, 1, 1]. Day and hour are removed before minutes, so only
		// seconds use the modulo.
		int day = (int) (second / 86400L);
		int hou = (int) (second / 3600L - day * 24);
		int min = (int) (second / 60L - day * 24 * 60 - hou * 60);
		int sen = (int) (second % 60L);
		result[0] = day;
		result[1] = hou;
		result[2] = min;
		result[3] = sen;
		return result;
	}

	/**
	 * 获取强化单次开销
	 */
	public static int calcEquipCost(EquInfo equ) {

		int cost = 0;

		try {
			int baseCost = parseIntSafe(equ.equPrice);
			int zzLevel = parseIntSafe(equ.equLevel);
			// Cost is (level - 1) × (price + price × refineIndex / 10) for rank "1", and /20 for
			// other ranks. Example: price 100, level 5, refiningLevel "3" (index 2) gives 4 × 120
			// = 480 for rank "1" and 440 otherwise. Level 1 costs 0. A null equRank is caught and
			// gives 0.
			cost = equ.equRank.equals("1")
					? roundToInt((zzLevel - 1) * (baseCost + baseCost * parseLevelIndex(equ.refiningLevel) / 10.0))
					: roundToInt((zzLevel - 1) * (baseCost + baseCost * parseLevelIndex(equ.refiningLevel) / 20.0));
		} catch (Exception ex) {
		}
		return cost;
	}

	public static Integer toQualityLevel(String qualityString) {

		Integer quality = 0;
		// "4", "3" and "2" map to the same number. Any other non-null string maps to 1, and null
		// throws.
		if (qualityString.equals("4") || qualityString.equals("")) {
			quality = 4;
		} else if (qualityString.equals("3") || qualityString.equals("")) {
			quality = 3;
		} else if (qualityString.equals("2") || qualityString.equals("")) {
			quality = 2;
		} else {
			quality = 1;
		}

		return quality;
	}

	public static String getRarityCode(int code) {
		// Eight-wide bands starting at 15000 give "1" to "3", and 15024–15027 give "4". Everything
		// else, including all codes outside 15000–15027, gives "5".
		return code >= 15000 && code < 15008 ? "1"
				: code >= 15008 && code < 15016 ? "2"
				: code >= 15016 && code < 15024 ? "3" : code >= 15024 && code < 15028 ? "4" : "5";
	}

	/**
	 * 忙等待指定毫秒数
	 */
	public static void sleepMillis(long millis) {
		// Spins on the wall clock, so the calling thread stays busy for the whole time. Zero or a
		// negative millis value returns at once.
		long currentTimeMillis = System.currentTimeMillis();
		while (System.currentTimeMillis() - currentTimeMillis < millis) {
		}
	}

	/**
	 * 弟子品级系数
	 * 
	 * @param n
	 * @return
	 */
	public static double getMultiplier(int n) {
		// Colours 1..4 give 2.4 + 0.6 × (n - 1); anything else gives 0, which leaves calcPower at
		// its +50 floor.
		double result = 0;
		switch (n) {
		case 1:
			result = 2.4;
			break;
		case 2:
			result = 3.0;
			break;
		case 3:
			result = 3.6;
			break;
		case 4:
			result = 4.2;
			break;
		default:
			break;
		}
		return result;
	}

	public static Integer getPriority(String status) {
		// Reverses the order: "1" gives 4, "2" gives 3, "3" gives 2, and anything else gives 1.
		// Null throws.
		return status.equals("1") ? 4 : status.equals("2") ? 3
				: status.equals("3") ? 2 : 1;
	}

	public static int getSkillPoints(int quality) {
		int result;
		// Qualities 1..4 give 1, 3, 9 and 18; any other value gives 0.
		switch (quality) {
		case 1:
			result = 1;
			break;
		case 2:
			result = 3;
			break;
		case 3:
			result = 9;
			break;
		case 4:
			result = 18;
			break;
		default:
			result = 0;
			break;
		}
		return result;
	}

	public static String getStatusLabel(String status) {
		return status.equals("1") ? "" : status.equals("2") ? "" : status.equals("3") ? "" : "";
	}

	public static int getCoefficient(int i) {
		int j = 1;
		// Indexes 1 and 2 keep the default 1. From 3 upward the value rises to 8 at index 10, with
		// 3 and 4 both giving 2. Any other index, including the 0 that parseLevelIndex returns for
		// unparseable input, gives 0.
		switch (i) {
		case 1:
		case 2:
			break;
		case 3:
			j = 2;
			break;
		case 4:
			j = 2;
			break;
		case 5:
			j = 3;
			break;
		case 6:
			j = 4;
			break;
		case 7:
			j = 5;
			break;
		case 8:
			j = 6;
			break;
		case 9:
			j = 7;
			break;
		case 10:
			j = 8;
			break;
		default:
			j = 0;
			break;
		}
		return j;
	}

	public static String getStarLabel(String status) {
		return status.equals("4") ? ""
				: status.equals("3") ? "" : status.equals("2") ? "" : "";
	}

	public static String getQualityLabel(String quality) {
		return quality.equals("1") ? "" : quality.equals("2") ? "" : quality.equals("3") ? "" : "";
	}

	/**
	 * 按三角分割算法将一个数分为三角数与尾数
	 * 
	 * @param number
	 * @return
	 */
	public static int[] splitByTriangle(int number) {
		int[] result = new int[3];
		int k;
		// k rises while number shrinks by k each step, so result[0] is the largest k with k(k+1)/2
		// ≤ number. Examples: 7 gives [3, 1, 4], 6 gives [3, 0, 4], 10 gives [4, 0, 5], and 0 or
		// any negative number gives [0, number, 1]. result[2] is always k + 1.
		for (k = 0; number > k; k++, number -= k) {
		}
		result[0] = k;
		result[1] = number;
		k++;
		result[2] = k;
		return result;
	}

	public static String formatSkillNames(String skillNameMessage) {
		String skillString = "";
		// Input without "#" returns an empty string even if it holds one name. split drops
		// trailing empty pieces, and only the first six names are kept.
		if (skillNameMessage != null && skillNameMessage.contains("#")) {
			String[] sns = skillNameMessage.split("[#]");
			int snz = sns.length <= 6 ? sns.length : 6;
			for (int i = 0; i < snz; i++) {
				skillString += (padRight(sns[i].trim(), 4) + " ");
				// 每3个换行
				if (i % 3 == 2 && i < 5) {
					skillString += "\n";
				}
			}
		}
		return skillString;
	}

	public static String getTitleByIndex(String levelString) {

		String judgeMess = "";
		int levelNum = 0;
		String[] e1 = {"", "", "", "", "", "",
				"", "", "", ""};
		String[] e2 = {"", "", "", "", "", "", "",
				"", "", ""};

		if (levelString != null) {
			levelNum = Integer.parseInt(levelString);
		}

		// Values 0–99 pick a tens entry and a units entry, so 47 reads e2[4] and e1[7]. A null
		// level counts as 0, and values outside 0–99 skip the lookup.
		if (levelNum >= 0 && levelNum < 100) {

			String desc1 = e2[levelNum / 10];
			String desc2 = e1[levelNum % 10];

			desc1 = desc1 + desc2;

			if (desc1.equals("")) {
				judgeMess = "";
			} else {
				judgeMess = desc1 + "";
			}
		}

		return judgeMess;
	}

	/**
	 * 小于1按百分比显示, 否则取整
	 */
	public static String formatPercent(String value) {
		// Values below 1 are shown as truncated percentages: 0.25 gives "25%", 0.999 gives "99%"
		// and -0.5 gives "-50%". Values of 1 or more are truncated, so 1.5 gives "1". A null value
		// throws.
		double parseDouble = Double.parseDouble(value);
		String result;
		if (parseDouble < 1.0) {
			result = String.valueOf((int) (parseDouble * 100.0)) + "%";
		} else {
			result = String.valueOf((int) parseDouble);
		}
		return result;
	}

	public static String replaceHash(String text) {
		// Each "#" becomes a line break, so "a#b" turns into two lines.
		return text.contains("#") ? text.replace("#", "\n") : text;
	}

	/**
	 * 安全解析Double
	 * 
	 * @param s
	 * @return
	 */
	public static double parseDoubleSafe(String s) {
		// Null and unparseable input both give 0.0.
		double r = 0;
		try {
			r = Double.parseDouble(s);
		} catch (Exception ex) {
		}
		return r;
	}

	public static final int getRangeType(String iid) {
		// Numbers here differ from buildCard's types: the 1000–1999 range gives 2 here, while
		// buildCard sets type 1. No abs is taken, so negative codes and anything outside 1000–4999
		// give 5. Non-numeric input throws.
		int i = Integer.valueOf(iid.trim());
		if ((1000 <= i) && (i < 2000)) { // 弟子
			return 2;
		} else if ((2000 <= i) && (i < 3000)) {
			return 4;
		} else if ((3000 <= i) && (i < 4000)) { // 技能
			return 3;
		} else if ((4000 <= i) && (i < 5000)) {
			return 0;
		} else {
			return 5;
		}
	}

	/**
	 * 根据等级计算解锁拳脚修行阶段
	 * 
	 * @param lvl
	 * @return
	 */
	public static int getTierIndex(String lvl) {
		int level = Integer.valueOf(lvl);
		// The result is 2 for levels 1–3 and stays 3 for 4–9, since the else-if test fails for
		// those. Levels 10 and above map to 4..8 with the same cut-offs as isTierUnlocked. Levels
		// below 1 enter the chain and end at 0.
		int result = 3;
		if ((level >= 1) && (level < 4)) {
			result = 2;
		} else if ((level <= 3) || (level >= 10)) {
			result = (level > 9 && level < 16) ? 4
					: (level > 15 && level < 23) ? 5
					: (level > 22 && level < 31) ? 6 : (level > 30 && level < 40) ? 7 : level >= 40 ? 8 : 0;
		}
		return result;
	}

	public static String getUnlockMessage(String levelString) {

		String unlockLevel = "";
		int levelNumber = 0;
		String[] m_UnlockLevel = { "1", "4", "10", "16", "23", "31", "40" };

		levelNumber = Integer.valueOf(levelString);

		// The message names the next unlock level, so level 12 mentions 16. Levels of 40 or more
		// return early with no message text.
		if (levelNumber >= 1 && levelNumber < 4) {
			unlockLevel = m_UnlockLevel[1];
		} else if (levelNumber >= 4 && levelNumber < 10) {
			unlockLevel = m_UnlockLevel[2];
		} else if (levelNumber >= 10 && levelNumber < 16) {
			unlockLevel = m_UnlockLevel[3];
		} else if (levelNumber >= 16 && levelNumber < 23) {
			unlockLevel = m_UnlockLevel[4];
		} else if (levelNumber >= 23 && levelNumber < 31) {
			unlockLevel = m_UnlockLevel[5];
		} else if (levelNumber >= 31 && levelNumber < 40) {
			unlockLevel = m_UnlockLevel[6];
		} else if (levelNumber >= 40) {
			return "";
		}

		String rankString = unlockLevel + "级就能解锁啦！";

		return "主公别心急,等到" + rankString;
	}

	public static Date parseDateTime(String timeString) {
		Date d;

		// Null or empty input returns the current time. Unparseable text leaves d null.
		if (timeString != null && timeString.length() >= 1) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			d = null;
			try {
				d = sdf.parse(timeString);
			} catch (ParseException e) {
				e.printStackTrace();
			} catch (java.text.ParseException e) {
				e.printStackTrace();
			}
		} else {
			d = new Date();
		}

		return d;

	}

	public static boolean isToday(String timeString) {

		// Year, month and day are compared in the default time zone. Null or empty input counts as
		// today, since parseDateTime returns the current time; unparseable text gives null, and
		// d.getYear() then throws.
		Date d = parseDateTime(timeString);
		Date now = new Date();
		return d.getYear() == now.getYear() && d.getMonth() == now.getMonth()
				&& d.getDate() == now.getDate();

	}

	public static int getIconByIndex(String index) {

		int resId = 0;
		if (index == null) {
			resId = 0;
		} else {
			// "1" gives position 0 and null also gives 0. Any index outside "1".."5" throws
			// ArrayIndexOutOfBoundsException.
			resId = Integer.parseInt(index) - 1;
		}

		return starIconIds[resId];
	}

	public static int getCooldownSeconds(String quality) {
		// Cooldown halves from quality "1" to "4": 960, 480, 240, 120. Any other string takes the
		// last value.
		return quality.equals("1") ? 960 : quality.equals("2") ? 480 : quality.equals("3") ? 240 : 120;
	}

	public static int getBaseSeconds(String quality) {
		// Base seconds for qualities "1".."4" are 120, 90, 60 and 30; these feed the first term of
		// countDoublings(int, String).
		return quality.equals("1") ? 120 : quality.equals("2") ? 90 : quality.equals("3") ? 60 : 30;
	}

	public static int getIconRes(String bpString) {
		// "1".."4" index the four drawables in emptyTextIds; null gives a fixed resource id. Other
		// values throw.
		return bpString != null ? emptyTextIds[Integer.valueOf(bpString).intValue() - 1] : 2130837865;
	}

	public static String getTypeLabel(String type) {
		String result = "";
		if (type != null) {
			if (type.equals("1")) {
				result = "";
			} else if (type.equals("2")) {
				result = "";
			} else if (type.equals("3")) {
				result = "";
			}
		}
		return result;
	}

	public static String encryptText(String str) {
		try {
			// If the call throws, the input comes back unchanged, so the result does not show
			// whether it was encrypted.
			str = CryptoUtil.encrypt(str, "YOUR_KEY_HERE");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

	public static String decryptText(String str) {
		try {
			// As in encryptText, a failure returns the input string as it was.
			str = CryptoUtil.decrypt(str, "YOUR_KEY_HERE");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

	public static int parseDoubleToInt(String s) {
		// The value is truncated toward zero: "3.9" gives 3 and "-3.9" gives -3. Null gives 0, and
		// non-numeric text throws.
		return s == null ? 0 : (int) Double.parseDouble(s);
	}

	public static int getExpRequirement(String level) {
		int mCurLevel2;
		if (level == null) {
			mCurLevel2 = 0;
		} else {
			mCurLevel2 = Integer.parseInt(level);
		}
		int result;
		// Level 1 needs 5; any other level needs (level - 1) × 15, so level 4 needs 45. A null
		// level counts as 0 and gives -15.
		if (mCurLevel2 == 1) {
			result = 5;
		} else {
			mCurLevel2--;
			result = mCurLevel2 * 15;
		}
		return result;
	}
}
