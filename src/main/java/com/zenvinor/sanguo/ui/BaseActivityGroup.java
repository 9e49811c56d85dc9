package com.zenvinor.sanguo.ui;

/**
 * 首页的ActivityGroup的基类，即ActivityGroupHost。
 */
public class BaseActivityGroup extends ActivityGroupHost {
}
