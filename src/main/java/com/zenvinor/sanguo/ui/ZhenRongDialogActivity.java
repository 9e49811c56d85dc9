/*
 * Shows a lineup screen with one pager page per general (Dizi), a final summary page, and a strip
 * of clickable thumbnails that mirrors the pages. The data arrives either as an "@"-separated pair
 * of XML documents in the "info" extra, parsed by SAX, or as two parcelable lists in the
 * "zrbundle" extra. Both paths fill diziList and chenghaoList, then call buildPages followed by
 * getDeviceId2, which depends on the pages and currentPage. Selecting a page updates currentPage
 * and scrolls the thumbnail strip. The two side lists show the selected general's formation, or
 * the title lists on the summary page. Title dialogs are opened through the static entry points
 * and reuse one shared dialog field.
 */
package com.zenvinor.sanguo.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.ChenghaoInfo;
import com.zenvinor.sanguo.model.Dizi;
import com.zenvinor.sanguo.parser.GeneralHandler;
import com.zenvinor.sanguo.parser.TitleHandler;
import com.zenvinor.sanguo.util.GameUtils;
import com.zenvinor.sanguo.util.ResourceIconMapper;
import com.zenvinor.sanguo.widget.MyHorizontalScrollView;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ZhenRongDialogActivity extends BaseActivity {

	/**
	 * Index of the selected pager page; values 0 to diziList.size()-1 are general pages and
	 * diziList.size() is the summary page.
	 */
	int currentPage = 0;
	/**
	 * 页面适配器
	 */
	private MyViewPagerAdapter pagerAdapter;

	private List pageViews;

	/***
	 * 古代武将页面显示 UI控件
	 */
	private RelativeLayout cardLayout;

	private ImageView portraitView;

	private TextView nameView;

	private TextView levelView;

	private TextView attrView1;

	private TextView attrView2;

	private TextView attrView3;

	private TextView attrView4;
	private ImageView countryIcon;
	/**
	 * 阵容UI控件
	 */
	private ListView leftList;
	private ListView rightList;
	private ImageView closeButton;

	private CompactFormationAdapter leftAdapter;

	private CompactFormationAdapter rightAdapter;
	ViewPager pager;

	/**
	 * 武将阵型列表
	 */
	List diziList;
	/**
	 * 称号列表
	 */
	private List chenghaoList;

	private Dizi currentDizi;

	private int totalAttack = 0;

	/**
	 * Initial value -1; it is never read in this class.
	 */
	private int pendingIndex = -1;

	private LinearLayout thumbLayout;
	private ImageView extraView;
	MyHorizontalScrollView scrollView;
	private LinearLayout.LayoutParams thumbParams;

	/**
	 * Side length in pixels of each thumbnail, also used as the scroll step per page in
	 * onPageSelected.
	 */
	int pageWidth;
	/*
	 * 下方 缩略图 点击 复用事件
	 */
	private View.OnClickListener thumbClickListener = new PageIndicatorClickListener(this);

	/**
	 * Holds the most recently inflated thumbnail after each addThumb call.
	 */
	LinearLayout tempThumb = null;

	/**
	 * Set to true whenever an open detail dialog is replaced by a new one.
	 */
	boolean wasDismissed = false;
	/**
	 * When true and the summary page is selected, getDeviceId2 hides both side lists instead of
	 * showing titles.
	 */
	boolean showAllMode = false;
	/*
	 * 弹出操作框中 所有点击事件 派发中心
	 */
	View.OnClickListener dialogClickListener2 = new DialogActionListener(this);
	/**
	 * The left list's footer (general sumPrice) and the right list's footer (change button) are
	 * swapped in and out by showDiziFooter and showFooterImage.
	 */
	private View footerView = null;
	private ImageView footerImage = null;

	Handler handler = new MessageHandler3(this);

	/**
	 * Appends one thumbnail to the strip, tagged with its page index so the shared click listener
	 * can tell which page was tapped. A null skinId keeps the layout's default backgrounds, as
	 * used for the final close thumbnail.
	 */
	private void addThumb(int index, int resId, String skinId) {

		tempThumb = (LinearLayout) View.inflate(this,
				R.layout.item_zhenrong_thumb, null);
		ImageView thumbIcon = (ImageView) tempThumb
				.findViewById(R.id.thumb_icon);
		tempThumb.setLayoutParams(thumbParams);
		thumbIcon.setImageResource(resId);
		if (skinId != null) {
			tempThumb.setBackgroundResource(ResourceIconMapper.getBadgeIcon(
					skinId, true));
			thumbIcon.setBackgroundResource(ResourceIconMapper.getFrameIcon(
					skinId, true));
		}
		thumbIcon.setTag(index);
		thumbIcon.setOnClickListener(thumbClickListener);
		thumbLayout.addView(tempThumb);
	}

	/**
	 * Replaces any open dialog with a full-screen dialog of two title grids built from the same
	 * chenghaoList, one with the flag true and one with false. The cancel button takes the
	 * caller's tag, so dialogClickListener2 receives the same tag back.
	 */
	void openDetail(View v) {
		if (detailDialog != null) {
			detailDialog.dismiss();
			detailDialog = null;
			wasDismissed = true;
		}
		detailDialog = new Dialog(this, R.style.dialog);
		View view = LayoutInflater.from(this).inflate(
				R.layout.dialog_role_chenghao, null);
		detailDialog.setContentView(view);

		Window dialogWindow = detailDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();

		lp.width = screenWidth;
		lp.height = screenHeight;
		dialogWindow.setAttributes(lp);
		detailDialog.show();
		GridView chenghaoGrid1 = (GridView) view.findViewById(R.id.grid_hander1);
		GridView chenghaoGrid2 = (GridView) view.findViewById(R.id.grid_hander2);
		chenghaoGrid1
				.setAdapter(new ChenghaoListAdapter(this, chenghaoList, true));
		chenghaoGrid2
				.setAdapter(new ChenghaoListAdapter(this, chenghaoList, false));
		ImageButton cancleBtn = (ImageButton) view
				.findViewById(R.id.btn_cancel_all);
		cancleBtn.setTag(v.getTag());
		cancleBtn.setOnClickListener(dialogClickListener2);
	}

	/**
	 * 弹出称号详细信息
	 * 
	 * @param info
	 */
	void openChenghaoDetail(View v, ChenghaoInfo info) {
		// Returns without touching the current dialog when there is no title to show.
		if (info == null)
			return;
		if (detailDialog != null) {
			detailDialog.dismiss();
			detailDialog = null;
			wasDismissed = true;
		}
		detailDialog = new Dialog(this, R.style.dialog);
		View view = LayoutInflater.from(this).inflate(
				R.layout.dialog_role_window, null);
		detailDialog.setContentView(view);

		Window dialogWindow = detailDialog.getWindow();

		WindowManager.LayoutParams lp = dialogWindow.getAttributes();

		lp.width = screenWidth;
		// The dialog is 80% of the screen tall and anchored to the top, offset 5% down; on a 1280
		// px screen that is 1024 px tall starting at y=64.
		lp.height = (int) (screenHeight * 0.8);
		lp.gravity = Gravity.TOP;
		lp.y = (int) (screenHeight * 0.05);
		dialogWindow.setAttributes(lp);
		detailDialog.show();

		ImageView hander_img = (ImageView) view
				.findViewById(R.id.hander_infoImg);
		TextView hander_title = (TextView) view.findViewById(R.id.title_name);
		TextView hander_des = (TextView) view.findViewById(R.id.hander_des);
		TextView hander_attr = (TextView) view.findViewById(R.id.hander_attr);
		TextView hander_tips = (TextView) view.findViewById(R.id.hander_tips);
		TextView hander_ownNum = (TextView) view
				.findViewById(R.id.hander_ownNum);
		TextView hander_source = (TextView) view
				.findViewById(R.id.hander_source);
		ImageView lockimg = (ImageView) view.findViewById(R.id.hander_lockimg);

		Button btnOk = (Button) view.findViewById(R.id.btn_ok);
		Button btnCancle = (Button) view.findViewById(R.id.btn_cancel);

		hander_img.setImageResource(ResourceIconMapper.getStarIcon(info.titleId));

		hander_title.setText(info.titleName);
		hander_ownNum.setText(info.nowLevel);
		String hander_desRes = info.upgradeCon;
		hander_attr.setText(info.getVig);
		// nowLevel must be a decimal integer string, or this throws NumberFormatException; the tip
		// text changes only when it is positive, otherwise the layout's text stays.
		int allNum = Integer.valueOf(info.nowLevel).intValue();
		if (allNum > 0) {
			hander_tips.setText(getString(R.string.hander_tips_yes));
		}
		hander_des.setText(hander_desRes);
		hander_source.setText(info.upgradeVig);
		// The lock image and OK button carry the title as their tag so dialogClickListener2 can
		// tell which title they act on; cancel needs no tag.
		lockimg.setTag(info);
		lockimg.setOnClickListener(dialogClickListener2);
		btnCancle.setOnClickListener(dialogClickListener2);
		btnOk.setTag(info);
		btnOk.setOnClickListener(dialogClickListener2);

	}

	/**
	 * True only while a detail dialog exists and is still on screen.
	 */
	final boolean isDialogShowing() {
		return detailDialog != null && detailDialog.isShowing();
	}

	// Entry points used by the dialog click listener.
	static void openGridDialog(ZhenRongDialogActivity activity, View view) {
		activity.openDetail(view);
	}

	static void openChenghaoDialog(ZhenRongDialogActivity activity, View view,
			ChenghaoInfo info) {
		activity.openChenghaoDetail(view, info);
	}

	/**
	 * 解析阵容与称号信息
	 */
	private void requestGroupInfo(String result) {
		String[] outs = result.split("@");// 分割武将和称号信息
		// Needs at least two parts: the first is the generals XML and the second is the titles
		// XML, and any further parts are ignored. With a single part, nothing is parsed and no
		// pages are built.
		if (outs != null && outs.length > 1) {// 解析武将和称号信息
			// 创建一个解析SAX工厂对象
			SAXParserFactory spf = SAXParserFactory.newInstance();
			try {
				// 创建解析SAX解析器
				SAXParser sp = spf.newSAXParser();
				XMLReader xr = sp.getXMLReader();
				GeneralHandler generalHandler = new GeneralHandler(this);
				xr.setContentHandler(generalHandler);
				// 开始解析
				InputSource is = new InputSource(new StringReader(outs[0]));
				sp.parse(is, generalHandler);
				diziList = generalHandler.getGenerals();
				TitleHandler titleHandler = new TitleHandler();
				xr.setContentHandler(titleHandler);
				// A failure in the titles XML is caught here, so the generals still get pages and
				// chenghaoList takes whatever the handler collected. A failure in the generals XML
				// is caught by the outer block and skips page building entirely.
				try {
					// 开始解析
					InputSource is2 = new InputSource(
							new StringReader(outs[1]));
					sp.parse(is2, titleHandler);
				} catch (SAXException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				chenghaoList = titleHandler.getTitles();
				buildPages();
				getDeviceId2();
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * 初始化界面
	 */

	private void findViews() {
		// pageViews is created here and must exist before buildPages or onDestroy use it.
		pager = (ViewPager) findViewById(R.id.viewPager2);
		pageViews = new ArrayList();

		thumbLayout = (LinearLayout) findViewById(R.id.thumb_layout);
		extraView = (ImageView) findViewById(R.id.extra_view);
		extraView.setVisibility(View.GONE);
		rightList = (ListView) findViewById(R.id.rightList);
		leftList = (ListView) findViewById(R.id.leftList);
		closeButton = (ImageView) findViewById(R.id.close_zrdialog);

		closeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	/**
	 * True while a general page is selected and false on the summary page, whose index equals the
	 * list size.
	 */
	final boolean hasNextPage() {
		int count = diziList.size();
		return currentPage < count;
	}

	/**
	 * 创建页面
	 */
	private void buildPages() {
		// Clears the thumbnails, the page list and the pager's children first, so calling this
		// again rebuilds from scratch instead of appending.
		thumbLayout.removeAllViews();
		pageViews.clear();
		pager.removeAllViews();
		int size = diziList.size();
		View view;
		scrollView = (MyHorizontalScrollView) findViewById(R.id.scrollView1);
		ImageView btnLeft = (ImageView) findViewById(R.id.btn_left);
		ImageView btnRight = (ImageView) findViewById(R.id.btn_right);

		int b1 = btnLeft.getMeasuredWidth();
		int b2 = btnRight.getMeasuredWidth();
		int b3 = extraView.getMeasuredWidth();
		// 四个缩略图平分剩余宽度
		pageWidth = (screenWidth - b1 - b2 - b3 - 40 - 20) / 4;
		thumbParams = new LinearLayout.LayoutParams(pageWidth, pageWidth);
		thumbParams.setMargins(5, 5, 5, 5);

		for (int i = 0; i < size; i++) {// 显示武将页面
			Dizi dizi = (Dizi) diziList.get(i);
			int res = getImageResByCode(dizi.genId, 2);
			addThumb(i, res, dizi.genRank);
			view = View.inflate(this, R.layout.item_role_grid, null);
			view.setBackgroundResource(ResourceIconMapper.getSlotFrame(dizi.genRank));
			cardLayout = (RelativeLayout) view
					.findViewById(R.id.roleCardFullLayout);
			cardLayout.setBackgroundResource(ResourceIconMapper
					.getGradeIcon(dizi.genRank));

			portraitView = (ImageView) view.findViewById(R.id.roleHeadView);
			portraitView.setImageResource(getImageResByCode(dizi.genId, 1));
			portraitView.setTag(dizi);

			nameView = (TextView) view.findViewById(R.id.roleNameView);

			levelView = (TextView) view.findViewById(R.id.roleLevelView);
			attrView1 = (TextView) view.findViewById(R.id.roleAttrView1);
			attrView2 = (TextView) view.findViewById(R.id.roleAttrView2);
			attrView3 = (TextView) view.findViewById(R.id.roleAttrView3);
			attrView4 = (TextView) view.findViewById(R.id.roleAttrView4);
			countryIcon = (ImageView) view.findViewById(R.id.country_icon);

			countryIcon.setImageResource(GameUtils.getIconByIndex(dizi.genRank));
			int[] arrs = { R.id.tv_hp, R.id.tv_ad, R.id.tv_ap, R.id.tv_cd,
					R.id.tv_dodge, R.id.tv_recovery };
			// Each '#'-separated fate segment fills the next stat view in the order hp, ad, ap,
			// cd, dodge, recovery. A segment containing "A" turns yellow and has its "A" removed,
			// so "120A#30" shows a yellow "120" and a plain "30".
			String[] vs = dizi.fate.split("[#]");
			TextView tTextView;
			for (int j = 0; j < vs.length; j++) {
				tTextView = (TextView) view.findViewById(arrs[j]);
				if (vs[j].contains("A")) {
					tTextView.setTextColor(getResources().getColor(
							R.color.yellow_text));
				}
				tTextView.setText(vs[j].replace("A", "").trim());
			}
			TextView tvShopGoodsMark = (TextView) view
					.findViewById(R.id.tv_shopGoods_level);
			TextView tvShopGoodsAttr = (TextView) view
					.findViewById(R.id.tv_shopGoods_attr);
			TextView tvShopGoodsName = (TextView) view
					.findViewById(R.id.tv_shopGoods_name);
			ProgressBar ProgressRole = (ProgressBar) view
					.findViewById(R.id.skill_progress);
			// genNextExp and genExp must parse as integers; the label shows them raw, e.g.
			// "40/100" with the bar 40% full.
			ProgressRole.setMax(Integer.valueOf(dizi.genNextExp));
			ProgressRole.setProgress(Integer.valueOf(dizi.genExp));
			tvShopGoodsMark.setText(dizi.genExp + "/" + dizi.genNextExp);
			tvShopGoodsName.setText(dizi.xgfnDirections);
			nameView.setText(dizi.genName);
			levelView.setText(GameUtils.getStatusLabel(dizi.genRank));
			tvShopGoodsAttr.setText(dizi.genDirections);
			attrView1.setText(dizi.iatt);
			attrView2.setText(dizi.idef);
			attrView3.setText(dizi.imag);
			attrView4.setText(dizi.ihp);
			// Adds each general's sumPrice to totalAttack, with null counted as 0; values "120"
			// and null add 120.
			totalAttack = totalAttack
					+ Integer.valueOf(dizi.sumPrice == null ? "0" : dizi.sumPrice).intValue();
			pageViews.add(view);
		}

		// The extra thumbnail takes index size, the same position as the summary page added next,
		// so both strips stay aligned.
		addThumb(size, R.drawable.close_btn, null);
		// 显示战力
		pageViews.add(initScreenMetrics());

		pagerAdapter = new MyViewPagerAdapter(this, pageViews);
		// The listener is attached after the reset to page 0, so that reset does not overwrite
		// currentPage; the second setCurrentItem then returns to the page that was selected before
		// a rebuild.
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(0);
		pager.setOnPageChangeListener(new MyOnPageChangeListener(this));
		pager.setCurrentItem(currentPage);
	}

	/**
	 * 显示武将属性
	 */

	private void showDiziFooter() {
		// Takes the change-button footer off the right list before the left footer is shown, so
		// only one side has a footer.
		if (rightList.getFooterViewsCount() > 0) {
			rightList.removeFooterView(footerImage);
		}
		TextView skillInfo = null;
		// If the left footer already exists, only its text is updated, so repeated page changes do
		// not stack footers.
		if (leftList.getFooterViewsCount() > 0) {
			skillInfo = (TextView) leftList
					.findViewById(R.id.tv_equip_extra_desc);
			skillInfo.setText(currentDizi.sumPrice);
		} else {
			footerView = LayoutInflater.from(this).inflate(
					R.layout.layout_list_footer, null);
			skillInfo = (TextView) footerView
					.findViewById(R.id.tv_equip_extra_desc);
			skillInfo.setText(currentDizi.sumPrice);
			leftList.addFooterView(footerView);
		}

	}

	/****
	 * 在右侧列表底部显示更换按钮
	 */
	private void showFooterImage() {
		// Mirror of showDiziFooter: drops the left sumPrice footer and adds the change button to
		// the right list only once.
		if (leftList.getFooterViewsCount() > 0) {
			leftList.removeFooterView(footerView);
		}
		if (rightList.getFooterViewsCount() == 0) {
			footerImage = new ImageView(this);
			footerImage.setImageResource(R.drawable.icon43);
			footerImage.setId(R.id.showRoleChange);
			footerImage.setOnClickListener(dialogClickListener2);
			rightList.addFooterView(footerImage);
		}

	}

	/****
	 * 显示战力等状态
	 */
	public View initScreenMetrics() {
		View vv = View.inflate(this,
				R.layout.item_zhenrong_summary, null);
		TextView totalAttr = (TextView) vv.findViewById(R.id.totalAttr);
		LinearLayout totalLayout = (LinearLayout) vv
				.findViewById(R.id.zrsummary_total);
		totalLayout.setVisibility(View.GONE);
		totalAttr.setText(totalAttack + "");
		ListView grid = (ListView) vv.findViewById(R.id.ListView_formation);
		grid.setAdapter(new DiziListAdapter2(this));
		// A transparent cache color hint keeps the list from painting an opaque background while
		// it scrolls.
		grid.setCacheColorHint(0);

		return vv;
	}

	/**
	 * Refreshes the two side lists for currentPage: a general page shows that general with adapter
	 * modes 0 and 1, and the summary page shows the title list with modes 0 and 3. In showAllMode
	 * the summary page hides both lists instead.
	 */
	public void getDeviceId2() {
		if (showAllMode && currentPage == diziList.size()) {
			leftList.setVisibility(View.INVISIBLE);
			rightList.setVisibility(View.INVISIBLE);
		} else {
			// The null check covers being called before any data has loaded; a null list falls
			// through to the title branch.
			if (diziList != null && currentPage < diziList.size()) {
				currentDizi = (Dizi) diziList.get(currentPage);
				showDiziFooter();
				// 显示当前武将的信息
				leftList.setVisibility(View.VISIBLE);
				rightList.setVisibility(View.VISIBLE);
				leftAdapter = new CompactFormationAdapter(this, currentDizi, 0);
				leftList.setAdapter(leftAdapter);
				rightAdapter = new CompactFormationAdapter(this, currentDizi, 1);
				rightList.setAdapter(rightAdapter);
			} else {
				showFooterImage();
				// 显示称号列表
				leftAdapter = new CompactFormationAdapter(this, chenghaoList, 2,
						0);
				leftList.setAdapter(leftAdapter);
				rightAdapter = new CompactFormationAdapter(this, chenghaoList,
						2, 3);
				rightList.setAdapter(rightAdapter);

			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zr_dialog);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Sets 90% of the screen height on the window attributes before the views are looked up.
		lp.height = (int) (screenHeight * 0.9);
		findViews();

		// A string extra takes priority; the bundle is read only when "info" is absent, and with
		// neither the screen stays empty.
		String zrInfo = getIntent().getStringExtra("info");

		if (zrInfo != null) {
			requestGroupInfo(zrInfo);
		} else {
			Bundle data = getIntent().getBundleExtra("zrbundle");
			if (data != null) {
				diziList = data.getParcelableArrayList("zhenrong");
				chenghaoList = data.getParcelableArrayList("chenghao");
				buildPages();
				getDeviceId2();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Empties and drops both data lists and nulls the per-page view fields once the activity
		// is torn down.
		if (diziList != null) {
			diziList.clear();
			diziList = null;
		}
		if (chenghaoList != null) {
			chenghaoList.clear();
			chenghaoList = null;
		}
		cardLayout = null;
		portraitView = null;
		levelView = null;
		nameView = null;
		attrView1 = null;
		attrView2 = null;
		attrView3 = null;
		attrView4 = null;
		countryIcon = null;

		leftAdapter = null;
		rightAdapter = null;

		thumbLayout.removeAllViews();
		pageViews.clear();
		System.gc();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity but is still passed on to the superclass handler.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	public static class MyOnPageChangeListener implements ViewPager.OnPageChangeListener
	{
		final ZhenRongDialogActivity activity;

		public MyOnPageChangeListener(ZhenRongDialogActivity activity)
		{
			super();
			this.activity = activity;
		}

		public void onPageScrollStateChanged(int i)
		{
		}

		public void onPageScrolled(int i, float f, int j)
		{
		}

		/**
		 * Records the new page and scrolls the thumbnail strip by pageWidth per page, e.g. page 3
		 * with width 135 scrolls to x=405. Further work runs on a new thread in
		 * PageChangeRunnable.
		 */
		public void onPageSelected(int i)
		{

			activity.currentPage = i;
			activity.scrollView.scrollTo(activity.pageWidth * i, 0);
			(new Thread(new PageChangeRunnable(this))).start();
		}
	}

	/**
	 * Serves the prebuilt page views directly, using each view as its own key, so isViewFromObject
	 * is a plain identity check.
	 */
	public static class MyViewPagerAdapter extends PagerAdapter
	{

		private List pages;
		final ZhenRongDialogActivity activity;

		public MyViewPagerAdapter(ZhenRongDialogActivity activity, List list)
		{
			super();
			this.activity = activity;
			pages = list;
		}

		public void destroyItem(ViewGroup viewgroup, int i, Object obj)
		{
			viewgroup.removeView((View)pages.get(i));
		}

		public int getCount()
		{
			return pages.size();
		}

		/**
		 * Inserts the stored view at child index 0 and returns that same view as the page key.
		 */
		public Object instantiateItem(ViewGroup viewgroup, int i)
		{
			viewgroup.addView((View)pages.get(i), 0);
			return pages.get(i);
		}

		public boolean isViewFromObject(View view, Object obj)
		{
			return view == obj;
		}
	}
}
