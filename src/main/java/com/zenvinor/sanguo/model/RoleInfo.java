package com.zenvinor.sanguo.model;

/** 
 * RoleInfo类用于存储玩家角色的基本信息。
 */
public class RoleInfo {
  /** 玩家名称 */
  public String name;

  /** 角色标题 */
  public String title;

  /** 玩家等级 */
  public int level;

  /** VIP等级 */
  public int vip;

  /** 玩家昵称 */
  public String nickname;

  /**
   * 默认构造函数
   */
  public RoleInfo() {
    // 默认构造函数
  }

  /**
   * 带昵称的构造函数
   * 
   * @param nickname 玩家昵称
   */
  public RoleInfo(String nickname) {
    // Only nickname is set here. level and vip stay 0, and name and title stay null.
    this.nickname = nickname;
  }
}
