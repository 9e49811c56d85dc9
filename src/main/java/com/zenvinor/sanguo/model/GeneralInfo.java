/*
 * Holds five public String fields; level, force and intellect stay unparsed text.
 */
package com.zenvinor.sanguo.model;

/**
 * GeneralInfo类用于存储将领的基本信息。
 */
public class GeneralInfo {
  public String id;
  public String name;
  public String level;
  public String force;
  public String intellect;
}
