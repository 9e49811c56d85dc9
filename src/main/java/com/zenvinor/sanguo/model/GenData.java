package com.zenvinor.sanguo.model;

import java.util.List;

/**
 * GenData类用于存储将领数据的统一容器。
 */
public class GenData {
  /**
   * 角色基本信息
   */
  public ItemBrief role;
  
  /**
   * 将领摘要信息
   */
  public GenSummary summary;
  
  /**
   * 将领列表
   */
  public List list;
  
  /**
   * 队伍信息
   */
  public GroupSummary group;
}
