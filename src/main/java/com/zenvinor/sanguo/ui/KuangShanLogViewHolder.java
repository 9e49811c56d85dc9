/*
 * Caches the single log TextView of a row so that rebinding skips findViewById.
 */
package com.zenvinor.sanguo.ui;

import android.widget.TextView;

class KuangShanLogViewHolder {

	final KuangShanLogAdapter adapter;
	TextView logText;
	
	KuangShanLogViewHolder(KuangShanLogAdapter adapter) {
		this.adapter = adapter;
	}
}
