package com.zenvinor.sanguo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.EquInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 装备合成：主装备（组"1"）与材料装备（组"2"）各占一格，点格子在 ChangeZhuangBeiActivity 的合成模式里选择，
 * 选中的装备经 onSubResult 带回（"selectedId" 为 "组#sysId"，"selectedEqu" 为装备）。
 */
public class ZhuangbeiHechengActivity extends BaseActivity implements View.OnClickListener {
	private Button mainSlot, materialSlot;
	// 组号 -> 选中的装备
	private Map selectedEqus = new HashMap();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhuangbei_hecheng);
		mainSlot = (Button) findViewById(R.id.hecheng_main_slot);
		materialSlot = (Button) findViewById(R.id.hecheng_material_slot);
		mainSlot.setOnClickListener(this);
		materialSlot.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String group = v == mainSlot ? "1" : "2";
		EquInfo main = (EquInfo) selectedEqus.get("1");
		if (group.equals("2") && main == null) {
			showToast(this, "请先选择主装备");
			return;
		}
		EquInfo current = (EquInfo) selectedEqus.get(group);
		// 主装备只限神级、圣级；材料须与主装备同类、同级、同品质且未被装备，并排除主装备本身
		String equIds = main == null || group.equals("1") ? " ; ; ; "
				: main.id + "#;" + main.equType + ";" + main.equRank + ";" + main.equRank;
		Intent intent = new Intent(this, ChangeZhuangBeiActivity.class);
		intent.putExtra("isMergeEqu", true);
		intent.putExtra("selectedId", group + "#" + (current == null ? "0" : current.id));
		intent.putExtra("getselEquIdStrs", equIds);
		startChildActivity("ChangeZhuangBeiActivity", intent, 0);
	}

	@Override
	protected void onSubResult(int requestCode, int resultCode, Intent data) {
		super.onSubResult(requestCode, resultCode, data);
		String selectedId = data.getStringExtra("selectedId");
		if (selectedId == null) {
			return;
		}
		String group = selectedId.split("[#]")[0];
		EquInfo equ = (EquInfo) data.getParcelableExtra("selectedEqu");
		selectedEqus.put(group, equ);
		if (group.equals("1")) {
			// 换了主装备，原来的材料不再匹配
			selectedEqus.remove("2");
			materialSlot.setText("材料装备");
		}
		(group.equals("1") ? mainSlot : materialSlot).setText(equ.equName);
	}
}
