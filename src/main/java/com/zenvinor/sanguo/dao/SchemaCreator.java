package com.zenvinor.sanguo.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Creates the local game tables on the supplied database. It only holds the handle and does not
 * open or close it.
 */
public class SchemaCreator {

	private SQLiteDatabase database;
	public SchemaCreator(SQLiteDatabase db, Context ct){
		database =db;
	}
	
	/**
	 * 创建数据库table
	 */
	public void createTables(int i) {
		// IF NOT EXISTS makes every statement safe to rerun on each start. An existing table keeps
		// its old columns, though, so a column added here never reaches databases created earlier.
		database.execSQL("create table IF NOT EXISTS dizi (_id integer primary key autoincrement, GenId text , GenName text ,GenTrait text , GenLevel text ,GenRank text , GenEXP text ,GenNexEXP text, IHP text , IATT text ,IDEF text, IMAG text , PIHP text , PIATT text ,PIDEF text, PIMAG text ,GHP text,GATT text,GDEF text,GMAG text,IsPrimary text,GenOrderNum text,IHP1 text,IATT1 text ,IDEF1 text , IMAG1 text ,Fate text, XGFNDirections text ,GenDirections text , IsUse text ,SumPrice text , GenSumEXP text ,GenPrice text ,Phase text ,CAP text ,pyd text,book text,SkillID text ,SkillName text,SkillRank text,SkillLevel text,SkillType text,ATT text,DEF text,STR text,MAG text,SkillDirections text);");
		database.execSQL("create table IF NOT EXISTS skill (_id integer primary key autoincrement, ID text,GenId text , GenName text ,SkillID text , SkillName text , SkillType text , SkillRank text , SkillLevel text ,SkillPrice text,HitChance text, ATT text , DEF text , MAG text , STR text ,Place integer,SkillDirections text ,XGFNDirections text ,exp text);");
		database.execSQL("create table IF NOT EXISTS equ (_id integer primary key autoincrement, ID text,GenID text,EquID text ,GenName text,EquName text ,EquType text ,EquRank text ,EquLevel text ,EquPrice text ,HP text ,ATT text ,DEF text ,MAG text ,Place integer,EquDirections text ,XGFNDirections text ,EquNum text ,EquRefining text ,Crit text ,refiningLevel text ,refiningValue text,God text);");
		database.execSQL("create table IF NOT EXISTS chenghao (_id integer primary key autoincrement, TitleID text,TitleName text , NowLevel text ,GetVIG text , UpgradeCON text , UpgradeVIG text);");
		database.execSQL("create table IF NOT EXISTS hunpo (_id integer primary key autoincrement, SoulGenID text , GenName text ,GenRank text , SoulCount integer,SkillID text);");

		// The level columns default to 0, so rows inserted without them still read as numbers. The
		// other stats are stored as text and must be parsed by readers.
		database.execSQL("create table IF NOT EXISTS koujue (_id integer primary key autoincrement, ID integer default 0 ,IHPLevel integer default 0 , IATTLevel integer default 0 ,IDEFLevel integer default 0 ,IMAGLevel integer default 0 ,IHP text ,IATT text ,IDEF text,IMAG text ,IHPEXP text ,IHPNEXTEXP text ,IATTEXP text ,IATTNEXTEXP text ,IDEFEXP text,IDEFNEXTEXP text ,IMAGEXP text , IMAGNEXTEXP text , GroupID text);");
		database.execSQL("create table IF NOT EXISTS kismet (_id integer primary key autoincrement, ID integer default 0 ,GenID text ,KismetID text,KismetLV text,KismetType text,KismetValue text,Place integer default 0,KismetArea text,KismetEXP text,Kismetgrade text,KismetName text);");
	}
	
}
