/*
 * Runs the recharge screen. initViews fills the amount grid or hides the month-card area according
 * to the group's payType, and submitCharge first registers a chosen recharge with the game server.
 * The server's numeric reply arrives in handleDeviceObject: a positive value opens the DkPlatform
 * coin payment through payForCoin, and negative month-card codes become toasts. handleOrderResult
 * parses the reward text, stores heroes, adjusts stats and opens the reward dialogs. Static fields
 * carry the amount, month-card flag and card number from startWithOptions into the next instance.
 */
package com.zenvinor.sanguo.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.dao.DiziDao;
import com.zenvinor.sanguo.dao.DiziDao2;
import com.zenvinor.sanguo.dao.SkillDao;
import com.zenvinor.sanguo.dao.SkillDao2;
import com.zenvinor.sanguo.model.Dizi;
import com.zenvinor.sanguo.model.ItemInfo2;
import com.zenvinor.sanguo.model.SkillInfo;
import com.zenvinor.sanguo.network.SoapClient;
import com.zenvinor.sanguo.util.DiziStatCalculator;
import com.zenvinor.sanguo.util.GameUtils;
import com.zenvinor.sanguo.util.ResourceIconMapper;
import com.zenvinor.sanguo.widget.MiaoBianView;
import com.zenvinor.sanguo.widget.MyGridView;
import com.zenvinor.sanguo.widget.MyListView;
import com.duoku.platform.DkPlatform;
import com.duoku.platform.DkProCallbackListener.OnExitChargeCenterListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ChongzhiDkActivity extends BaseActivity {

	ChongzhiOptionAdapter payHelper;

	boolean isCharging = false;

	Handler handler = new ChongzhiResultHandler(this);

	// 充值面额或类型
	static int rechargeAmount = 0;

	static int[] rechargeOptions = { 10, 30, 50, 100, 200, 500, 1000, 2000, 5000 };
	/**
	 * Order number that payForCoin hands to DkPlatform and queryGold sends to the server.
	 */
	String orderNumber = "";

	// 等级
	int selectedLevel = 0;
	String pendingOrder;
	// 本次充值是否是月卡
	protected static boolean isMonthCard = false;
	/**
	 * Sent as the Card parameter only when isMonthCard is true; being static, it survives from one
	 * startWithOptions call to the next instance.
	 */
	protected static String cardNumber = "";
	Dialog listDialog;
	Dialog gainDialog;
	StringBuilder buffer = new StringBuilder();
	View.OnClickListener buttonClickListener = new ChongzhiAmountClickListener(
			this);
	protected View.OnClickListener clickListener = new ChongzhiClickListener(this);

	OrderResultFetcher pendingCallback = null;
	/**
	 * Records which server call was sent last: 1 after submitCharge, 2 after queryGold.
	 */
	private int payStep;
	private MiaoBianView messageView;
	/**
	 * The int is a string resource id, not a number to format; for example, R.string.chongzhi_hint
	 * receives the message as its single argument.
	 */
	private String getFormattedString(int amount, Object... values) {
		return String.format(getResources().getString(amount), values);
	}

	/**
	 * Registers the charge with the server before any payment UI opens; this activity is passed to
	 * sendRequest as the receiver, and handleDeviceObject then turns a positive reply into
	 * payForCoin. LinkedHashMap keeps the keys in the order they are put.
	 */
	void submitCharge(int money, int goldCount, String orderno2) {
		payStep = 1;
		showAndLoad("");
		LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("UIN", DkPlatform.getInstance().dkGetLoginUid());
		params.put("GroupID", getSuiApp().getGroupInfo().groupId);
		params.put("AreaID", getSuiApp().areaId);
		params.put("APP_ID", "YOUR_APP_ID");
		params.put("Extra", "10");
		params.put("Recharge_Gold_Count", goldCount + "");
		params.put("Recharge_Money", money + "");
		params.put("OrderNumber", orderno2);
		params.put("ServerOrderNumber", "0");
		// A month-card charge adds the card number and uses the PlatformCharge_ADDNew operation;
		// every other charge uses PlatformCharge_ADD without Card.
		if (isMonthCard) {
			params.put("Card", cardNumber);
			sendRequest("http://game.example/Interface/DJ91.svc?wsdl", "PlatformCharge_ADDNew",
					"http://tempuri.org/IDJ91/PlatformCharge_ADDNew",
					params, this);
		} else {
			sendRequest("http://game.example/Interface/DJ91.svc?wsdl",
					"PlatformCharge_ADD", "http://tempuri.org/IDJ91/PlatformCharge_ADD",
					params, this);
		}
	}

	/**
	 * Starts a new thread on each call, so ChargePollRunnable's work stays off the UI thread.
	 */
	final void queryOrderAsync() {
		Thread thread = new Thread(new ChargePollRunnable(this));
		thread.start();
	}

	/**
	 * 充值元宝
	 */
	private void payForCoin(String orderNumber) {
		// Passes the orderNumber field in both order positions, with the static rechargeAmount,
		// rather than the method's parameter; exitChargeListener is called when the user leaves
		// the charge center.
		DkPlatform.getInstance().dkUniPayForCoin(this, 10, "元宝",
				this.orderNumber, rechargeAmount, this.orderNumber,
				exitChargeListener);
	}

	/**
	 * Field initializers run at construction, so this listener already exists before payForCoin
	 * can be reached, even though it is declared after that method.
	 */
	private OnExitChargeCenterListener exitChargeListener = new ChongzhiOrderCheckListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chongzhi_dk_activity);
		initViews();
	}

	void dismissDialog(Dialog gainDialog) {
		if (gainDialog != null)
			gainDialog.dismiss();
	}

	protected void initViews() {
		TextView textView = (TextView) findViewById(R.id.chongzhi_dk_text_title);
		MyGridView grid1 = (MyGridView) findViewById(R.id.grid_money);
		LinearLayout lay_month_card_container = (LinearLayout) findViewById(R.id.lay_month_card_container);
		// A payType of "0" shows the coin amount grid and title. Any other value leaves the grid
		// without an adapter and hides the month-card container.
		if ("0".equals(getSuiApp().getGroupInfo().payType)) {
			grid1.setAdapter(new ChongzhiAmountAdapter(this));
			textView.setText(getString(R.string.chongzhi_option_coin));
		} else {
			lay_month_card_container.setVisibility(View.GONE);
		}

		// The month-card list gets its adapter in both cases, even when its container is hidden.
		MyListView listView = (MyListView) findViewById(R.id.lay_month_card);
		ChongzhiCardAdapter adapter = new ChongzhiCardAdapter(this);
		listView.setAdapter(adapter);

		ImageButton back = (ImageButton) findViewById(R.id.chongzhi_btn_back);
		ImageView openTip = (ImageView) findViewById(R.id.lay_gain);
		openTip.setOnClickListener(clickListener);
		back.setOnClickListener(clickListener);
	}

	protected void showTipDialog(final BaseGameActivity context) {
		// A VIP level of 0 is treated as level 1, so the level always selects entry level-1 of
		// gain_rules; level 0 would otherwise index -1.
		selectedLevel = getVipLevel();
		if (selectedLevel == 0) {
			selectedLevel = 1;
		}

		dismissDialog(gainDialog);
		gainDialog = new Dialog(this, R.style.Dialog);
		View dialog = LayoutInflater.from(this).inflate(R.layout.gain, null);
		gainDialog.setContentView(dialog);
		Window window = gainDialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = screenWidth;
		// The dialog fills the screen width and 90% of the height; for example, screenHeight 800
		// gives a height of 720.
		params.height = (int) (screenHeight * 0.9);
		window.setAttributes(params);
		gainDialog.show();
		TextView time = (TextView) dialog.findViewById(R.id.endtime);
		String[] desc = getResources().getStringArray(R.array.gain_rules);
		// Each gain_rules entry holds a description and a time part separated by '|'; both parts
		// are split out and highlighted in dark red.
		String descStr = desc[selectedLevel - 1].split("[|]")[0];
		String timeStr = desc[selectedLevel - 1].split("[|]")[1];
		time.setText(Html.fromHtml(descStr.substring(0, 3)
				+ "<font color='#b10000'>" + descStr.substring(4, descStr.length()) + "</FONT>"
				+ timeStr.substring(0, 4)
				+ "<font color='#b10000'>"
				+ timeStr.substring(5, timeStr.length()) + "</FONT>"));
		ListView listView = (ListView) dialog
				.findViewById(R.id.listView_menu_right);
		ZodiacAdapter zodiacAdapter = new ZodiacAdapter(this);
		listView.setAdapter(zodiacAdapter);
		ImageButton cancel = (ImageButton) dialog
				.findViewById(R.id.gain_tab_btn_cancel);
		cancel.setOnClickListener(clickListener);
	}

	@Override
	public void handleDeviceObject(Object o) {
		super.handleDeviceObject(o);

		// A null reply is ignored. Parsing or toast failures fall into the catch and show the
		// generic failure toast.
		if (o != null) {
			try {
				// A positive server reply means the charge was registered, so the platform payment
				// opens next.
				if (GameUtils.parseIntSafe(o.toString()) > 0) {
					payForCoin(rechargeAmount + "");
				} else {
					if (isMonthCard) {
						// Month-card replies of -1 and -2 get their own toasts; 0 and any other
						// non-positive code show nothing. Non-month-card charges show a network
						// failure toast for any non-positive reply.
						switch (GameUtils.parseIntSafe(o.toString())) {
						case -1:
							showToast((Context) this, "该月卡还没使用完!");
							break;
						case -2:
							showToast((Context) this, "10分钟内不能连续购买该月卡!");
							break;
						default:
							break;
						}
					} else {
						showToast((Context) this, "网络异常，充值失败");
					}
				}
			} catch (Exception e) {
				showToast((Context) this, "网络异常，充值失败");
			}
		}
	}

	/**
	 * The outer text gets the plain message and the inner text the same message wrapped in a red
	 * font tag; both go through the chongzhi_hint format.
	 */
	public void showMessage(String message) {
		String innerTextFromHtml = "<font color='#FF0000'>" + message
				+ "</font>";
		messageView.setOutText(getFormattedString(R.string.chongzhi_hint,
				message));
		messageView.setInnerTextFromHtml(getFormattedString(
				R.string.chongzhi_hint, innerTextFromHtml));
	}

	/**
	 * 处理充值结果
	 */
	protected void handleOrderResult(String result, BaseGameActivity context) {
		// Flags QiYuActivity to refresh, and brackets all hero inserts between openDatabase and
		// commitDatabase, which runs even when result is null.
		QiYuActivity.needRefresh = true;
		openDatabase();

		if (result != null) {
			// Entries are comma-separated, each in the form id*count*extra, optionally followed by
			// '|' and a title. For example, "1045*1*x|t" yields the item fields and title "t".
			// When several entries carry a title, the last one wins.
			String[] items = result.split("[,]");
			List<Object> itemInfoList = new ArrayList<Object>();
			String titleInfo = null;
			for (int i = 0; i < items.length; i++) {
				String[] itemInfoStr;
				if (items[i].contains("|")) {
					String[] chenghaoSplits = items[i].split("[|]");
					if (chenghaoSplits != null && chenghaoSplits.length > 0) {
						itemInfoStr = chenghaoSplits[0].split("[*]");
					} else {
						itemInfoStr = null;
					}

					if (chenghaoSplits != null && chenghaoSplits.length > 1) {
						titleInfo = chenghaoSplits[1];
					}
				} else {
					itemInfoStr = items[i].split("[*]");
				}

				// Entries with fewer than two '*' fields are skipped; the extra field at index 2
				// is read in both branches below.
				if (itemInfoStr.length < 2)
					continue;

				ItemInfo2 itemInfo = new ItemInfo2(itemInfoStr[0],
						itemInfoStr[1]);
				int itemTypeCode = 0;
				if (itemInfo.id != null)
					itemTypeCode = Integer.parseInt(itemInfo.id);

				int itemType = 0;
				// Ids 1000 to 1999 are heroes; for example, 1045 becomes type 1, while 4037 stays
				// 0.
				if (itemTypeCode > 999 && itemTypeCode < 2000) {
					itemType = 1;
				}

				// 如果是武将则添加到武将表内
				if (itemType == 1) {
					// Heroes are inserted into the hero table and listed with buildCard's flag
					// false. All other items are listed with true, and updateSkillAttr gets a
					// chance to adjust stats.
					Dizi dizi = buildDizi(itemInfo.id, itemInfoStr[2]);

					new DiziDao(context).insertDizi(dizi, true);

					itemInfoList.add(GameUtils.buildCard(context, itemInfo.id,
							itemInfo.count, false, itemInfoStr[2]));
				} else {
					itemInfoList.add(GameUtils.buildCard(context, itemInfo.id,
							itemInfo.count, true, itemInfoStr[2]));
					updateSkillAttr(itemInfoStr[0], itemInfoStr[1]);
				}
			}

			// Only the first entry decides the outcome: a '*' in its item part means rewards to
			// display, while for a month card its item part must equal "1" to count as success.
			if (items != null && items.length > 0) {
				String first = items[0];
				if (items[0].contains("|")) {
					String split[] = items[0].split("[|]");
					if (split != null && split.length > 0) {
						first = split[0];
					}
				}
				// 如果获得道具
				if (!isMonthCard && first.contains("*")) {
					try {
						showItemsDialog(itemInfoList, context);
					} catch (Exception e) {
						// If the dialog cannot be shown on the given activity, it is retried with
						// this activity's parent.
						showItemsDialog(itemInfoList, getParent());
					}

					if (titleInfo != null && titleInfo.length() > 0) {
						try {
							showChenghaoDialog(context, titleInfo);
						} catch (Exception e) {
							showChenghaoDialog(getParent(), titleInfo);
						}
					}
				} else {
					if (isMonthCard) {
						if (first.equals("1")) {
							showToast((Context) this, "月卡购买成功!");
							onRechargeSuccess();
						} else {
							showToast((Context) this, "月卡购买失败!");
						}
					}
				}
			}
		}
		commitDatabase();
	}

	/**
	 * Left empty here; subclasses can override it to react to a successful month-card purchase.
	 */
	protected void onRechargeSuccess() {
	}

	/**
	 * Only ids "4037" and "4036" change anything: vitality and stamina respectively, each adjusted
	 * by applyDelta using the describe text. Other ids are ignored.
	 */
	protected void updateSkillAttr(String typeId, String typeDescribe) {
		if (typeId.equals("4037")) {
			getSuiApp().groupInfo.vitality = DiziStatCalculator.applyDelta(
					getSuiApp().groupInfo.vitality, typeDescribe, true);
		} else if (typeId.equals("4036")) {
			getSuiApp().groupInfo.stamina = DiziStatCalculator.applyDelta(
					getSuiApp().groupInfo.stamina, typeDescribe, true);
		}
	}

	/**
	 * 显示获得道具面板
	 */
	protected void showItemsDialog(List<Object> itemsInfo,
			Activity activityParent) {
		// Any previous item dialog is closed first, so only one is open at a time.
		dismissDialog(listDialog);
		listDialog = new Dialog(activityParent, R.style.Dialog);

		if (itemsInfo != null) {
			View dialog = LayoutInflater.from(this).inflate(
					R.layout.shop_dialog, null);
			listDialog.setContentView(dialog);
			Window window = listDialog.getWindow();
			WindowManager.LayoutParams params = window.getAttributes();
			// The dialog uses 95% of the width and 80% of the height, pinned to the top with a 5%
			// offset; screenHeight 800 gives height 640 and y 40.
			params.width = (int) (screenWidth * 0.95);
			params.height = (int) (screenHeight * 0.8);
			params.gravity = Gravity.TOP;
			params.y = (int) (screenHeight * 0.05);
			window.setAttributes(params);
			listDialog.show();

			TextView dialogTitle = (TextView) dialog
					.findViewById(R.id.shop_buy_title_name);

			ImageButton cancel = (ImageButton) dialog
					.findViewById(R.id.shop_btn_cancel);

			Button accept = (Button) dialog.findViewById(R.id.shop_btn_accept);

			LinearLayout lay_buy_list = (LinearLayout) dialog
					.findViewById(R.id.lay_buy_list);

			if (itemsInfo.size() > 1) {
				dialogTitle.setText(getString(R.string.str_dialog_tile_items));
			} else {
				dialogTitle.setText(getString(R.string.str_dialog_tile_item));
			}

			for (Object o : itemsInfo) {
				RelativeLayout itemLayout = (RelativeLayout) View.inflate(this,
						R.layout.buy_gain_info, null);

				ImageView item = (ImageView) itemLayout
						.findViewById(R.id.item_gain);

				// Each list element is cast to ItemInfo2, so the list must hold only that type.
				ItemInfo2 itemInfo = (ItemInfo2) o;

				// Ids above 4046 all share the skill_44 icon. Lower ids look up their image by
				// code, with type 1 looked up as type 2.
				if (Integer.valueOf(itemInfo.id) > 4046) {
					item.setImageResource(R.drawable.skill_44);
				} else {
					item.setImageResource(getImageResByCode(
							itemInfo.id, itemInfo.type == 1 ? 2 : itemInfo.type));
				}

				TextView name = (TextView) itemLayout
						.findViewById(R.id.buy_name);

				TextView childItemInfoCount = (TextView) itemLayout
						.findViewById(R.id.buy_count);

				String colorValue = "";
				final int childItemInfoColor = itemInfo.type;

				// Types 3 and 4 show a grade label, badge and frame. Type 1 derives its badge and
				// frame from GameUtils.getPriority(quality).
				if (childItemInfoColor == 3 || childItemInfoColor == 4) {
					colorValue = "(" + GameUtils.getTypeLabel(itemInfo.quality)
							+ ")";
					ImageView icon = (ImageView) itemLayout
							.findViewById(R.id.icon);
					icon.setVisibility(View.VISIBLE);
					icon.setBackgroundResource(ResourceIconMapper
							.getBadgeIcon(itemInfo.quality, false));

					item.setBackgroundResource(ResourceIconMapper
							.getFrameIcon(itemInfo.quality, false));
				}

				if (childItemInfoColor == 1) {
					ImageView icon = (ImageView) itemLayout
							.findViewById(R.id.icon);
					icon.setVisibility(View.VISIBLE);
					icon.setBackgroundResource(ResourceIconMapper
							.getBadgeIcon(GameUtils.getPriority(itemInfo.quality)
									+ "", false));

					item.setBackgroundResource(ResourceIconMapper.getFrameIcon(
							GameUtils.getPriority(itemInfo.quality) + "", false));
				}

				name.setText(itemInfo.name + colorValue);
				childItemInfoCount.setText("数量：" + itemInfo.count);

				lay_buy_list.addView(itemLayout);
			}

			accept.setOnClickListener(clickListener);
			cancel.setOnClickListener(clickListener);

		} else {
			showToastRes((Context) this, R.string.chongzhi_noitem);
		}

	}

	/**
	 * 查询元宝的数量
	 */
	protected String queryGold() {
		// Unlike submitCharge, this calls SoapClient directly and returns its reply string to the
		// caller instead of going through handleDeviceObject.
		payStep = 2;
		LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("OrderNumber", orderNumber);
		return new SoapClient().callSoap("http://game.example/Interface/DJ91.svc?wsdl",
				"PlatformCharge_GetGold", "http://tempuri.org/IDJ91/PlatformCharge_GetGold",
				params, this);
	}

	/**
	 * Applies the same normal and selected button colors to every view passed in.
	 */
	void setViewColors(MiaoBianView... views) {
		for (MiaoBianView miaoBianView : views) {
			miaoBianView.setTextColors(
					getResources().getColor(R.color.btn_color_normal),
					getResources().getColor(R.color.btn_color_selected));
		}
	}

	/**
	 * Opens the screen without touching the static fields, so values from an earlier
	 * startWithOptions call still apply.
	 */
	public static void start2(Context c) {
		Intent intent = new Intent(c, ChongzhiDkActivity.class);
		c.startActivity(intent);
	}

	/**
	 * The statics are assigned after startActivity; this still works because the new activity's
	 * onCreate runs later, after this method returns.
	 */
	public static void startWithOptions(Context c, int option,
			boolean cardMonth, String cardNo) {
		Intent intent = new Intent(c, ChongzhiDkActivity.class);
		c.startActivity(intent);
		rechargeAmount = option;
		isMonthCard = cardMonth;
		cardNumber = cardNo;
	}
}
