/*
 * Shows a titled list of either help lines or contact-service lines, chosen by the "info" extra,
 * inside a parent ActivityStackGroup.
 */
package com.zenvinor.sanguo.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvinor.sanguo.R;

public class HelpActivity extends BaseGameActivity {
	ActivityStackGroup parentTab;
	private TextView titleText5;
	private Button closeButton;
	private ListView helpList;
	String[] helpItems = null;

	private void initScreenMetrics() {
		String info = this.getIntent().getStringExtra("info");
		this.titleText5 = (TextView) this.findViewById(R.id.help_txt_title);
		this.closeButton = (Button) this.findViewById(R.id.help_btn_close);
		this.helpList = (ListView) this.findViewById(R.id.help_helplist);

		// Only the exact value "KEFU" selects the contact lines; any other value shows help, and a
		// missing extra throws NullPointerException here.
		if (info.equals("KEFU")) {
			titleText5.setText("联系客服");
			helpItems = this.getResources().getStringArray(R.array.lxkf_detail);
		} else {
			titleText5.setText("帮    助");
			helpItems = this.getResources().getStringArray(R.array.help_detail);
		}

		// helpItems is filled before the adapter is built.
		HelpListAdapter adapter = new HelpListAdapter(this);
		helpList.setAdapter(adapter);
		closeButton.setOnClickListener(new HelpCloseListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		getGameApp().registerActivity(this);
		setContentView(R.layout.activity_help);
		// The parent activity must be an ActivityStackGroup, or this cast throws.
		this.parentTab = (ActivityStackGroup) getParent();
		initScreenMetrics();
	}

}
