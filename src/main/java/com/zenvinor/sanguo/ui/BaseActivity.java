package com.zenvinor.sanguo.ui;

/**
 * 界面基类，大多数界面用的名字；成员都在BaseGameActivity中。
 */
public class BaseActivity extends BaseGameActivity {
}
