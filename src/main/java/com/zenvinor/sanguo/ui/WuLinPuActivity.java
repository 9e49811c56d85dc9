/*
 * Shows a grid with three tabs, backed by three WuLinPuAdapter instances, each over its own item
 * and reference lists, and starts on the first. onCreate binds the tab buttons and the grid,
 * creates the DAOs and starts a WuLinPuLoadTask. setupAdapters installs the adapters, so listGrid
 * must already be bound when it is called. onDestroy releases the task's data, cancels the task
 * and drops the adapters and the grid.
 */
package com.zenvinor.sanguo.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.task.WuLinPuLoadTask;
import com.zenvinor.sanguo.util.BitmapUtil;

import java.util.List;

public class WuLinPuActivity extends BaseActivity {
	private WuLinPuLoadTask loadTask;

	com.zenvinor.sanguo.dao.DiziDao2 skillDao;

	com.zenvinor.sanguo.dao.EquipDao2 armyDao;
	com.zenvinor.sanguo.dao.SkillDao2 skillDao2;

	int currentTab = 0;

	WuLinPuAdapter firstAdapter;
	WuLinPuAdapter secondAdapter;
	WuLinPuAdapter thirdAdapter;

	GridView listGrid;

	private RadioButton tabFirstRadio;

	private RadioButton tabSecondRadio;

	private RadioButton tabAllRadio;

	private BitmapUtil resourceHelper = new BitmapUtil(this);

	View.OnClickListener tabClickListener = new WuLinPuListener(this);

	/**
	 * Shows the loading dialog and wires all three tab buttons to one shared listener.
	 */
	private void initScreenMetrics() {
		showLoadingDialog(getParent(), "");

		tabAllRadio = (RadioButton) findViewById(R.id.wl3_r_img0);
		tabFirstRadio = (RadioButton) findViewById(R.id.wl_r_img1);
		tabSecondRadio = (RadioButton) findViewById(R.id.wl_r_img2);

		listGrid = (GridView) findViewById(R.id.d7_gv);

		tabAllRadio.setOnClickListener(tabClickListener);
		tabSecondRadio.setOnClickListener(tabClickListener);
		tabFirstRadio.setOnClickListener(tabClickListener);

		refreshTitleViews();
	}

	/**
	 * Arguments come in first, third, second order for both the item lists and the reference
	 * lists; the grid starts on the first adapter.
	 */
	public void setupAdapters(List firstItems, List thirdItems,
			List secondItems, List firstRefs, List thirdRefs, List secondRefs) {

		firstAdapter = new WuLinPuAdapter(this, firstItems, firstRefs);
		secondAdapter = new WuLinPuAdapter(this, secondItems, secondRefs);
		thirdAdapter = new WuLinPuAdapter(this, thirdItems, thirdRefs);

		listGrid.setAdapter(firstAdapter);
		// A cache color hint of 0 (transparent) stops the grid background from turning solid while
		// it scrolls.
		listGrid.setCacheColorHint(0);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wu_lin_pu);

		// Views are bound before the task starts, so setupAdapters has a grid to fill.
		initScreenMetrics();
		skillDao = new com.zenvinor.sanguo.dao.DiziDao2(this);
		armyDao = new com.zenvinor.sanguo.dao.EquipDao2(this);
		skillDao2 = new com.zenvinor.sanguo.dao.SkillDao2(this);
		loadTask = new WuLinPuLoadTask(this);
		loadTask.execute(new String[0]);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Recycles the bitmaps and nulls the adapters and the grid so they can be collected once
		// the activity is gone.
		resourceHelper.recycle();
		if (loadTask != null) {
			loadTask.releaseData();
			loadTask.cancel(true);
			loadTask = null;
		}
		firstAdapter = null;
		secondAdapter = null;
		thirdAdapter = null;
		listGrid = null;
		System.gc();
	}
}
