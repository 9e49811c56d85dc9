/*
 * Shows the group's kismet entries in a grid and a detail list, and offers an area page with a
 * paid refresh and two arrow buttons that fetch new entries. On resume, if entries are not cached
 * yet, it sends an area request and a list request together, and handleResultMap shows the page
 * and stores the parsed entries. When entries are cached, it reads them from KismetStore and
 * requests only the area. Each single request sets requestMode before sending, so
 * handleDeviceObject knows how to read the reply: 1 is an area page, 2 and 3 are new entries, and
 * 4 is a refresh result. Tapping an entry opens a popup whose use button starts
 * MingGeUpdateActivity in the tab host.
 */
package com.zenvinor.sanguo.ui;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.io.IOException;
import java.io.StringReader;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.dao.DiziDao2;
import com.zenvinor.sanguo.dao.KismetStore;
import com.zenvinor.sanguo.model.ActivityRequest;
import com.zenvinor.sanguo.model.Kismet;
import com.zenvinor.sanguo.parser.KismetXmlHandler;
import com.zenvinor.sanguo.util.DiziStatCalculator;
import com.zenvinor.sanguo.util.GameUtils;

public class MingGeActivity extends BaseActivity implements View.OnClickListener
{

	/**
	 * Marks which single request is outstanding. It stays 0 until the first one, and the reply
	 * switch ignores mode 0.
	 */
	private int requestMode = 0;

	ListView listView;
	GridView kismetGrid;
	MingGeListAdapter gridAdapter;
	MingGeDetailAdapter listAdapter;
	/**
	 * Holds the entries both adapters show. It is reloaded from the store in onResume and
	 * parseKismetXml, and applySelectedKismet appends to it. It is null before the first load,
	 * which getDeviceId2 treats as not allowed.
	 */
	List<Kismet> kismetList;

	KismetStore kismetStore;
	DiziDao2 configStore;

	private PopupWindow popup;

	/**
	 * Indexes into items, the entries from the latest purchase reply, and is reset to 0 before
	 * each use.
	 */
	int selectedIndex = 0;
	List<Kismet> items;

	ImageView leftArrow;
	ImageView rightArrow;
	ImageView refreshButton;

	private AnimationDrawable animation;
	private ImageView glowView;
	private RadioGroup filterGroup;
	private RadioGroup pageGroup;
	ImageView coverImage;
	MingGeViewHolder selection;

	private ActivityGroupHost tabGroup;

	ViewStub headerStub;
	ViewStub footerStub;

	/**
	 * Holds the current area, numbered from 1 and 0 before any reply. showPage uses
	 * pageResIds[currentPage - 1] and pageGroup child 5 - currentPage, so only 1 to 5 are valid.
	 */
	private int currentPage = 0;

	// loading animations for areas 1 to 5
	private int[] pageResIds = new int[]
	{ 2130968636, 2130968639, 2130968635, 2130968638, 2130968637 };

	/**
	 * Set once an entry has been appended locally by applySelectedKismet.
	 */
	boolean dirty = false;

	private RadioGroup.OnCheckedChangeListener checkedListener = new MingGeCheckedChangeListener(
			this);

	MingGeItemAnimListener animationListener = null;
	Animation kismetAnimation = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mingge);

		bindViews();

		tabGroup = ((ActivityGroupHost) this.getParent());
		refreshTitleViews();

		kismetStore = new KismetStore(this);
		configStore = new DiziDao2(this);
	}

	@Override
	protected void onPause()
	{
		// Committed before super.onPause so that rows inserted by insertAll are saved while the
		// activity leaves.
		commitDatabase();

		super.onPause();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onResume()
	{
		super.onResume();

		closeDatabase();

		if (!isKismetLoaded())
		{
			requestAll();
		}
		else
		{
			// The area page is not cached locally, so it is requested even when the entries come
			// from the store.
			requestKismetArea();

			// Uses the same query arguments as parseKismetXml, so both paths show the same set in
			// the same order.
			kismetList = kismetStore.query("", "KismetLV,KismetValue");

			if (gridAdapter != null)
			{
				gridAdapter.notifyDataSetChanged();
			}
			else
			{
				// The first resume creates the grid adapter, and later resumes only notify the
				// existing one.
				initScreenMetrics();
			}

			if (listAdapter != null)
			{
				listAdapter.notifyDataSetChanged();
			}
			else
			{
				listAdapter = new MingGeDetailAdapter(this);
				listView.setAdapter(listAdapter);
			}
		}
	}

	private void processClick(View view)
	{
		switch (view.getId())
		{
			case R.id.useKismetButton:
				dismissPopup();

				Kismet toUse = (Kismet) view.getTag();

				Intent intent = new Intent(this, MingGeUpdateActivity.class)
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("kismet", toUse);

				tabGroup.startChild("MingGeUpdateActivity", intent);
				break;

			case R.id.cancelButton:
			case R.id.closeButton:
				dismissPopup();
				break;

			case R.id.leftArrow:
				// Proceeds only when the list is loaded and holds fewer than 500 entries. For
				// example, 499 entries go ahead, while 500 shows the notice.
				if (!getDeviceId2())
				{
					showToastRes(MingGeActivity.this,
							R.string.kismet_0xk_notice);
				}
				else
				{
					// The grid is scrolled to its end before requesting, so an appended entry ends
					// up in view.
					kismetGrid.setSelection(kismetList.size());
					requestKismetList();
				}
				break;
			case R.id.rightArrow:
				if (!getDeviceId2())
				{
					showToastRes(MingGeActivity.this,
							R.string.kismet_0xk_notice);
				}
				else
				{
					kismetGrid.setSelection(kismetList.size());
					requestKismetBatch();
				}
				break;

			// The refresh button is clickable only while showPage has set a page above 1.
			case R.id.refreshButton:
				requestKismet200();
				break;

			case R.id.progress_bar:
				// The view's tag must be a Kismet or null, and null is ignored by showKismetPopup.
				showKismetPopup((Kismet) view.getTag());
				break;
		}
	}

	public boolean getDeviceId2()
	{
		if (kismetList != null && kismetList.size() < 500)
		{
			return true;
		}
		return false;
	}

	private void showKismetPopup(Kismet kismet)
	{
		// No popup is shown for a null entry or an id above 15028. A non-numeric id throws
		// NumberFormatException from Integer.valueOf.
		if (kismet == null
				|| Integer.valueOf(kismet.kismetId) > 15028)
			return;

		// Any earlier popup is closed so that only one is open at a time.
		dismissPopup();

		LayoutInflater inflater = LayoutInflater.from(this);
		View layout = inflater.inflate(R.layout.kismet_popup, null);
		popup = new PopupWindow(layout, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, true);
		// A focusable PopupWindow needs a background drawable so that an outside touch or back
		// press can close it.
		popup.setBackgroundDrawable(new BitmapDrawable());
		popup.showAtLocation(filterGroup, Gravity.CENTER, 0, 0);

		ProgressBar progress = (ProgressBar) layout
				.findViewById(R.id.progress);
		ImageButton closeButton = (ImageButton) layout
				.findViewById(R.id.closeButton);
		Button useButton = (Button) layout.findViewById(R.id.useKismetButton);
		Button cancelButton = (Button) layout.findViewById(R.id.cancelButton);
		TextView title = (TextView) layout.findViewById(R.id.title);
		TextView content = (TextView) layout.findViewById(R.id.content);
		TextView typeMeipa = (TextView) layout.findViewById(R.id.kismetMeipai);

		progress.setIndeterminateDrawable(getResources().getDrawable(
				getRingResId(kismet.kismetId)));
		progress.setIndeterminate(false);

		typeMeipa.setText("+" + kismet.kismetValue);
		typeMeipa.setCompoundDrawablesWithIntrinsicBounds(
				GameUtils.getIconRes(kismet.kismetType), 0, 0, 0);

		title.setText(kismet.name);
		// The text is HTML. The &#160; entities keep the gap between the two parts, which plain
		// spaces would collapse to one.
		String contentText = new StringBuilder(getString(R.string.kismet_type))
				.append("<font color=\"#b10000\">")
				.append(GameUtils.getTypeLabel(kismet.kismetType)).append("</font>")
				.append("&#160;&#160;&#160;&#160;")
				.append(getString(R.string.kismet_detail))
				.append("<font color=\"#b10000\">").append(kismet.detail)
				.append("</font>").toString();
		content.setText(Html.fromHtml(contentText));

		closeButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		// The entry travels as the button's tag, and processClick puts it into the intent extras
		// for the update screen.
		useButton.setTag(kismet);
		useButton.setOnClickListener(this);
	}

	private void parseKismetXml(String body)
	{
		SAXParserFactory spf = SAXParserFactory.newInstance();
		SAXParser sp = null;
		try
		{
			sp = spf.newSAXParser();
		}
		catch (ParserConfigurationException e1)
		{
			e1.printStackTrace();
		}
		catch (SAXException e1)
		{
			e1.printStackTrace();
		}
		XMLReader xr = null;
		try
		{
			xr = sp.getXMLReader();
		}
		catch (SAXException e)
		{
			e.printStackTrace();
		}
		KismetXmlHandler xmlHandler = new KismetXmlHandler();
		xr.setContentHandler(xmlHandler);
		try
		{
			sp.parse(new InputSource(new StringReader(body)), xmlHandler);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return;
		}
		// Entries are added without clearing the store. The list is then reloaded from the store,
		// so the display follows the store's order, not the reply's order. A parse failure returns
		// earlier and leaves the loaded flag false, so the next resume sends both requests again.
		List<Kismet> returnObject = xmlHandler.getEntries();
		kismetStore.insertAll(returnObject);

		kismetList = kismetStore.query("", "KismetLV,KismetValue");

		setKismetLoaded(true);

		if (gridAdapter != null)
		{
			gridAdapter.notifyDataSetChanged();
		}
		else
		{
			initScreenMetrics();
		}

		if (listAdapter != null)
		{
			listAdapter.notifyDataSetChanged();
		}
		else
		{
			listAdapter = new MingGeDetailAdapter(this);
			listView.setAdapter(listAdapter);
		}
	}

	private void showPage(String page)
	{
		if (page != null)
		{
			// A null page keeps the previous area. For example, "3" gives currentPage 3, enables
			// refresh, checks pageGroup child 2 and starts pageResIds[2].
			currentPage = Integer.valueOf(page);
		}
		if (currentPage > 1)
		{
			refreshButton.setImageResource(R.drawable.mz_reload);
			refreshButton.setClickable(true);
			refreshButton.setEnabled(true);
		}
		else
		{
			refreshButton.setImageResource(R.drawable.mz_reload1);
			refreshButton.setClickable(false);
			refreshButton.setEnabled(false);
		}

		// The group is cleared first so that only the newly checked button stays selected.
		this.pageGroup.clearCheck();
		((RadioButton) this.pageGroup.getChildAt(Integer.valueOf(-currentPage
				+ 5))).setChecked(true);
		this.glowView.setBackgroundResource(this.pageResIds[currentPage - 1]);
		// The background must be an animation-list drawable for this cast, and it is read only
		// after setBackgroundResource has replaced it.
		this.animation = (AnimationDrawable) this.glowView.getBackground();
		this.animation.start();
	}

	private void requestAll()
	{
		showLoadingDialog(this.getParent(), "");

		// 包装请求
		LinkedHashMap<String, String> mingpiArgs = new LinkedHashMap<String, String>();
		mingpiArgs.put("GroupID", getSuiApp().getGroup().groupId);
		mingpiArgs.put("MAC", deviceId);

		// The keys "meipaimg" and "mingge" are the ones handleResultMap reads, and one loading
		// dialog covers both requests.
		ActivityRequest mingpiReq = new ActivityRequest(
				"http://game-server.example/Kismet/TKismet.svc?wsdl", "GetKismetArea",
				"http://tempuri.org/ITKismet/GetKismetArea", mingpiArgs,
				"meipaimg");

		LinkedHashMap<String, String> kismetArgs = new LinkedHashMap<String, String>();
		kismetArgs.put("GroupID", getSuiApp().getGroup().groupId);
		kismetArgs.put("ISUSE", "0");
		kismetArgs.put("MAC", deviceId);

		ActivityRequest kismetReq = new ActivityRequest(
				"http://game-server.example/Kismet/TKismet.svc?wsdl", "GroupKismet_GetList_FP",
				"http://tempuri.org/ITKismet/GroupKismet_GetList_FP",
				kismetArgs, "mingge");
		sendRequests(this, mingpiReq, kismetReq);
	}

	private void bindViews()
	{
		headerStub = (ViewStub) findViewById(R.id.headStub);
		footerStub = (ViewStub) findViewById(R.id.footerStub);
		// Each stub can be inflated only once, which is why this runs in onCreate. The footer is
		// inflated and then hidden.
		headerStub.inflate();
		footerStub.inflate();
		footerStub.setVisibility(View.GONE);

		kismetGrid = (GridView) findViewById(R.id.gridView);
		listView = (ListView) findViewById(R.id.listView);
		pageGroup = (RadioGroup) findViewById(R.id.pageGroup);
		glowView = (ImageView) findViewById(R.id.progress);
		leftArrow = (ImageView) findViewById(R.id.leftArrow);
		rightArrow = (ImageView) findViewById(R.id.rightArrow);
		refreshButton = (ImageView) findViewById(R.id.refreshButton);
		coverImage = (ImageView) findViewById(R.id.meipaImg);

		filterGroup = (RadioGroup) findViewById(R.id.filterGroup);
		filterGroup.setOnCheckedChangeListener(checkedListener);

		leftArrow.setOnClickListener(this);
		rightArrow.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
		kismetGrid.setOnScrollListener(new MingGeScrollListener(this));
	}

	private void dismissPopup()
	{
		if (popup != null)
		{
			popup.dismiss();
			popup = null;
		}
	}

	private void requestKismetArea()
	{
		// Sent on its own, unlike in requestAll, so its reply reaches handleDeviceObject in mode
		// 1.
		requestMode = 1;
		showLoadingDialog(this.getParent(), "");

		// 包装请求
		LinkedHashMap<String, String> imgArgs = new LinkedHashMap<String, String>();
		imgArgs.put("GroupID", getSuiApp().getGroup().groupId);
		imgArgs.put("MAC", deviceId);

		sendRequest("http://game-server.example/Kismet/TKismet.svc?wsdl", "GetKismetArea",
				"http://tempuri.org/ITKismet/GetKismetArea", imgArgs, this);
	}

	private void requestKismetList()
	{
		requestMode = 2;
		showLoadingDialog(this.getParent(), "");

		// 包装请求
		LinkedHashMap<String, String> listArgs = new LinkedHashMap<String, String>();
		listArgs.put("GroupID", getSuiApp().getGroup().groupId);
		listArgs.put("MAC", deviceId);

		sendRequest("http://game-server.example/Kismet/TKismet.svc?wsdl", "GetKismet",
				"http://tempuri.org/ITKismet/GetKismet", listArgs, this);
	}

	private void requestKismetBatch()
	{
		// Mode 3 is handled the same way as mode 2, but it calls GetKismetNum with a Num argument.
		requestMode = 3;
		showLoadingDialog(this.getParent(), "");

		// 包装请求
		LinkedHashMap<String, String> batchArgs = new LinkedHashMap<String, String>();
		batchArgs.put("GroupID", getSuiApp().getGroup().groupId);
		batchArgs.put("Num", "10");
		batchArgs.put("MAC", deviceId);

		sendRequest("http://game-server.example/Kismet/TKismet.svc?wsdl", "GetKismetNum",
				"http://tempuri.org/ITKismet/GetKismetNum", batchArgs, this);
	}

	private void requestKismet200()
	{
		requestMode = 4;
		showLoadingDialog(this.getParent(), "");

		LinkedHashMap<String, String> mingpiArgs = new LinkedHashMap<String, String>();

		mingpiArgs.put("GroupID", getSuiApp().getGroup().groupId);
		mingpiArgs.put("MAC", deviceId);

		sendRequest("http://game-server.example/Kismet/TKismet.svc?wsdl", "GetKismet200",
				"http://tempuri.org/ITKismet/GetKismet200", mingpiArgs, this);
	}

	@Override
	public void handleDeviceObject(Object currentObject)
	{
		super.handleDeviceObject(currentObject);

		if (currentObject != null && !currentObject.toString().equals("device"))
		{
			switch (requestMode)
			{
				case 1:
					showPage(currentObject.toString());
					break;

				case 4:
					// On "1", the subtitle is updated through applyDelta with 200 and the page is
					// reset to 1, which also disables refresh. "-26" shows the not-enough-gold
					// message, and any other reply shows a generic error.
					if ("1".equals(currentObject.toString()))
					{
						setSubtitle(DiziStatCalculator.applyDelta(
								getSuiApp().groupInfo.gold, "200", false));
						showPage("1");
					}
					else if ("-26".equals(currentObject.toString()))
					{
						showToastRes(this, R.string.kismet_not_enough_gold);
					}
					else
					{
						showToastRes(this, R.string.kismet_refresh_error);
					}
					break;

				case 2:
				case 3:
					// parse the reply into kismet entries
					SAXParserFactory spf = SAXParserFactory.newInstance();
					try
					{
						// Only a reply containing "Table" is parsed as entries. "-27" and other
						// replies just show a message.
						if (currentObject != null
								&& currentObject.toString().contains("Table"))
						{
							SAXParser sp = spf.newSAXParser();

							XMLReader xr = sp.getXMLReader();
							KismetXmlHandler handler = new KismetXmlHandler();
							xr.setContentHandler(handler);
							sp.parse(new InputSource(new StringReader(
									currentObject.toString())), handler);

							items = handler.getEntries();
							kismetStore.insertAll(items);

							// Every parsed entry is stored, but only the first one is applied to
							// the screen.
							selectedIndex = 0;
							applySelectedKismet();
						}
						else if ("-27".equals(currentObject.toString()))
						{
							showToastRes(this,
									R.string.kismet_not_enough_sycee);
						}
						else
						{
							showToastRes(this, R.string.kismet_buy_error);
						}
					}
					catch (ParserConfigurationException e)
					{
						e.printStackTrace();
					}
					catch (SAXException e)
					{
						e.printStackTrace();
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
					break;
			}
		}
	}

	final void applySelectedKismet()
	{
		// items must hold at least selectedIndex + 1 entries. The entry is appended to the list in
		// memory without reloading the store, the grid adapter is rebuilt and scrolled to the end,
		// and the page switches to the entry's area.
		Kismet kismet = items.get(selectedIndex);
		setSubtitle(DiziStatCalculator.applyDelta(getSuiApp().groupInfo.gold,
				kismet.kPrice, false));
		dirty = true;
		kismetList.add(items.get(selectedIndex));
		gridAdapter = new MingGeListAdapter(this);
		kismetGrid.setAdapter(gridAdapter);
		kismetGrid.setSelection(kismetList.size());

		Kismet last = items.get(selectedIndex);
		showPage(last.kismetArea);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void handleResultMap(Map<String, String> resultMap)
	{
		super.handleResultMap(resultMap);
		// The area page is shown before the entries are parsed, and a parse failure does not undo
		// it.
		showPage(resultMap.get("meipaimg"));
		parseKismetXml(resultMap.get("mingge"));
	}

	public void initScreenMetrics()
	{
		// Requires kismetList to be non-null. It always builds a new grid adapter and scrolls to
		// the last position.
		gridAdapter = new MingGeListAdapter(this);
		kismetGrid.setAdapter(gridAdapter);
		kismetGrid.setSelection(kismetList.size());
	}

	@Override
	public void onClick(View v)
	{
		processClick(v);
	}

}
