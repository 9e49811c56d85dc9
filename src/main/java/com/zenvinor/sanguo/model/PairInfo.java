/*
 * Holds one key and one value, both public Strings, with no behaviour.
 */
package com.zenvinor.sanguo.model;

/** 
 * PairInfo类用于存储键值对信息。
 */
public class PairInfo {
  public String key;
  public String value;
}
