package com.zenvinor.sanguo.model;

/**
 * GroupInfo类用于存储玩家队伍（主公）的信息。
 * The fields stand in the order of the GetGroupInfo record that ItemStringParser splits on ";".
 */
public class GroupInfo {
  public String groupId;
  public String groupName;
  public String level;
  public String vipLevel;
  /** 元宝 */
  public String gold;
  /** 银两 */
  public String silver;
  /** 培养丹 */
  public String pillCount;
  public String qinghua;
  /** 体力: "current/max" in the record */
  public String stamina;
  public String maxStamina;
  /** 元气: "current/max" in the record */
  public String vitality;
  public String maxEnergy;
  public String tokens;
  /** 普通、秘字传功书的数量 */
  public String putongCount;
  public String miziCount;
  /** 掠夺银两的次数 */
  public String lootCount;
  public int experience;
  public String blood;
  /** "0": no alliance */
  public String allianceId;
  public String payType;
  public String firstRecharge;
  /** 阵法点数 */
  public int goodsNum;
  public String tipCount;
  /** Times ("yyyy-MM-dd HH:mm:ss") when stamina and vitality are full again. */
  public String startTime;
  public String endTime;
  public String flag;

  public String fightPower;
  public String formationSummary;
  public String messengerFlag;
}
