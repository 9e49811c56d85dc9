package com.zenvinor.sanguo.wheel;

/**
 * 滚轮的数字项: min 到 max (含) 的每个整数
 */
public class NumericWheelAdapter {

	private int minValue;

	private int maxValue;

	public NumericWheelAdapter(int minValue, int maxValue) {
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	public int getItemsCount() {
		return maxValue - minValue + 1;
	}

	/**
	 * 越界返回 null
	 */
	public String getItem(int index) {
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		return String.valueOf(minValue + index);
	}
}
