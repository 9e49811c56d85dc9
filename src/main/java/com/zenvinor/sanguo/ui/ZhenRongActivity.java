/*
 * Shows the player's lineup as a ViewPager: one page per dizi, an optional new-slot page, then a
 * summary page, above a thumbnail strip that scrolls with the pager. onResume loads the list
 * ordered by GenOrderNum and decides whether an extra slot is unlocked. buildPages and
 * refreshLists then fill the pager and the two side lists for the page at the static currentIndex.
 * Page views are all inflated up front but bound lazily: buildPages binds only the selected page,
 * and onPageScrolled binds its neighbours, recording each in pageLoaded. Dialogs share
 * detailDialog, popups share loadingPopup, and onPause drops views and lists so the next onResume
 * rebuilds them.
 */
package com.zenvinor.sanguo.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.dao.ChenghaoDao;
import com.zenvinor.sanguo.dao.DiziDao;
import com.zenvinor.sanguo.dao.EquipDao;
import com.zenvinor.sanguo.dao.KismetStore;
import com.zenvinor.sanguo.dao.SkillDao;
import com.zenvinor.sanguo.model.ChenghaoInfo;
import com.zenvinor.sanguo.model.Dizi;
import com.zenvinor.sanguo.model.EquInfo;
import com.zenvinor.sanguo.model.Kismet;
import com.zenvinor.sanguo.model.SkillInfo;
import com.zenvinor.sanguo.util.BitmapUtil;
import com.zenvinor.sanguo.util.GameUtils;
import com.zenvinor.sanguo.util.ResourceIconMapper;
import com.zenvinor.sanguo.widget.MyHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public class ZhenRongActivity extends BaseActivity{
	
	/**
	 * Static, so the selection outlives onPause and is restored by the rebuild in onResume. In
	 * refreshLists, diziList.size() means the new-slot page when hasExtraSlot is set; any other
	 * value at or past the size shows the reserve lists.
	 */
	public static int currentIndex=0;//当前选中的武将
	//UI Objects
	private ImageView portrait;
	private ImageView toggleButton;
	private TextView expText;
	private TextView titleText;
	private ProgressBar expBar;
	private TextView nameText;
	private TextView rankText;
	private ImageView typeIcon;
	private TextView skillText;
	private LinearLayout thumbsLayout;
	private RelativeLayout qualityLayout;
	private TextView stat1Text;
	private TextView stat2Text;
	private TextView stat3Text;
	private TextView stat4Text;
	private TextView bonusText;
	
	/**
	 * Sum of every dizi's sumPrice, with null counted as 0. buildPages rebuilds it before
	 * buildSummaryView prints it.
	 */
	private int totalValue;
	private ChenghaoDao teamCache;
	public static ActivityStackGroup activityGroup;
	MyHorizontalScrollView pageScroller;
	private PopupWindow loadingPopup;
	ViewPager pager;
	int itemWidth;
	/**
	 * Views in pager order: one per dizi, then the new-slot view when hasExtraSlot is set, then
	 * the summary. MyViewPagerAdapter is given this same list.
	 */
	List pageViews;
	
	
	private LinearLayout.LayoutParams thumbParams;
	List diziList;
	List backupList;

	private SkillDao formationStore;
	private EquipDao diziStore;
	private DiziDao orderStore;
	
	KismetStore dataCache;
	
	/**
	 * Loaded from teamCache by refreshLists on first need and also fed to the grids in
	 * showTitlePage; onPause clears it, so it is queried again afterwards.
	 */
	private List reserveList;
	Dizi currentDizi;
	
	ListView leftList;//子窗体1
	ListView rightList;//子窗体2
	
	DiziGridAdapter leftAdapter;//子窗体的底层数据
	DiziGridAdapter rightAdapter;
	
	/**
	 * True picks adapter modes 0 and 1 in refreshLists and a right-pointing arrow; false picks
	 * modes 3 and 4 and a left-pointing arrow.
	 */
	boolean isExpanded=true;//2张子窗体的展开效果
	String mode="DIZI";
	String subMode="WUGONG";
	
	/**
	 * Entry i becomes true once page i has been filled by bindDiziView; the indices follow
	 * diziList.
	 */
	List pageLoaded;

	int pendingIndex=-1;
	boolean needsRefresh=false;
	/**
	 * Set in onResume from the player's level and lineup size. When true, buildPages adds a
	 * new-slot page at index diziList.size(), and refreshLists hides both lists there.
	 */
	boolean hasExtraSlot=false;
	
	/**
	 * Replies of "device" are ignored. Only in BUZHEN mode is a reply acted on: "0" reports
	 * failure, and "1" rebuilds pages and lists, then closes whatever detailDialog is open.
	 */
	@Override
	public void handleDeviceObject(Object data) {
		super.handleDeviceObject(data);
		//武将阵容的刷新
		String  rData=data.toString();
		if(rData!=null){
			if(!rData.equals("device")){
				if(mode.equals("BUZHEN")){
					if("0".equals(data.toString())){
						showToast((Context)this, getResources().getString(R.string.buzhen_fail));
					}else if("1".equals(data.toString())){
							// A success reply rebuilds the pages and side lists from the current
							// diziList, then hands the same list to orderStore.reorderList.
							buildPages();	
							refreshLists();
							orderStore.reorderList(diziList);
							showToast((Context)this, this.getResources().getString(R.string.buzhen_success));
							detailDialog.dismiss();
					    	detailDialog = null;
				     }
				}
			}
		}
	}
	

	
	private View.OnClickListener thumbClickListener= new ZhenRongSlotClickListener(this);

	BitmapUtil helper=new BitmapUtil(this);
	
	LinearLayout currentThumb=null;
	
	View.OnClickListener clickListener=new ZhenRongButtonClickListener(this);

	private LinearLayout footerView=null;
	ImageView arrowView=null;
	
	/**
	 * 返回对应要求的等级，当前武将已达到时返回0
	 * @param lv
	 * @return
	 */
	int getLevelRequirement(int lv){
		int result=0;
		switch (lv) {
		case 1:
			result=50;
			break;
		case 2:
			result=60;
			break;
		case 3:
			result=70;
			break;
		case 4:
			result=80;;
			break;
		case 5:
			result=90;
			break;
		case 6:
			result=100;
			break;
		}
		// Tiers 1 to 6 need levels 50 to 100 in steps of 10. For example, lv 3 needs 70, so a dizi
		// at level 65 gets 70 back and one at 72 gets 0. genLevel is parsed from a string, and
		// currentDizi must already be set by refreshLists.
		if(Integer.valueOf(currentDizi.genLevel).intValue()<result){
			return result;
		}else{
			return 0;
		}
	}

	/**
	 * Static forwarder so helper classes holding the activity can reach getLevelRequirement.
	 */
	static int levelRequirementOf(ZhenRongActivity activity, int lv){
		return activity.getLevelRequirement(lv);
	}

	/**
	 * onPageSelected posts message 1 here 200 ms after each page change.
	 */
	Handler pageHandler=new PageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The parent group is kept statically; startDetailActivity opens child screens through it,
		// and dialogs use getParent() as their context.
		activityGroup = (ActivityStackGroup) getParent();
		setContentView(R.layout.zhenrong);
		orderStore=new DiziDao(this);
		diziStore=new EquipDao(this);
		formationStore=new SkillDao(this);
		teamCache=new ChenghaoDao(this);
		// Only the stores are built here. The lineup itself is loaded in onResume, so it is
		// reloaded on every return to the screen.
		dataCache=new KismetStore(this);
		initViews();
	}
	/**
	 * 加载视图和事件监听
	 */
	private void initViews(){
		pager=(ViewPager)findViewById(R.id.buzhen_viewpager);
		// With a limit of 1, the pager keeps the pages on each side of the current one attached,
		// and those are the neighbours onPageScrolled binds.
		pager.setOffscreenPageLimit(1);
		pageViews=new ArrayList();
		pageLoaded=new ArrayList();
		thumbsLayout=(LinearLayout)findViewById(R.id.buzhen_llyout_thumbs);
		toggleButton=(ImageView)findViewById(R.id.buzhen_toggle_imgv);
		rightList=(ListView)findViewById(R.id.zhenrong_list2);
		leftList=(ListView)findViewById(R.id.zhenrong_list1);
		toggleButton.setOnClickListener(clickListener);
	}
	
	

	
	final boolean hasNextPage(){
		// True only while the selection is on a dizi page, because the new-slot and summary pages
		// sit at diziList.size() and beyond.
		int seat=diziList.size();
		return currentIndex<seat;	
	}
	
	void bindDiziView(View pageview,Dizi dzinfo){
		// Besides filling the page, this points the portrait, text and bar fields at its views, so
		// those fields refer to whichever page was bound last.
		pageview.setBackgroundResource(ResourceIconMapper.getSlotFrame(dzinfo.genRank));
		portrait=(ImageView)pageview.findViewById(R.id.ZheRongRightBtnAdd);
		portrait.setImageBitmap(BitmapUtil.loadBitmap(getImageResByCode(dzinfo.genId, 1), 0));
		portrait.setOnClickListener(clickListener);
		portrait.setTag(dzinfo);
		qualityLayout=(RelativeLayout)pageview.findViewById(R.id.buzhen_quality_layout);
		qualityLayout.setBackgroundResource(ResourceIconMapper.getGradeIcon(dzinfo.genRank));
		nameText=(TextView)pageview.findViewById(R.id.buzhen_quality_name);
		rankText=(TextView)pageview.findViewById(R.id.buzhen_quality_grade);
		stat1Text=(TextView)pageview.findViewById(R.id.buzhen_gj_txtv);
		stat2Text=(TextView)pageview.findViewById(R.id.buzhen_yf_txtv);
		stat3Text=(TextView)pageview.findViewById(R.id.buzhen_sd_txtv);
		stat4Text=(TextView)pageview.findViewById(R.id.buzhen_hp_txtv);
		bonusText=(TextView)pageview.findViewById(R.id.buzhen_tr_txtv);
		typeIcon=(ImageView)pageview.findViewById(R.id.buzhen_dz_idx);
		typeIcon.setImageResource(GameUtils.getIconByIndex(dzinfo.genRank));
		int[] ids={R.id.buzhen_yt_txtv,R.id.buzhen_yt_txtv2,
				                      R.id.buzhen_yt_txtv3,R.id.buzhen_yt_txtv4,
				                      R.id.buzhen_yt_txtv5,R.id.buzhen_yt_txtv6};
        // fate holds entries separated by '#', one per text slot in the layout. An entry
        // containing 'A' is shown in the increase colour with every 'A' removed; for example,
        // "x#Ay" shows "x" plain and "y" coloured.
        String[] skills=dzinfo.fate.split("[#]");
        for (int i = 0; i < skills.length; i++) {
        	skillText=(TextView)pageview.findViewById(ids[i]);
        	if(skills[i].contains("A")){
        		skillText.setTextColor(getResources().getColor(R.color.increace));
        	}
			skillText.setText(skills[i].replace("A","").trim());
		}
		
		expText=(TextView)pageview.findViewById(R.id.buzhen_exp_txtv);
		titleText=(TextView)pageview.findViewById(R.id.buzhen_cognation_txv);
		expBar=(ProgressBar)pageview.findViewById(R.id.buzhen_experience_progbar);
		// genNextExp and genExp are numeric strings. The bar's maximum is the next-level
		// threshold, and the label reads e.g. 120/300.
		expBar.setMax(Integer.valueOf(dzinfo.genNextExp));
		expBar.setProgress(Integer.valueOf(dzinfo.genExp));
		expText.setText(new StringBuilder(String.valueOf(dzinfo.genExp)).append("/").append(dzinfo.genNextExp).toString());
		nameText.setText(dzinfo.genName);
		rankText.setText(GameUtils.getStatusLabel(dzinfo.genRank));
		titleText.setText(dzinfo.genLevel);
		stat1Text.setText(dzinfo.iatt);
		stat2Text.setText(dzinfo.idef);
		stat3Text.setText(dzinfo.imag);
		stat4Text.setText(dzinfo.ihp);
		// A null phase shows as +0.
		bonusText.setText(new StringBuilder("+").append(dzinfo.phase==null?"0":dzinfo.phase).toString());
	}

	static void bindDiziViewOf(ZhenRongActivity activity, View pageview, Dizi dzinfo){
		activity.bindDiziView(pageview, dzinfo);
	}
	
	/**
	 * Adds one square thumbnail sized by thumbParams, storing its index in the head's tag for
	 * thumbClickListener. A null quality marks a placeholder tile that gets the plain tab
	 * background instead of rank badge and frame.
	 */
	private void addThumbnail(int index,int faceId,String quality){
		currentThumb=(LinearLayout)View.inflate(this, R.layout.buzhen_thumb_small,null);
		ImageView head=(ImageView)currentThumb.findViewById(R.id.buzhen_s_headico_imgv);
        currentThumb.setLayoutParams(thumbParams);
        head.setImageResource(faceId);
        
        if(quality!=null){
        	
        	currentThumb.setBackgroundResource(ResourceIconMapper.getBadgeIcon(quality,true));
            head.setBackgroundResource(ResourceIconMapper.getFrameIcon(quality,true));
        }else{
        	currentThumb.setBackgroundResource(R.drawable.buzhen_tab);
        }
        head.setTag(index);
        head.setOnClickListener(thumbClickListener);
        thumbsLayout.addView(currentThumb);
	}

	
	/**
	 * 根据武将加载Page
	 */
	private void buildPages(){
		// Everything is cleared first, because this runs both from onResume and after a successful
		// formation reply.
		thumbsLayout.removeAllViews();
		pageViews.clear();
		pager.removeAllViews();
		int count=diziList.size();
		
		pageScroller=(MyHorizontalScrollView)findViewById(R.id.buzhen_thumbs_scroller);
	    ImageView leftArrow=(ImageView)findViewById(R.id.buzhen_ahead_imgv);
	    int m1=leftArrow.getMeasuredWidth();
	    int m2=toggleButton.getMeasuredWidth();
	    // Four thumbnails fit beside both arrows, the toggle and 60 px of margin. For example,
	    // width 720 with 40 px arrows and a 60 px toggle gives (720-80-60-40-20)/4 = 130. Measured
	    // widths read 0 before the first layout pass.
	    itemWidth=(screenWidth-m1*2-m2-40-20)/4;
	    thumbParams=new LinearLayout.LayoutParams(itemWidth,itemWidth);
        thumbParams.setMargins(5, 5, 5, 5);
        totalValue=0;
        for (int i = 0; i < count; i++) {
			currentDizi=(Dizi)diziList.get(i);
			// A null sumPrice adds 0; any other value must parse as an int.
			totalValue+=Integer.valueOf(currentDizi.sumPrice==null?"0":currentDizi.sumPrice).intValue();
			addThumbnail(i,getImageResByCode(currentDizi.genId,2),currentDizi.genRank);
			//这里把View添加到pageViews
			View pageView=View.inflate(this,R.layout.buzhen_page, null);
			// Only the selected page is filled now; the rest wait for onPageScrolled.
			if(i==currentIndex){
				bindDiziView(pageView, currentDizi);	
				pageLoaded.add(i, true);
			}else{
				pageLoaded.add(i, false);
			}
			pageViews.add(pageView);
		}
        //预留位置
        if(hasExtraSlot){
        	// The new-slot thumbnail takes index diziList.size(), and its page is a slot layout
        	// tagged -1, which lets the click listener tell it apart from a dizi thumbnail.
        	count=count+1;
        	this.addThumbnail(count-1,R.drawable.newslot, null);
        	currentThumb=(LinearLayout)View.inflate(this, R.layout.buzhen_thumb_small_newslot, null);
        	currentThumb.setOnClickListener(thumbClickListener);
            currentThumb.setTag(-1);
            pageViews.add(currentThumb);//NEWSLOT的View
            if(isGuideMode()){
             	// At guide step 7, the selection moves to index 1 and the guide points at the
             	// new-slot view as step 8.
             	if(guideStep==7){
             		currentIndex=1;
                 	showGuide(this.getParent(), currentThumb, thumbClickListener, 8);
                 }

            }

        }
        // This thumbnail's index equals the summary page's position, which is added below. The
        // reserve placeholder after it, shown while fewer than 8 dizi are listed, has no page of
        // its own.
        this.addThumbnail(count, R.drawable.xuanzhong, null);
        //预留位置
        if(diziList.size()<8){
        	count=count+1;
        	this.addThumbnail(count, R.drawable.yuliu, null);
        }
		//总资产视图
        pageViews.add(buildSummaryView());
       
        //滑动窗口
        pagerAdapter=new MyViewPagerAdapter(this, pageViews);
        pager.setAdapter(pagerAdapter);
        // A new adapter and listener are created on each rebuild; setCurrentItem then returns to
        // the static selection.
        pager.setOnPageChangeListener(new MyOnPageChangeListener(this));
        //滚动的最终目标
        pager.setCurrentItem(currentIndex);
	}
	
	/**
	 * Reads totalValue, so it has to run after buildPages has summed it.
	 */
	public View buildSummaryView(){
		View summaryView=View.inflate(this, R.layout.buzhen_page_summary,null);
		TextView valueText=(TextView)summaryView.findViewById(R.id.buzhen_cv_txtv);
		TextView infoText=(TextView)summaryView.findViewById(R.id.buzhen_summary_cognation_txv);
		valueText.setText(new StringBuilder(String.valueOf(totalValue)).toString());
		infoText.setText(getGameApp().getPlayer().formationSummary);
	    ListView summaryList=(ListView)summaryView.findViewById(R.id.buzhen_zhenrong_info);
	    summaryList.setAdapter(new DiziListAdapter(this, this, "ZHENRONG"));
		
	    summaryList.setCacheColorHint(0);
		return summaryView;
	}

	private MyViewPagerAdapter pagerAdapter;
	
	/**
	 * Clearing the reference after dismissing lets showKismetDetail call this first and never
	 * stack two popups.
	 */
	final void dismissPopup(){
	    if(loadingPopup!=null){
	    	loadingPopup.dismiss();
	    	loadingPopup=null;
	    }

	}

	/**
	 * A guide prompt still open when the player taps elsewhere counts as answered.
	 */
	boolean hasPendingChanges(){
		return guideDialog!=null&&guideDialog.isShowing();
	}

	void applyPendingChanges(){
		dismissDialogOrPopup(guideDialog);
	}

	/**
	 * Server replies reach the lineup only while it is shown; onPause drops its views.
	 */
	void startDataListener(){
		requestBusy=false;
	}

	void stopDataListener(){
		requestBusy=true;
	}

	/**
	 * Closes whichever dialog the lineup has open: the formation list, a title or an item's details.
	 */
	void refreshView(){
		if(detailDialog!=null){
			detailDialog.dismiss();
			detailDialog=null;
		}
	}
	
	/**
	 * The footer shows the current dizi's sumPrice. It is added only once; after that, the list's
	 * fourth visible child is treated as the footer row and updated in place, and if no such child
	 * exists nothing changes.
	 */
	final void updateLeftFooter(){
		if((leftList.getFooterViewsCount()>0)&&(leftList.getChildAt(3)!=null)){
			//左右两边刷新
			leftList.getChildAt(3).setVisibility(View.VISIBLE);
			TextView zlText=(TextView)leftList.findViewById(R.id.tg_left_powertext);
			zlText.setText(currentDizi.sumPrice);
		}else if(leftList.getFooterViewsCount()==0){
			footerView=(LinearLayout)LayoutInflater.from(this).inflate(R.layout.tigong_head, null);
			TextView zlText=(TextView)footerView.findViewById(R.id.tg_left_powertext);
			zlText.setText(currentDizi.sumPrice);
			leftList.addFooterView(footerView);
		}

	}
	
	/**
	 * Hides the left footer row when collapsed. The right list's footer is an arrow: right or left
	 * by isExpanded on a dizi page, up on any other page. The arrow is created once and later
	 * changed only while the left list has a fourth child.
	 */
	private void updateRightFooter(){
		if(leftList.getFooterViewsCount()>0){
			if(leftList.getChildAt(3)!=null){
				if(isExpanded==false){
					leftList.getChildAt(3).setVisibility(View.GONE);
				}
			}
		}

		if(rightList.getFooterViewsCount()==0){
			//箭头
			arrowView=new ImageView(this);
			if((diziList!=null)&&(currentIndex<diziList.size())){
				if(isExpanded){
					arrowView.setImageResource(R.drawable.arrow_startright);
				}else{
					arrowView.setImageResource(R.drawable.arrow_startleft);
				}
				
			}
			else{
				arrowView.setImageResource(R.drawable.arrow_up_float);
			}
			
			rightList.addFooterView(arrowView);
		}else{
			if(leftList.getChildAt(3)!=null){
				if((diziList!=null)&&(currentIndex<diziList.size())){
					if(isExpanded){
						arrowView.setImageResource(R.drawable.arrow_startright);
					}else{
						arrowView.setImageResource(R.drawable.arrow_startleft);
					}
					
				}
				else{
					arrowView.setImageResource(R.drawable.arrow_up_float);
				}
				if(rightList.getChildAt(3)!=null){
					rightList.getChildAt(3).setVisibility(View.VISIBLE);
				}
			}
			
		}
		//箭头点击切换
		arrowView.setOnClickListener(new ZhenRongToggleClickListener(this));
	}

	
	/**
	 * Replaces any open detailDialog with the title detail, marking needsRefresh. The dialog is
	 * full width, 80% of the screen tall and 5% from the top; for example, a 1280-pixel screen
	 * gives height 1024 at y 64. A null info does nothing.
	 */
	void showTitleDialog(View parent,ChenghaoInfo info){
		if(info!=null){
			if(detailDialog!=null){
				detailDialog.dismiss();
		    	detailDialog=null;
		    	needsRefresh=true;
			}
			detailDialog=new Dialog(this.getParent(),R.style.MyDialog);
			LayoutInflater inflater=LayoutInflater.from(this);
			View content=inflater.inflate(R.layout.chenghao_detail, null);
			detailDialog.setContentView(content);
			Window dialogWindow=detailDialog.getWindow();
			WindowManager.LayoutParams lp=dialogWindow.getAttributes();
			lp.width=screenWidth;
			lp.height=(int)(screenHeight*0.8);
			lp.gravity=Gravity.TOP;
			lp.y=(int)(screenHeight*0.05);
			dialogWindow.setAttributes(lp);
			detailDialog.show();//显示dialog
			ImageView starImg=(ImageView)content.findViewById(R.id.title_detail_star);
			TextView titleText=(TextView)content.findViewById(R.id.title_detail_name);
			TextView valueText=(TextView)content.findViewById(R.id.title_detail_value);
			TextView effectText=(TextView)content.findViewById(R.id.title_detail_effect);
			TextView increaseText=(TextView)content.findViewById(R.id.title_detail_increase);
			TextView levelText=(TextView)content.findViewById(R.id.title_detail_deadline);
			TextView notEnabledText=(TextView)content.findViewById(R.id.title_detail_disable);
			ImageView returnBtn=(ImageView)content.findViewById(R.id.GamePaiHangListBtnGoBack);
			Button releaseBtn=(Button)content.findViewById(R.id.ItemsDetailDialogBtnChangeWuJi);
			Button cancelBtn=(Button)content.findViewById(R.id.GamePaiHangListBtnClose);
			//刷新界面
			starImg.setImageResource(ResourceIconMapper.getStarIcon(info.titleId));
			titleText.setText(info.titleName);
			String deadline=info.nowLevel;
			levelText.setText(deadline);
			valueText.setText(info.getVig);
			effectText.setText(info.upgradeCon);
			String effects=info.upgradeCon;
			// nowLevel must parse as an int, and a positive level adds the instruction text to the
			// disable label.
			if(Integer.valueOf(deadline).intValue()>0){
				notEnabledText.setText(getString(R.string.canwu_instruction));
			}
			effectText.setText(effects);
			increaseText.setText(info.upgradeVig);
			// The back and release buttons carry the ChenghaoInfo as their tag so clickListener
			// can act on it.
			returnBtn.setTag(info);
			returnBtn.setOnClickListener(clickListener);
			cancelBtn.setOnClickListener(clickListener);
			releaseBtn.setTag(info);
			releaseBtn.setOnClickListener(clickListener);

		}

		
	}

	static void showTitleDialogOf(ZhenRongActivity activity, View parent, ChenghaoInfo info){
		activity.showTitleDialog(parent, info);
	}

	//升级弹出界
	void showKismetDetail(Kismet kismet,View view){
		if(kismet!=null){
			// A kismet whose id is above 15028 opens no popup.
			if(Integer.valueOf(kismet.kismetId).intValue()>15028){
				return;
			}
			dismissPopup();
			View contentView=LayoutInflater.from(this).inflate(R.layout.buzhen_levelup, null);
			loadingPopup=new PopupWindow(contentView,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT,true);
			// The popup is focusable and has a background drawable, so PopupWindow lets outside
			// touches and Back dismiss it.
			loadingPopup.setBackgroundDrawable(new BitmapDrawable());
			//显示
			loadingPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
			ProgressBar progressBar=(ProgressBar)contentView.findViewById(R.id.bz_progressbar);
			ImageButton cancelBtn=(ImageButton)contentView.findViewById(R.id.ItemsDetailDialogCloseBtn);
			Button levelUpBtn=(Button)contentView.findViewById(R.id.MingGeChangPageBtnToMingGeChang);
			levelUpBtn.setText(R.string.refining);
			Button refineBtn=(Button)contentView.findViewById(R.id.MinggechangDetailDailogClose);
			TextView titleText=(TextView)contentView.findViewById(R.id.bz_levelup_title);
			TextView infoText=(TextView)contentView.findViewById(R.id.bz_levelup_detail);
			TextView valueText=(TextView)contentView.findViewById(R.id.bz_kismet_value);
			progressBar.setIndeterminateDrawable(getResources().getDrawable(getRingResId(kismet.kismetId)));
			progressBar.setIndeterminate(false);
			valueText.setText("+"+kismet.kismetValue);
			valueText.setCompoundDrawablesWithIntrinsicBounds(GameUtils.getIconRes(kismet.kismetType), 0, 0, 0);
			titleText.setText(kismet.name);
			// Builds HTML text: the upgrade label, then the grade in dark red, four non-breaking
			// spaces, the cost label, and kPrice in dark red.
			infoText.setText(Html.fromHtml(new StringBuilder(String.valueOf(getString(R.string.kismet_upgrade)))
					.append("<font color=\"#b10000\">").append(GameUtils.getTypeLabel(kismet.kismetGrade)).append("</font>").append("&#160;&#160;&#160;&#160;")
					.append(getString(R.string.kismet_upgrade_cost)).append("<font color=\"#b10000\">").append(kismet.kPrice).append("</font>").toString())
			);
			cancelBtn.setOnClickListener(clickListener);
			refineBtn.setOnClickListener(clickListener);
			// The level-up button carries the kismet for clickListener.
			levelUpBtn.setTag(kismet);
			levelUpBtn.setOnClickListener(clickListener);
		}		
	}	

	static void showUpgradePopupOf(ZhenRongActivity activity, Kismet kismet, View view){
		activity.showKismetDetail(kismet, view);
	}

	static void startDetailActivityOf(ZhenRongActivity activity, Class detailActivity, Object extra){
		activity.startDetailActivity(detailActivity, extra);
	}

	/**
	 * subMode decides which extras go with the intent. For example, WUGONG sends currentDizi plus
	 * extra as a SkillInfo, while WUGONG_P sends extra.toString() as the skill place. An unlisted
	 * subMode sends no extras, and extra must match the cast its mode uses.
	 */
	void startDetailActivity(Class detailActivity,Object extra){
		Intent intent=new Intent(this,detailActivity).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		if(subMode.equals("WUGONG")){//武功
			intent.putExtra("dizi", currentDizi);
			intent.putExtra("skillInfo", (SkillInfo)extra);
		}else if(subMode.equals("WUGONG_P")){
			intent.putExtra("skill_place", extra.toString());
			intent.putExtra("dizi", currentDizi);
		}else if(subMode.equals("ZHUANGBEI")){//装备
			intent.putExtra("equinfo",(EquInfo)extra);
		}else if(subMode.equals("ZHUANGBEI_P")){
			intent.putExtra("equ_place",extra.toString());
		}else if(subMode.equals("DIZI")){
			intent.putExtra("dizi_info", (Dizi)extra);
		}else if(subMode.equals("QIANG_HUA")){
			intent.putExtra("qinghua_equ", (EquInfo)extra);
		}else if(subMode.equals("CANWU")){
			intent.putExtra("skillInfo", (SkillInfo)extra);
		}
		// The child runs inside the parent group, registered under the class's simple name.
		activityGroup.startChild(detailActivity.getSimpleName(), intent);
	}
	
	/**
	 * 显示队列
	 */
	void handleSideButton(View parentView){
		// Opens a full-screen formation dialog listing dizi in BUZHEN mode. It stays in
		// detailDialog until handleDeviceObject's success branch or refreshView closes it.
		detailDialog=new Dialog(this.getParent(),R.style.MyDialog);
		LayoutInflater inflater=LayoutInflater.from(this);
		View content=inflater.inflate(R.layout.add_zhuanshu_item, null);
		detailDialog.setContentView(content);
		Window dialogWindow=detailDialog.getWindow();
		WindowManager.LayoutParams lp=dialogWindow.getAttributes();
		lp.width=screenWidth;
		lp.height=screenHeight;
		dialogWindow.setAttributes(lp);
		detailDialog.show();
		
		ListView listView=(ListView)content.findViewById(R.id.zss_list);
		Button submitBtn=(Button)content.findViewById(R.id.ZheRongRightBtnBuZhen);
		Button cancelBtn=(Button)content.findViewById(R.id.ZheRongRightBtnPopCancel);
		submitBtn.setOnClickListener(clickListener);
		cancelBtn.setOnClickListener(clickListener);
		DiziListAdapter adapter=new DiziListAdapter(this,this,"BUZHEN");
		listView.setAdapter(adapter);
		listView.setCacheColorHint(0);
		listView.setOnItemClickListener(new ZhenRongItemClickListener(this, adapter));
	}

	static void showFormationDialogOf(ZhenRongActivity activity, View parentView){
		activity.handleSideButton(parentView);
	}

	static void showRosterDialogOf(ZhenRongActivity activity, View parent){
		activity.showTitlePage(parent);
	}
	
	/**
	 * Replaces any open detailDialog with a full-screen title collection, marking needsRefresh.
	 */
	void showTitlePage(View parent){
		if(detailDialog!=null){
			detailDialog.dismiss();
	    	detailDialog=null;
	    	needsRefresh=true;
		}
		detailDialog=new Dialog(this.getParent(),R.style.MyDialog);
		LayoutInflater inflater=LayoutInflater.from(this);
		View content=inflater.inflate(R.layout.zhuanshujihe, null);
		detailDialog.setContentView(content);
		Window dialogWindow=detailDialog.getWindow();
		WindowManager.LayoutParams lp=dialogWindow.getAttributes();
		lp.width=screenWidth;
		lp.height=screenHeight;
		dialogWindow.setAttributes(lp);
		detailDialog.show();
		GridView gv_owned=(GridView)content.findViewById(R.id.zs_ji_gd_owned);
		GridView gv_unowned=(GridView)content.findViewById(R.id.zs_ji_gd_allzss);
		// Both grids read reserveList; the flag is true for the owned grid and false for the
		// other.
		gv_owned.setAdapter(new ChenghaoAdapter(this,reserveList,true));
		gv_unowned.setAdapter(new ChenghaoAdapter(this,reserveList,false));
		ImageButton closeBtn=(ImageButton)content.findViewById(R.id.GamePaiHangListBtnChoose);
		// The close button takes over the parent view's tag.
		closeBtn.setTag(parent.getTag());
		closeBtn.setOnClickListener(clickListener);
	}

		@Override
		protected void onResume() {
		super.onResume();
		startDataListener();
		// The lineup is queried fresh every time, since onPause discards it. A null result skips
		// building pages, but refreshLists still runs.
		diziList=orderStore.queryDiziList(1, "d.GenOrderNum");
		if(diziList!=null){
			hasExtraSlot=GameUtils.isTierUnlocked(getGameApp().getPlayer().level, diziList.size());
			buildPages();
		}
		refreshLists();
		// Guide steps 10 and 18 each advance the guide by one step, pointing at the same view.
		if(isGuideMode()){
			if(guideStep==10){
				showGuide(this.getParent(), findViewById(R.id.bf_view), null, 11);
			}
		}
		if(isGuideMode()){
			if(guideStep==18){
				showGuide(this.getParent(), findViewById(R.id.bf_view), null, 19);
			}
			
		}

		}
		@Override
		protected void onPause() {
			super.onPause();
			stopDataListener();
		    //此处可以一次性回收很多东西
			portrait=null;
			rankText=null;
			nameText=null;
			stat1Text=null;
			stat2Text=null;
			stat3Text=null;
			stat4Text=null;
			typeIcon=null;
			expText=null;
			titleText=null;
			expBar=null;
			
			leftAdapter=null;
			rightAdapter=null;
			helper.release();
			thumbsLayout.removeAllViews();
			pager.removeAllViews();
			pageViews.clear();
			pageLoaded.clear();
			
			if(backupList!=null){
				diziList.clear();
				diziList.addAll(backupList);
				backupList.clear();
				backupList=null;
			}
			if(diziList!=null){
				diziList.clear();
				diziList=null;
			}
			if(reserveList!=null){
				reserveList.clear();
				reserveList=null;
			}
			System.gc();
		}


public void refreshLists(){
		// Three cases: the new-slot page hides both lists; a dizi page shows that dizi's two
		// lists; any other index, including a null diziList, shows reserveList.
		if(hasExtraSlot&&diziList!=null&&currentIndex==diziList.size()){
			//预留位置页，隐藏左右列表
			rightList.setVisibility(View.INVISIBLE);
			leftList.setVisibility(View.INVISIBLE);
			
		}else if(diziList!=null&&currentIndex<diziList.size()){
			currentDizi=(Dizi)diziList.get(currentIndex);//点击或初始化
			// Skill slots and equipment are loaded once per Dizi object and flagged, so revisiting
			// a page reuses them until onPause discards the list.
			if(!currentDizi.detailsLoaded){
				formationStore.loadSkillSlots(currentDizi);
				diziStore.loadEquipment(currentDizi);
				currentDizi.detailsLoaded=true;
			}
			leftList.setVisibility(View.VISIBLE);
			rightList.setVisibility(View.VISIBLE);
			
			// Footers are set before the adapters are swapped, so the arrow matches isExpanded.
			updateLeftFooter();//左边底部总战力
			updateRightFooter();//箭头按钮
			if(isExpanded){//是否收缩					
				leftAdapter=new DiziGridAdapter(this,currentDizi,0);
				rightAdapter=new DiziGridAdapter(this,currentDizi,1);
			}else{					
				leftAdapter=new DiziGridAdapter(this,currentDizi,3);
				rightAdapter=new DiziGridAdapter(this,currentDizi,4);
			}
			leftList.setAdapter(leftAdapter);
			rightList.setAdapter(rightAdapter);
			
		}else{
			//初始化reserveList
			if(reserveList==null){
				reserveList=teamCache.queryAll();
			}
			leftList.setVisibility(View.VISIBLE);
			rightList.setVisibility(View.VISIBLE);
			updateRightFooter();
			// The reserve lists use mode 2, with a last argument of 0 on the left and 3 on the
			// right.
			leftAdapter=new DiziGridAdapter(this,reserveList,2,0);
			leftList.setAdapter(leftAdapter);

			rightAdapter=new DiziGridAdapter(this,reserveList,2,3);
			rightList.setAdapter(rightAdapter);
		}
	
}
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to handleBackKey with the group parent and then on to the default handling.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			handleBackKey(this.getParent());
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Keeps currentIndex, the thumbnail strip and lazy page binding in step with the pager.
	 */
	public static class MyOnPageChangeListener implements ViewPager.OnPageChangeListener{
		final ZhenRongActivity activity;

		public MyOnPageChangeListener(ZhenRongActivity activity){
			this.activity=activity;
		}

		    @Override  
		    public void onPageSelected(final int page) {
		        ZhenRongActivity.currentIndex=page;
		        // Scrolls the strip one itemWidth per page; for example, page 3 with itemWidth 130
		        // scrolls to x = 390.
		        activity.pageScroller.scrollTo(activity.itemWidth*page, 0);
		        activity.pageHandler.sendEmptyMessageDelayed(1, 200);
		    }  

		    @Override  
		    public void onPageScrolled(int arg0, float arg1, int arg2) {  
		    	//预加载左右面板的视图
		    	int currentIndex=ZhenRongActivity.currentIndex;
		    	// On each scroll tick, unbound neighbours are filled so a swipe shows a complete
		    	// page. The left one is bound for indices 1 to size, and the right one only when
		    	// another dizi page follows.
		    	if(currentIndex>0&&currentIndex<=activity.diziList.size()){
		    		if(!(Boolean)activity.pageLoaded.get(currentIndex-1)){
		    			//左边
		    			ZhenRongActivity.bindDiziViewOf(activity, (View)activity.pageViews.get(currentIndex-1), (Dizi)activity.diziList.get(currentIndex-1));
		    			activity.pageLoaded.set(currentIndex-1, true);	
		    		}
		    	}
		    	if(currentIndex<activity.diziList.size()-1){
		    		if(!(Boolean)activity.pageLoaded.get(currentIndex+1)){
		    			//右边
		    			ZhenRongActivity.bindDiziViewOf(activity, (View)activity.pageViews.get(currentIndex+1), (Dizi)activity.diziList.get(currentIndex+1));
		    			activity.pageLoaded.set(currentIndex+1, true);		    			
		    		}
		    	}
		    }  

		    @Override  
		    public void onPageScrollStateChanged(int arg0) {  
		    }  
		}

	/**
	 * Serves the prebuilt views without recreating them, only attaching and detaching them; each
	 * page's key object is its own View, which isViewFromObject compares by identity.
	 */
	public static class MyViewPagerAdapter extends PagerAdapter {

		  final ZhenRongActivity activity;
		  private List pageViews;
		  public MyViewPagerAdapter(ZhenRongActivity activity, List pageViewlist){
			  this.activity=activity;
			  this.pageViews=pageViewlist;
		  }
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View)pageViews.get(position));
		}

		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView((View)pageViews.get(position), 0);
			return pageViews.get(position);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0==arg1;
		}

	  }
}
