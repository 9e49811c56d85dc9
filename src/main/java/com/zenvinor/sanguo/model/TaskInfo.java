/*
 * Holds four public String fields; progress and reward are unparsed text.
 */
package com.zenvinor.sanguo.model;

/**
 * TaskInfo类用于存储任务的相关信息。
 */
public class TaskInfo {
  public String id;
  public String name;
  public String progress;
  public String reward;
}
