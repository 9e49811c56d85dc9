package com.zenvinor.sanguo.model;

import java.io.Serializable;

/**
 * EsotericaInfo类用于存储口诀（秘籍）的等级、经验与属性加成。
 */
public class EsotericaInfo implements Serializable {
  public String att;
  public String attackBonus;
  public String attackLevel;
  public String attackName;
  public String attackProgress;
  public String attExp;
  public String attLevel;
  public String attNextExp;
  public String bloodLevel;
  public String bloodName;
  public String bloodProgress;
  public String def;
  public String defenseLevel;
  public String defenseName;
  public String defenseProgress;
  public String defExp;
  public String defLevel;
  public String defNextExp;
  public String forceBonus;
  public String groupId;
  public String hp;
  public String hpExp;
  public String hpLevel;
  public String hpNextExp;
  public String iatt;
  public String iattExp;
  public String iattLevel;
  public String iattNextExp;
  public String iattShow;
  public String id;
  public String idef;
  public String idefExp;
  public String idefLevel;
  public String idefNextExp;
  public String idefShow;
  public String ihp;
  public String ihpExp;
  public String ihpLevel;
  public String ihpNextExp;
  public String ihpShow;
  public String imag;
  public String imagExp;
  public String imagLevel;
  public String imagNextExp;
  public String imagShow;
  public String intellectBonus;
  public String level10Open;
  public String level15Open;
  public String level20Open;
  public String level25Open;
  public String mag;
  public String magExp;
  public String magLevel;
  public String magNextExp;
  public String staminaBonus;
  public String strategyLevel;
  public String strategyName;
  public String strategyProgress;
}
