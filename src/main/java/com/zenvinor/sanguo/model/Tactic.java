package com.zenvinor.sanguo.model;

/**
 * Tactic类用于存储阵法的信息。
 */
public class Tactic {
  public int first;
  public int isUse;
  public int numberOne;
  public int numberTwo;
  public int tacticsGrade;
  public int tacticsId;
  public int tacticsLv;
  public int valueOne;
  public int valueOneInit;
  public int valueTwo;
  public int valueTwoInit;
}
