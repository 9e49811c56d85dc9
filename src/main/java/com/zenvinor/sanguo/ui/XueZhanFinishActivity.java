/*
 * Splits the result string into '#'-separated sections, the first of which is itself
 * ';'-separated. A leading "0" selects the final layout, with a reward grid and a glory dialog;
 * any other value is a star count shown with hints. onCreate must bind the views before
 * getDeviceId2 fills them, and showDialog depends on rewardParts, which only the final path sets.
 * The screen's buttons and the dialog's buttons share one XueZhanFinishListener.
 */
package com.zenvinor.sanguo.ui;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.PKInfo;

/**
 * Shows a battle result parsed from pkInfo.getInfo, either the final settlement or a stage result
 * with stars.
 */
public class XueZhanFinishActivity extends BaseActivity {

	/**
	 * Number of non-empty fights among pk1, pk2 and finalPk, from 0 to 3; it picks the result icon
	 * and is shown as the round count.
	 */
	private int roundCount = 0;

	private View.OnClickListener clickListener = new XueZhanFinishListener(
			XueZhanFinishActivity.this);

	private Button retryButton;

	private Button okButton;

	private ImageView starIconFirst;

	private ImageView starIconSecond;

	private ImageView starIconThird;

	private String resultData;

	private LinearLayout leftPanel;

	private LinearLayout rightPanel;

	private LinearLayout topPanel;

	private LinearLayout bottomPanel;

	private TextView infoText;

	private TextView roundsValueText;

	private GridView rewardGrid;

	private Button actionButton7;

	private TextView titleText9;

	private TextView roundsText;

	private TextView detailText;

	private TextView hintText;

	private ImageView resultIcon;

	private ImageView bannerIcon;

	/**
	 * Section 1 of the result, split on ';'; it is set only on the final path, before the reward
	 * grid adapter is created.
	 */
	String[] partsList;

	private TextView retryHintText;

	private TextView rewardHintText;

	PKInfo pkInfo;

	/**
	 * Section 2 split on ';'. Field [0] goes before "关" in the dialog title, and [1] is the
	 * dialog's detail text.
	 */
	private String[] rewardParts;

	private com.zenvinor.sanguo.dao.DiziDao2 skillDao;

	CustomDialog dialog;

	/**
	 * Maps 1, 2 and 3 to labels for losing the first round, losing the second round and losing the
	 * inner-strength contest; other numbers give an empty string, and a non-numeric base throws
	 * NumberFormatException.
	 */
	String getXingzhuanLabel(String base) {
		int stage = Integer.parseInt(base);
		String label = "";
		switch (stage) {
		case 1:
			label = "首轮落败";
			break;
		case 2:
			label = "次轮落败";
			break;
		case 3:
			label = "内力比拼落败";
			break;
		}
		return label;
	}

	private void initScreenMetrics() {
		titleText9 = (TextView) findViewById(R.id.textView_title);
		detailText = (TextView) findViewById(R.id.textView8);
		roundsText = (TextView) findViewById(R.id.TextView01);
		hintText = (TextView) findViewById(R.id.TextView02);
		retryHintText = (TextView) findViewById(R.id.textView32);
		rewardHintText = (TextView) findViewById(R.id.textView34);
		infoText = (TextView) findViewById(R.id.textView33);
		starIconFirst = (ImageView) findViewById(R.id.imageView01);
		starIconSecond = (ImageView) findViewById(R.id.ImageView02);
		starIconThird = (ImageView) findViewById(R.id.ImageView03);
		okButton = (Button) findViewById(R.id.bt_ok);
		retryButton = (Button) findViewById(R.id.button10);
		resultIcon = (ImageView) findViewById(R.id.imageView00);
		bannerIcon = (ImageView) findViewById(R.id.imageView0);
		leftPanel = (LinearLayout) findViewById(R.id.LinearLayout02);
		rightPanel = (LinearLayout) findViewById(R.id.LinearLayout06);
		topPanel = (LinearLayout) findViewById(R.id.LinearLayout00);
		bottomPanel = (LinearLayout) findViewById(R.id.LinearLayout01);
		roundsValueText = (TextView) findViewById(R.id.textView0);
		rewardGrid = (GridView) findViewById(R.id.gridView9);
		actionButton7 = (Button) findViewById(R.id.Button07);
		retryButton.setOnClickListener(clickListener);
		okButton.setOnClickListener(clickListener);
		actionButton7.setOnClickListener(clickListener);
	}

	/**
	 * Starts true and turns false only when the result is the final settlement.
	 */
	boolean isPending = true;

	private void getDeviceId2() {
		resultData = pkInfo.getInfo;
		String[] argParts = resultData.split("[#]");
		String[] parts0 = argParts[0].split("[;]");

		// roundCount is only incremented here, and onCreate calls this method once.
		if (pkInfo.pk1 != null && pkInfo.pk1.length() > 0)
			roundCount++;
		if (pkInfo.pk2 != null && pkInfo.pk2.length() > 0)
			roundCount++;
		if (pkInfo.finalPk != null && pkInfo.finalPk.length() > 0)
			roundCount++;

		// The final path reads sections 1 and 2; if either is missing,
		// ArrayIndexOutOfBoundsException is thrown.
		if (parts0[0].equals("0")) {
			isPending = false;
			rewardParts = argParts[2].split("[;]");
			bannerIcon.setImageResource(R.drawable.win_banner_decrease);
			// One fight, two fights, or anything else (0 or 3) each choose a different icon.
			if (roundCount == 1) {
				resultIcon.setImageResource(R.drawable.xz_hd1);
			} else if (roundCount == 2) {
				resultIcon.setImageResource(R.drawable.img_xzjg_e);
			} else {
				resultIcon.setImageResource(R.drawable.img_xzjg_d);
			}
			leftPanel.setVisibility(View.GONE);
			rightPanel.setVisibility(View.GONE);
			topPanel.setVisibility(View.VISIBLE);
			bottomPanel.setVisibility(View.VISIBLE);
			actionButton7.setVisibility(View.VISIBLE);
			partsList = argParts[1].split("[;]");
			skillDao = new com.zenvinor.sanguo.dao.DiziDao2(this);
			closeDatabase();
			rewardGrid.setAdapter(new XueZhanFinishAdapter(this));
			commitDatabase();
		} else {
			// On the stage path only one or three fights set an icon; with two, the icon from the
			// layout stays.
			if (roundCount == 1) {
				resultIcon.setImageResource(R.drawable.xz_wh1);
			} else if (roundCount == 3) {
				resultIcon.setImageResource(R.drawable.img_xzjg_x);
			}
			// parts0[0] is the star count: 1 to 3 show that many stars, and any other value shows
			// none. For example, "2;x;done;3;5" shows two stars, "done" as the info text, and
			// hints of 3 more stages to a stat boost and 5 to the reward settlement.
			switch (Integer.parseInt(parts0[0])) {
			case 1:
				starIconFirst.setVisibility(View.VISIBLE);
				break;
			case 2:
				starIconFirst.setVisibility(View.VISIBLE);
				starIconSecond.setVisibility(View.VISIBLE);
				break;
			case 3:
				starIconFirst.setVisibility(View.VISIBLE);
				starIconSecond.setVisibility(View.VISIBLE);
				starIconThird.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
			// Html.fromHtml colours the numbers red; this path needs at least five ';' fields in
			// section 0.
			Spanned spanned = Html
					.fromHtml("战斗回合数: <font color='#ff0000'>" + roundCount
							+ "</FONT>");
			Spanned spanned2 = Html
					.fromHtml("再打: <font color='#ff0000'>" + parts0[3]
							+ "</FONT>关加强属性");
			Spanned spanned3 = Html
					.fromHtml("再打: <font color='#ff0000'>" + parts0[4]
							+ "</FONT>关结算奖励");
			infoText.setText(parts0[2]);
			detailText.setText(spanned);
			retryHintText.setText(spanned2);
			rewardHintText.setText(spanned3);
		}

	}

	/**
	 * Opens a dialog that cannot be cancelled, so back presses and outside taps do not dismiss it;
	 * its close and button00 clicks go to clickListener. It reads rewardParts, which is set only
	 * on the final path. The local TextViews hide the fields of the same name.
	 */
	final void showDialog() {
		dialog = new CustomDialog(this, this, R.style.dialogStyle);
		View wnd = LayoutInflater.from(this).inflate(
				R.layout.wu_lin_dia_list_detail, null);
		dialog.setContentView(wnd);
		dialog.setCancelable(false);
		dialog.show();
		TextView titleText = (TextView) wnd.findViewById(R.id.detailTitle);
		TextView detailText = (TextView) wnd
				.findViewById(R.id.textViewDetailInfo);
		TextView hintText = (TextView) wnd
				.findViewById(R.id.textViewHintDetailInfo);
		TextView infoText = (TextView) wnd.findViewById(R.id.textViewInfo);
		ImageButton closeButton = (ImageButton) wnd
				.findViewById(R.id.historyClose);
		Button button3 = (Button) wnd.findViewById(R.id.button00);
		closeButton.setOnClickListener(clickListener);
		button3.setOnClickListener(clickListener);

		String infoSuffix = "关";
		titleText.setText(new StringBuilder().append(
				getResources().getString(R.string.wu_lin_glory_title))
				.append(rewardParts[0]).append(infoSuffix).toString());
		detailText.setText(rewardParts[1]);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xue_zhan_finish_grid);
		initScreenMetrics();
		// Views are bound first because getDeviceId2 writes to them, and the intent must carry the
		// "pkInfo" extra.
		pkInfo = (PKInfo) this.getIntent().getParcelableExtra("pkInfo");

		getDeviceId2();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// handleBackKey runs first, and super still receives the event, so the default back
		// handling also happens.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBackKey(this);
		}
		return super.onKeyDown(keyCode, event);
	}

}
