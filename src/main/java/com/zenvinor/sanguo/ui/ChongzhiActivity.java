package com.zenvinor.sanguo.ui;

/**
 * 可以充值的界面(集市、征战、奇遇、包裹、传功)的基类。
 */
public class ChongzhiActivity extends BaseActivity {
}
