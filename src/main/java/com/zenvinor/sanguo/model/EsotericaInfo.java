package com.zenvinor.sanguo.model;

import java.io.Serializable;

/**
 * EsotericaInfo类用于存储口诀（秘籍）的等级、经验与属性加成。
 */
public class EsotericaInfo implements Serializable {
  public String att;
  public String attExp;
  public String attLevel;
  public String attNextExp;
  public String def;
  public String defExp;
  public String defLevel;
  public String defNextExp;
  public String groupId;
  public String hp;
  public String hpExp;
  public String hpLevel;
  public String hpNextExp;
  public String iattShow;
  public String id;
  public String idefShow;
  public String ihpShow;
  public String imagShow;
  public String level10Open;
  public String level15Open;
  public String level20Open;
  public String level25Open;
  public String mag;
  public String magExp;
  public String magLevel;
  public String magNextExp;
}
