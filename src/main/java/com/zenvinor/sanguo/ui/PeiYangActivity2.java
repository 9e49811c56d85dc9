/*
 * Shows a training result for one character and lets the player accept or refuse it on the server.
 * onCreate binds the views, then getDeviceId2 reads the two Dizi objects from the intent: the
 * header shows the target, while the stat rows show the own object's base values, their signed
 * bonuses and the points left over. requestGroupInfo sends the decision, and handleDeviceObject
 * receives the reply. On acceptance it writes the new stats to the local DAO, and either reply
 * routes back to PeiYangActivity1, by restarting it in the tab group or through onChildResult.
 */
package com.zenvinor.sanguo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.dao.DiziDao;
import com.zenvinor.sanguo.model.Dizi;

import java.util.LinkedHashMap;

public class PeiYangActivity2 extends BaseActivity {

	/**
	 * Host tab group, taken from getParent in onCreate; used to go back and restart
	 * PeiYangActivity1 after a reply.
	 */
	private ActivityGroupHost tabGroup;
	private Dizi ownDizi;
	private Dizi targetDizi;
	private String showType;
	private DiziDao dataManager;
	/**
	 * Each stat keeps a base value and a signed bonus parsed from ownDizi; the displayed total is
	 * their sum.
	 */
	private int baseAtt = 0;
	private int attBonus = 0;
	private int baseDef = 0;
	private int defBonus = 0;
	private int baseMag = 0;
	private int magBonus = 0;
	private int baseSpd = 0;
	private int spdBonus = 0;
	/**
	 * Points left once all four bonuses are counted, e.g. cap 20 with bonuses 3, -1, 2 and 0 gives
	 * 20 - 4 = 16.
	 */
	private int remainingPoints = 0;
	private TextView baseAttView;
	private TextView baseSpdView;
	private TextView baseDefView;
	private TextView baseMagView;
	private TextView totalAttView;
	private TextView totalSpdView;
	private TextView totalDefView;
	private TextView totalMagView;
	private TextView attBonusView;
	private TextView spdBonusView;
	private TextView defBonusView;
	private TextView magBonusView;
	private Button acceptButton;
	private Button refuseButton;
	private TextView remainingView;
	private TextView ownedCountView;
	private ImageView avatarView;
	private ImageView backgroundView;
	private TextView nameView;
	private TextView qualityView;
	private TextView levelView;
    /**
     * Defaults to "0"; only "2" makes a successful reply pass ownDizi on without folding the
     * bonuses into its base stats.
     */
    String choice = "0";
	/**
	 * Set only when the intent has show "page1" with flag "false"; after a reply it picks
	 * restarting through the tab group over onChildResult.
	 */
	private boolean fromPage1 = false;
	
	private View.OnClickListener clickListener= new PeiYangActivity2ClickListener(this);

	/**
	 * Binds every view and wires both buttons to the shared click listener, then calls
	 * getDeviceId2, which needs all these views bound before it fills them.
	 */
	private void initScreenMetrics() {
		avatarView = (ImageView) findViewById(R.id.img_shouyetopbar);
		backgroundView = (ImageView) findViewById(R.id.lt);
		baseAttView = (TextView) findViewById(R.id.base_attack);
		baseSpdView = (TextView) findViewById(R.id.base_speed);
		baseDefView = (TextView) findViewById(R.id.base_defense);
		baseMagView = (TextView) findViewById(R.id.base_magic);
		totalAttView = (TextView) findViewById(R.id.total_attack);
		totalSpdView = (TextView) findViewById(R.id.total_speed);
		totalDefView = (TextView) findViewById(R.id.total_defense);
		totalMagView = (TextView) findViewById(R.id.total_magic);
		nameView=(TextView)findViewById(R.id.tv_name_shouyetopbar);
		attBonusView = (TextView) findViewById(R.id.attack_bonus);
		spdBonusView = (TextView) findViewById(R.id.speed_bonus);
		defBonusView = (TextView) findViewById(R.id.defense_bonus);
		magBonusView = (TextView) findViewById(R.id.magic_bonus);
		nameView=(TextView)findViewById(R.id.tv_name_shouyetopbar);
		qualityView=(TextView)findViewById(R.id.tv_tier_shouyetopbar);
		levelView=(TextView)findViewById(R.id.tv_level_shouyetopbar);
		remainingView = (TextView) findViewById(R.id.cangbaotu_value);
		ownedCountView = (TextView) findViewById(R.id.tv_details_pyjieshou);
		acceptButton = (Button) findViewById(R.id.btn_cancel_pyjieshou);
		refuseButton = (Button) findViewById(R.id.btn_mod_pyjieshou);
		refuseButton.setOnClickListener(clickListener);
		acceptButton.setOnClickListener(clickListener);
		refreshTitleViews();
		getDeviceId2();
	}

	/**
	 * Static entry point that forwards to requestGroupInfo on the given activity.
	 */
	static void access$800(PeiYangActivity2 activity, String s) {
		activity.requestGroupInfo(s);
	}
	
	/**
	 * requestMode goes out as the isTrue parameter; the reply arrives later in handleDeviceObject
	 * because this activity is passed as the callback.
	 */
	void requestGroupInfo(String requestMode){
		
		showLoadingDialog(getParent(), "");
		
		// LinkedHashMap keeps the parameters in the order they are put.
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		  
		map.put("GroupID", getSuiApp().getUserInfo().groupId);
		map.put("GenID", targetDizi.genId);
		map.put("isTrue", requestMode);
		map.put("MAC", deviceId);

		sendRequest("http://game-api.example/Gen/GenInfo.svc?wsdl", "GenFoster_Update", "http://tempuri.org/IGenInfo/GenFoster_Update",
				map, this);
	}

	/**
	 * Besides reading the intent, this fills every stat view; Integer.valueOf throws
	 * NumberFormatException if any stat or cap string is not a plain integer.
	 */
	private void getDeviceId2() {

		Intent intent = getIntent();
		
		// showType must be present: equals is called on it below, so a missing "show" extra throws
		// NullPointerException.
		showType = intent.getStringExtra("show");
		ownDizi = (Dizi) intent.getParcelableExtra("object1");
		targetDizi = (Dizi) intent.getParcelableExtra("object2");
		
		baseAtt=Integer.valueOf(ownDizi.iatt);
		attBonus=Integer.valueOf(ownDizi.jiatt);
		baseDef=Integer.valueOf(ownDizi.idef);
		defBonus=Integer.valueOf(ownDizi.jidef);
		baseMag=Integer.valueOf(ownDizi.imag);
		magBonus=Integer.valueOf(ownDizi.jimag);
		baseSpd=Integer.valueOf(ownDizi.ihp);
		spdBonus=Integer.valueOf(ownDizi.jihp);
		
        // Sum of the signed bonuses, so a negative bonus hands points back to the remaining pool.
        int usedPoints = Integer.valueOf(ownDizi.jiatt)
				+ Integer.valueOf(ownDizi.jimag)
				+ Integer.valueOf(ownDizi.jidef)
				+ Integer.valueOf(ownDizi.jihp);

		setQualityFrame(backgroundView, avatarView, targetDizi.genRank, targetDizi.genId, 2);
        nameView.setText(targetDizi.genName);
        setDiziQuality(targetDizi,qualityView);
        levelView.setText("等级："+targetDizi.genLevel);
        avatarView.setBackgroundResource(getImageResByCode(targetDizi.genId, 2));
        // When show is "page1" the "flag" extra must also be present, or equals throws.
        if (showType.equals("page1")) {
        	String flag=intent.getStringExtra("flag");
			if (flag.equals("false")) {
				fromPage1 = true;
			}
		}
		baseAttView.setText("" + baseAtt + " ");
        baseSpdView.setText(""+ baseSpd + " ");
        baseDefView.setText("" + baseDef + " ");
        baseMagView.setText("" + baseMag + " ");
		remainingPoints = Integer.valueOf(ownDizi.cap) - usedPoints;
        remainingView.setText(new StringBuilder(String.valueOf(remainingPoints)).toString());	
        ownedCountView.setText("拥有培养丹数量："+getPendingValue());
       
        // Each stat falls into one of three cases: a zero bonus shows the raw base string and
        // leaves the bonus view as laid out; a positive bonus shows base plus bonus and "+bonus"
        // in redfont; anything containing "-" shows the sum and the bonus text as is in pyredfont,
        // e.g. iatt "100" with jiatt "-5" gives total "95 " and bonus "-5".
        if (!ownDizi.jiatt.contains("-")) {
        	if(ownDizi.jiatt.equals("0")){
        		totalAttView.setText(ownDizi.iatt);
        	}else{
        		totalAttView.setText(baseAtt + attBonus + " ");
				attBonusView.setText("+" + ownDizi.jiatt);
				attBonusView.setTextColor(getResources().getColor(
						R.color.redfont));
        	}
			
		} else {
			totalAttView.setText(baseAtt + attBonus + " ");
			attBonusView.setText(ownDizi.jiatt);
			attBonusView.setTextColor(getResources().getColor(
					R.color.pyredfont));
		}
        
        if (!ownDizi.jihp.contains("-")) {
        	if(ownDizi.jihp.equals("0")){
        		totalSpdView.setText(ownDizi.ihp);
        	}else{
        		totalSpdView.setText(baseSpd + spdBonus + " ");
				spdBonusView.setText("+" + ownDizi.jihp);
				spdBonusView.setTextColor(getResources().getColor(
						R.color.redfont));
        	}
			
		} else {
			totalSpdView.setText(baseSpd + spdBonus + " ");
			spdBonusView.setText(ownDizi.jihp);
			spdBonusView.setTextColor(getResources().getColor(
					R.color.pyredfont));
		}
        
        if (!ownDizi.jidef.contains("-")) {
        	if(ownDizi.jidef.equals("0")){
        		totalDefView.setText(ownDizi.idef);
        	}else{
        		totalDefView.setText(baseDef + defBonus + " ");
				defBonusView.setText("+" + ownDizi.jidef);
				defBonusView.setTextColor(getResources().getColor(
						R.color.redfont));
        	}
			
		} else {
			totalDefView.setText(baseDef + defBonus + " ");
			defBonusView.setText(ownDizi.jidef);
			defBonusView.setTextColor(getResources().getColor(
					R.color.pyredfont));
		}
        
        if (!ownDizi.jimag.contains("-")) {
        	if(ownDizi.jimag.equals("0")){
        		totalMagView.setText(ownDizi.imag);
        	}else{
        		totalMagView.setText(baseMag +magBonus+ " ");
				magBonusView.setText("+" + ownDizi.jimag);
				magBonusView.setTextColor(getResources().getColor(
						R.color.redfont));
        	}
			
		} else {
			totalMagView.setText(baseMag + magBonus + " ");
			magBonusView.setText(ownDizi.jimag);

			magBonusView.setTextColor(getResources().getColor(
					R.color.pyredfont));
		}
        
	}
	
	@Override
	public void handleDeviceObject(Object result) {
		super.handleDeviceObject(result);
		String responseValue1 = result.toString();
		// Any reply other than "device" is handled: "1" means accepted, "-1" refused, and anything
		// else gets an error toast.
		if (responseValue1 != null
				&& !responseValue1.equals("device")) {
			Intent intent2 = new Intent(PeiYangActivity2.this,
					PeiYangActivity1.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent2.putExtra("page_show", "py2");
			if (result.toString().equals("1")) {
				// Otherwise the bonuses become the new base stats and cap becomes the remaining
				// points, e.g. base 100 with bonus 5 stores iatt "105".
				if(choice.equals("2")){
					intent2.putExtra("now", ownDizi);
				}else{
					ownDizi.cap = new StringBuilder(String
							.valueOf(remainingPoints)).toString();
					ownDizi.iatt=String.valueOf(baseAtt + attBonus);
					ownDizi.ihp=String.valueOf(baseSpd + spdBonus);
					ownDizi.idef=String.valueOf(baseDef + defBonus);
					ownDizi.imag=String.valueOf(baseMag + magBonus);
					intent2.putExtra("now",  ownDizi);
				}
		        intent2.putExtra("object_jieshou", targetDizi);

		        // The DAO write is bracketed by closeDatabase and commitDatabase, the same pair
		        // SheZhiActivity places around its card-building loop.
		        closeDatabase();
		        dataManager.updatePotential(ownDizi);
		        commitDatabase();
		        // Both branches hand on the same intent; only the path back differs with
		        // fromPage1.
		        if (fromPage1) {
					tabGroup.goBack();
					tabGroup.startChild("PeiYangActivity1", intent2);
				} else {
					onChildResult("PeiYangActivit1", 1, intent2);
				}
			} else if (result.toString().equals("-1")) {
				// A refusal forwards ownDizi unchanged with is_accept "false" and writes nothing
				// to the database.
				intent2.putExtra("now", ownDizi);
				intent2.putExtra("is_accept", "false");
				intent2.putExtra("object_jieshou", targetDizi);

				if (fromPage1) {
					tabGroup.goBack();
					tabGroup.startChild("PeiYangActivity1", intent2);
				} else {
					onChildResult("PeiYangActivit1", 1, intent2);
				}
			} else {
				showToastRes(PeiYangActivity2.this,
						R.string.data_request_error);
			}
		}
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.pypeiyang_jieshou);
		// Throws ClassCastException unless this activity runs inside an ActivityGroupHost.
		tabGroup = (ActivityGroupHost) this.getParent();
		dataManager = new DiziDao (this);
		// Runs after setContentView because its findViewById calls need the inflated layout; the
		// DAO already exists before any reply can arrive.
		initScreenMetrics();
	}
}
