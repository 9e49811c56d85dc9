/*
 * Screen for choosing disciples (Dizi) against a target disciple. It shows the target's remaining
 * experience gap and the summed experience of the eligible candidates. onCreate binds the views,
 * wires every button to one shared click listener and creates selectedList. Each onResume then
 * reads the target, the full list and, in one mode, the player's own disciple from the launching
 * intent, and rebuilds the eligible list, both labels and a fresh adapter. showPopup opens a grade
 * filter seeded from allEligible, and filterByLevel applies its boxes to a list.
 */
package com.zenvinor.sanguo.ui;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.Dizi;
import com.zenvinor.sanguo.util.GameUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChuangongSelectActivity extends BaseActivity {
	private TextView titleText2;
	private TextView bonusText;
	private TextView gapText;
	private TextView hintText;
	private ListView listView;
	ChuangongSelectAdapter adapter;
	Dizi selfDizi;
	List diziList;
	/**
	 * Rebuilt on every resume: disciples whose isUse is "false", whose genLevel is above 1 and
	 * whose genId differs from the target's.
	 */
	List eligibleList;
	Dizi targetDizi;
	TextView selfText;
	Button chooseButton;
	/**
	 * Created once in getDeviceId2, which must run before initScreenMetrics adds the self disciple
	 * to it.
	 */
	List selectedList;
	ActivityGroupHost tabGroup;
    boolean pendingFilter=false;
    PopupWindow popupWindow;
   
    /**
     * Distinct grade strings found among allEligible, recomputed each time the popup opens; it
     * decides which star boxes are usable.
     */
    List enabledLevels = new ArrayList();
    /**
     * Cleared and refilled in place on each resume, so every holder of this list object sees the
     * new contents.
     */
    List allDizi = new ArrayList();
    List allEligible = new ArrayList();
    CheckBox allCheckBox;
    Boolean enabled=true;
    CheckBox checkBox4, checkBox3, checkBox2, checkBox1;
    RadioButton radioButton;
    Dizi pendingDizi;
    private Button okButton;
    private Button cancelButton;
    /**
     * Sum of genSumExp over the eligible disciples; reset to 0 before each summation.
     */
    private int totalBonus;
    private String lowerValue;
    private String upperValue;
    
	
	/**
	 * A single listener instance serves the main buttons and the popup's buttons alike.
	 */
	private View.OnClickListener clickListener = new ChuangongSelectClickListener(this);
	
	
	/**
	 * Box order is fixed: checkBoxes[0] stands for grade 4 down to checkBoxes[3] for grade 1, so
	 * at least four boxes are required. With boxes 4 and 2 checked the buffer is "42", so
	 * disciples ranked "4" or "2" are kept and "3" is dropped. The result is a new list and the
	 * input is not changed.
	 */
	List filterByLevel(List list, CheckBox... checkBoxes) {
		 // Collect the grades whose boxes are checked
		 StringBuffer levelBuffer = new StringBuffer();
		 if(checkBoxes[0].isChecked())
			 levelBuffer.append("4");
		 if(checkBoxes[1].isChecked())
			 levelBuffer.append("3");
		 if(checkBoxes[2].isChecked())
			 levelBuffer.append("2");
		 if(checkBoxes[3].isChecked())
			 levelBuffer.append("1");
		List <Dizi> filteredList = new ArrayList<Dizi>();
		for(Dizi dizi : (List<Dizi>)list){
			if(levelBuffer.toString().contains(dizi.genRank))
				filteredList.add(dizi);
		}
		return filteredList;
		
	}

	
	
	void showPopup(View v) {
		  enabledLevels = GameUtils.distinctFieldValues(allEligible);
	 
	        LayoutInflater inflater = LayoutInflater.from(this);
	        View view = inflater.inflate(R.layout.view_popup, null);
	        // Focusable popup at full width and 80% of screen height, placed 5% of the height
	        // below the top.
	        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT,
	        		(int) (screenHeight*0.8), true);
	        popupWindow.setBackgroundDrawable(new BitmapDrawable());

	        popupWindow.showAtLocation(v, Gravity.TOP, 0, (int) (screenHeight*0.05));

	        
	        
	        ImageButton button = (ImageButton) view.findViewById(R.id.delete_btn);	
	        button.setOnClickListener(clickListener);
	        
	        allCheckBox = (CheckBox) view.findViewById(R.id.allCheckBox);
	        CheckBox filterBox2 = (CheckBox) view.findViewById(R.id.checkBox2);
	        CheckBox filterBox3 = (CheckBox) view.findViewById(R.id.checkBox3);
	        CheckBox filterBox4 = (CheckBox) view.findViewById(R.id.checkBox4);
	        CheckBox filterBox1 = (CheckBox) view.findViewById(R.id.checkBox1);
	         
	         TextView textView1 = (TextView) view.findViewById(R.id.textView1);
	        TextView textView2 = (TextView) view.findViewById(R.id.textView2);
	        TextView textView3 = (TextView) view.findViewById(R.id.textView3);
	        TextView textView4 = (TextView) view.findViewById(R.id.textView4);
	        
	         checkBox4 = (CheckBox) view.findViewById(R.id.starCheckBox4);
	         checkBox3 = (CheckBox) view.findViewById(R.id.starCheckBox3);
	         checkBox2 = (CheckBox) view.findViewById(R.id.starCheckBox2);
	         checkBox1 = (CheckBox) view.findViewById(R.id.starCheckBox1);
	        
	         radioButton = (RadioButton) view.findViewById(R.id.radio1);
	        RadioButton radioButton2 = (RadioButton) view.findViewById(R.id.radio2);
	        // This local okButton shadows the field of the same name, which holds the main
	        // layout's okButton2.
	        Button okButton = (Button) view.findViewById(R.id.okButton);

	       
	        
	        // The "all" box starts enabled and checked every time the popup opens.
	        allCheckBox.setEnabled(true);
	        allCheckBox.setChecked(true);
	        
	        // A grade box is usable only if some eligible disciple has that grade; the next block
	        // checks the same boxes, so an absent grade is both disabled and unchecked.
	        checkBox4.setEnabled(enabledLevels.contains("4"));
	        checkBox3.setEnabled(enabledLevels.contains("3"));
	        checkBox2.setEnabled(enabledLevels.contains("2"));
	        checkBox1.setEnabled(enabledLevels.contains("1"));
	        
	        
	        checkBox4.setChecked(enabledLevels.contains("4"));
	        checkBox3.setChecked(enabledLevels.contains("3"));
	        checkBox2.setChecked(enabledLevels.contains("2"));
	        checkBox1.setChecked(enabledLevels.contains("1"));
	        
	        okButton.setOnClickListener(clickListener);
	        }
	
	
	/**
	 * Needs the views bound and selectedList created first. The intent must carry "sg_qufen", the
	 * target under "object2" and the list under "diziInfo".
	 */
	private void initScreenMetrics(){
		 Intent it = getIntent();
		 String string = it.getStringExtra("sg_qufen");
		 
		 targetDizi = (Dizi) it.getParcelableExtra("object2");
		 diziList = it.getParcelableArrayListExtra("diziInfo");
		 
		 // Only in the "chuangong_page2" mode is the own disciple read, its genSumExp shown and
		 // the disciple added to selectedList.
		 if(string.equals("chuangong_page2"))
		 {
			 selfDizi = (Dizi) it.getParcelableExtra("oneself");
			 selfText.setText(selfDizi.genSumExp);
			 selectedList.add(selfDizi);	 
		 }
		 
		 totalBonus=0;
		 Iterator diziIter = diziList.iterator();
		 eligibleList = new ArrayList();
		
		 while (diziIter.hasNext()) {	 
			 	Dizi p = (Dizi) diziIter.next();
				if(p.isUse.equals("false") && Integer.valueOf(p.genLevel)>1 && !p.genId.equals(targetDizi.genId)){
					eligibleList.add(p);
				}
			}
		 
		 allEligible.clear();
		 allEligible.addAll(eligibleList);
		 // Each genSumExp must parse as an int; for example, eligible values "100" and "250" give
		 // a bonus of 350.
		 for(int k=0 ; k<eligibleList.size() ; k++){
			 totalBonus = totalBonus + Integer.valueOf(((Dizi)eligibleList.get(k)).genSumExp);
		 }
		 
		 
		 lowerValue = targetDizi.genExp;
		 upperValue = targetDizi.genNextExp;
		 
		 
		 // If genExp is "300" and genNextExp is "500", the gap shown after the select_gg7 text is
		 // 200.
		 int lowerValueInt = Integer.valueOf(lowerValue);
		 int upperValueInt = Integer.valueOf(upperValue);
		 int difValue = upperValueInt - lowerValueInt;
		 
		 gapText.setText(getString(R.string.select_gg7)+ String.valueOf(difValue));
		 bonusText.setText(getString(R.string.select_gg5)+ totalBonus);
		 
		 // allDizi holds every disciple from the intent, not only the eligible ones.
		 allDizi.clear();
		 allDizi.addAll(diziList);
		 adapter = new ChuangongSelectAdapter(this);
		 listView.setAdapter(adapter);
		
	}
	

	/**
	 * Binds the layout views, makes the hint visible, attaches the shared listener to three
	 * buttons and creates selectedList, once per creation.
	 */
	private void getDeviceId2(){
		
		titleText2 = (TextView) findViewById(R.id.title_check);
		listView = (ListView) findViewById(R.id.listView);
		
		bonusText = (TextView) findViewById(R.id.bonusText);
		
		
		selfText = (TextView) findViewById(R.id.selfNameText);
	    gapText = (TextView) findViewById(R.id.gapText);
		hintText = (TextView) findViewById(R.id.hintText);
		hintText.setVisibility(View.VISIBLE);
		
		
		chooseButton = (Button) findViewById(R.id.chooseButton);
		cancelButton = (Button) findViewById(R.id.cancelButton);
		okButton = (Button) findViewById(R.id.okButton2);
		okButton.setOnClickListener(clickListener);
		chooseButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
		
		selectedList = new ArrayList();
		
		
    	refreshTitleViews(); 
		
	}
	
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chuangong2);
		// The parent must be an ActivityGroupHost, or this cast throws.
		tabGroup = (ActivityGroupHost) getParent();
		
		getDeviceId2();
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Data is reloaded on every resume, so returning to this screen rebuilds the lists and
		// labels from the intent.
		initScreenMetrics();
	}
}
