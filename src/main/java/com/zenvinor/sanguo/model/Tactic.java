package com.zenvinor.sanguo.model;

/**
 * Tactic类用于存储阵法的信息。
 */
public class Tactic {
  public int attack;
  public int attackGrowth;
  public int attackType;
  public int defense;
  public int defenseGrowth;
  public int defenseType;
  public int equipped;
  public int first;
  public int growthType;
  public int isUse;
  public int level;
  public int numberOne;
  public int numberTwo;
  public int step;
  public int tacticsGrade;
  public int tacticsId;
  public int tacticsLv;
  public int valueOne;
  public int valueOneInit;
  public int valueTwo;
  public int valueTwoInit;
}
