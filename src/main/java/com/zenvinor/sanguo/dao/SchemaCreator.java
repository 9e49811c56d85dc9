/*
 * Creates the game's SQLite tables and seeds their fixed base data through the database passed to
 * the constructor. createTables first issues a CREATE TABLE IF NOT EXISTS for each table, then
 * fills dizi_base, skill_base, equ_base, yuan_base and goods with "insert or ignore" statements,
 * so the tables must exist before the inserts run. Both forms skip what is already present, so
 * calling createTables again adds no duplicate seed rows and leaves existing ones unchanged, even
 * where the values here differ.
 */
package com.zenvinor.sanguo.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class SchemaCreator {

	/**
	 * The open database that every statement in createTables runs against; the caller owns it and
	 * it is never closed here.
	 */
	private SQLiteDatabase database;
	public SchemaCreator(SQLiteDatabase db, Context ct){
		database =db;
	}
	
	/**
	 * 创建数据库table
	 */
	public void createTables(int i) {
		// The player-side tables get no rows here. Most of their columns are text, so numbers such
		// as GenEXP or IATT are stored and read back as strings. Only _id, Place, SoulCount, and
		// the koujue and kismet ID and level columns are integers. execSQL throws on an SQL error
		// and nothing here catches it, so one failing statement stops all the steps after it.
		database.execSQL("create table IF NOT EXISTS dizi (_id integer primary key autoincrement, GenId text , GenName text ,GenTrait text , GenLevel text ,GenRank text , GenEXP text ,GenNexEXP text, IHP text , IATT text ,IDEF text, IMAG text , PIHP text , PIATT text ,PIDEF text, PIMAG text ,GHP text,GATT text,GDEF text,GMAG text,IsPrimary text,GenOrderNum text,IHP1 text,IATT1 text ,IDEF1 text , IMAG1 text ,Fate text, XGFNDirections text ,GenDirections text , IsUse text ,SumPrice text , GenSumEXP text ,GenPrice text ,Phase text ,CAP text ,pyd text,book text,SkillID text ,SkillName text,SkillRank text,SkillLevel text,SkillType text,ATT text,DEF text,STR text,MAG text,SkillDirections text);");
		database.execSQL("create table IF NOT EXISTS skill (_id integer primary key autoincrement, ID text,GenId text , GenName text ,SkillID text , SkillName text , SkillType text , SkillRank text , SkillLevel text ,SkillPrice text,HitChance text, ATT text , DEF text , MAG text , STR text ,Place integer,SkillDirections text ,XGFNDirections text ,exp text);");
		database.execSQL("create table IF NOT EXISTS equ (_id integer primary key autoincrement, ID text,GenID text,EquID text ,GenName text,EquName text ,EquType text ,EquRank text ,EquLevel text ,EquPrice text ,HP text ,ATT text ,DEF text ,MAG text ,Place integer,EquDirections text ,XGFNDirections text ,EquNum text ,EquRefining text ,Crit text ,refiningLevel text ,refiningValue text,God text);");
		database.execSQL("create table IF NOT EXISTS chenghao (_id integer primary key autoincrement, TitleID text,TitleName text , NowLevel text ,GetVIG text , UpgradeCON text , UpgradeVIG text);");
		database.execSQL("create table IF NOT EXISTS hunpo (_id integer primary key autoincrement, SoulGenID text , GenName text ,GenRank text , SoulCount integer,SkillID text);");

		// The integer columns here default to 0, so a row inserted without them reads back 0
		// rather than null.
		database.execSQL("create table IF NOT EXISTS koujue (_id integer primary key autoincrement, ID integer default 0 ,IHPLevel integer default 0 , IATTLevel integer default 0 ,IDEFLevel integer default 0 ,IMAGLevel integer default 0 ,IHP text ,IATT text ,IDEF text,IMAG text ,IHPEXP text ,IHPNEXTEXP text ,IATTEXP text ,IATTNEXTEXP text ,IDEFEXP text,IDEFNEXTEXP text ,IMAGEXP text , IMAGNEXTEXP text , GroupID text);");
		database.execSQL("create table IF NOT EXISTS kismet (_id integer primary key autoincrement, ID integer default 0 ,GenID text ,KismetID text,KismetLV text,KismetType text,KismetValue text,Place integer default 0,KismetArea text,KismetEXP text,Kismetgrade text,KismetName text);");

		// 基础数据: the fixed data of each general, skill, equipment and goods code, which the *_base
		// joins and DiziDao2, SkillDao2, EquipDao2, CardDao and YuanBaseReader read. A few rows of each ship here.
		database.execSQL("create table IF NOT EXISTS dizi_base (_id integer primary key autoincrement, GenId text unique, GenName text, GenRank text, GHP text, GATT text, GDEF text, GMAG text, XGFNDirections text, GenDirections text, GenPrice text, book text, SkillID text, Fate text default '');");
		// SkillID, EquID and GoodsID are unique in the same way, which is what lets the seed loops
		// below be rerun without adding rows.
		database.execSQL("create table IF NOT EXISTS skill_base (_id integer primary key autoincrement, SkillID text unique, SkillName text, SkillType text, SkillRank text, ATT text, DEF text, MAG text, STR text, SkillPrice text, SkillDirections text, XGFNDirections text, ATTBuff text, DEFBuff text, MAGBuff text, STRBuff text);");
		database.execSQL("create table IF NOT EXISTS equ_base (_id integer primary key autoincrement, EquID text unique, EquName text, EquType text, EquRank text, HP text, ATT text, DEF text, MAG text, EquPrice text, EquDirections text, XGFNDirections text);");
		database.execSQL("create table IF NOT EXISTS goods (_id integer primary key autoincrement, GoodsID text unique, name text, explain text, GoodsNum text, GoodsPrice text, Glevel text, GVIP text);");
		// 缘: a general's bonus when he is joined by the generals (NtypeID 1), wears the equipment (2)
		// or knows the skill (3) named in ALLID; addtype is the stat and addValue its percent.
		database.execSQL("create table IF NOT EXISTS yuan_base (_id integer primary key autoincrement, GenID text, ALLID text, addtype text, addValue text, explain text, NtypeID text, unique (GenID, ALLID));");
		// Values follow the insert's column order: GenId, GenName, GenRank, GHP, GATT, GDEF, GMAG,
		// XGFNDirections, GenDirections, GenPrice, book, SkillID. Row 1001, for example, stores
		// GenRank "4", GHP "60", GATT "30", GDEF "20", GMAG "10", GenPrice "5000" and SkillID
		// "3001". Every SkillID used falls in 3001 to 3003, the three skill_base rows seeded
		// below.
		String[][] generals = {
				{ "1001", "关羽", "4", "60", "30", "20", "10", "武圣", "五虎上将之首", "5000", "春秋", "3001" },
				{ "1002", "张飞", "3", "70", "28", "18", "6", "猛将", "燕人张翼德", "3000", "兵书", "3002" },
				{ "1003", "诸葛亮", "4", "40", "10", "15", "35", "卧龙", "蜀汉丞相", "5000", "兵法", "3003" },
				{ "1004", "赵云", "3", "55", "26", "22", "8", "常胜", "常山赵子龙", "3000", "枪谱", "3001" },
				{ "1005", "廖化", "1", "30", "12", "10", "5", "先锋", "蜀汉老将", "500", "兵书", "3002" },
				{ "1006", "马超", "3", "60", "27", "17", "7", "锦马", "西凉猛将", "3000", "兵书", "3001" },
				{ "1007", "黄忠", "3", "55", "27", "16", "8", "神射", "老当益壮", "3000", "兵书", "3001" },
				{ "1008", "魏延", "2", "50", "22", "16", "6", "反骨", "汉中太守", "1000", "兵书", "3002" },
				{ "1012", "吕布", "4", "70", "32", "20", "6", "飞将", "人中吕布", "5000", "兵书", "3001" },
				{ "1016", "姜维", "3", "50", "22", "18", "16", "麒麟", "蜀汉大将军", "3000", "兵法", "3003" },
				{ "1023", "周瑜", "4", "45", "14", "15", "32", "都督", "美周郎", "5000", "兵法", "3003" },
				{ "1026", "司马懿", "4", "45", "12", "18", "33", "冢虎", "魏国太尉", "5000", "兵法", "3003" },
				{ "1029", "庞统", "3", "40", "10", "14", "30", "凤雏", "蜀汉军师", "3000", "兵法", "3003" },
				{ "1041", "典韦", "3", "65", "26", "20", "4", "恶来", "曹操护卫", "3000", "兵书", "3002" },
				{ "1043", "许褚", "3", "65", "25", "21", "4", "虎痴", "曹操护卫", "3000", "兵书", "3002" },
				{ "1044", "张辽", "3", "55", "25", "19", "8", "威震", "魏国名将", "3000", "兵书", "3001" },
				{ "1045", "刘备", "3", "50", "20", "20", "15", "仁德", "蜀汉之主", "3000", "兵书", "3002" },
				{ "1054", "曹操", "3", "50", "22", "18", "15", "奸雄", "魏武帝", "3000", "兵法", "3003" },
				{ "1063", "孙权", "3", "50", "18", "22", "15", "坐断", "东吴之主", "3000", "兵书", "3001" } };
		// Values are bound as arguments instead of being pasted into the SQL text, so names need
		// no quoting.
		for (String[] g : generals) {
			database.execSQL("insert or ignore into dizi_base (GenId,GenName,GenRank,GHP,GATT,GDEF,GMAG,XGFNDirections,GenDirections,GenPrice,book,SkillID) values (?,?,?,?,?,?,?,?,?,?,?,?)", g);
		}
		// Values follow SkillID, SkillName, SkillType, SkillRank, ATT, DEF, MAG, STR, SkillPrice,
		// SkillDirections, XGFNDirections, ATTBuff, DEFBuff, MAGBuff, STRBuff. For 3001 that gives
		// type "1", rank "4", ATT "0.2", price "800" and ATTBuff "0.1". Skill stats are fractions,
		// unlike the whole numbers stored for generals.
		String[][] skills = {
				{ "3001", "青龙斩", "1", "4", "0.2", "0", "0", "0", "800", "攻击单体", "武圣", "0.1", "0", "0", "0" },
				{ "3002", "咆哮", "2", "3", "0.1", "0.1", "0", "0", "500", "攻击一列", "猛将", "0", "0.1", "0", "0" },
				{ "3003", "八阵图", "3", "4", "0", "0", "0.25", "0", "800", "攻击全体", "卧龙", "0", "0", "0.1", "0" } };
		for (String[] k : skills) {
			database.execSQL("insert or ignore into skill_base (SkillID,SkillName,SkillType,SkillRank,ATT,DEF,MAG,STR,SkillPrice,SkillDirections,XGFNDirections,ATTBuff,DEFBuff,MAGBuff,STRBuff) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", k);
		}
		// Values follow EquID, EquName, EquType, EquRank, HP, ATT, DEF, MAG, EquPrice,
		// EquDirections, XGFNDirections. For 2002 that gives type "2", rank "2", HP "50", DEF "20"
		// and price "400", with XGFNDirections left empty.
		String[][] equips = {
				{ "2001", "青龙偃月刀", "1", "4", "0", "40", "0", "0", "1000", "关羽之刀", "武圣" },
				{ "2002", "锁子甲", "2", "2", "50", "0", "20", "0", "400", "铁甲", "" },
				{ "2003", "孟德新书", "3", "3", "0", "0", "0", "30", "600", "兵书", "" } };
		for (String[] e : equips) {
			database.execSQL("insert or ignore into equ_base (EquID,EquName,EquType,EquRank,HP,ATT,DEF,MAG,EquPrice,EquDirections,XGFNDirections) values (?,?,?,?,?,?,?,?,?,?,?)", e);
		}
		// The one yuan_base row is for general 1001 and is keyed by the unique (GenID, ALLID)
		// pair, so reruns skip it. With NtypeID "2", addtype "2" and addValue "10", it is a 10
		// percent bonus tied to equipment.
		database.execSQL("insert or ignore into yuan_base (GenID,ALLID,addtype,addValue,explain,NtypeID) values (?,?,?,?,?,?)",
				new String[] { "1001", "青龙偃月刀", "2", "10", "武圣：青龙偃月刀", "2" });
		// Values follow GoodsID, name, explain, GoodsNum, GoodsPrice, Glevel, GVIP. Every row
		// starts with GoodsNum "0" and GVIP "0", and 4036 and 4037 carry GoodsPrice "0".
		String[][] goods = {
				{ "20", "铁矿石", "装备精炼材料", "0", "100", "1", "0" },
				{ "21", "铜矿石", "装备精炼材料", "0", "150", "2", "0" },
				{ "29", "强化石", "装备精炼材料", "0", "100", "1", "0" },
				{ "30", "精炼石", "装备精炼材料", "0", "200", "2", "0" },
				{ "40", "玉石", "装备精炼材料", "0", "300", "1", "0" },
				{ "4000", "金宝箱", "用金钥匙打开", "0", "500", "1", "0" },
				{ "4004", "金钥匙", "打开金宝箱", "0", "100", "1", "0" },
				{ "4012", "改名卡", "修改主公的名字", "0", "100", "1", "0" },
				{ "4016", "体力丹", "恢复体力", "0", "100", "1", "0" },
				{ "4036", "银两", "银两", "0", "0", "1", "0" },
				{ "4037", "元宝", "元宝", "0", "0", "1", "0" } };
		for (String[] g : goods) {
			database.execSQL("insert or ignore into goods (GoodsID,name,explain,GoodsNum,GoodsPrice,Glevel,GVIP) values (?,?,?,?,?,?,?)", g);
		}
	}
	
}
