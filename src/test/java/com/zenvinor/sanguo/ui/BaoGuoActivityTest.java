package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The bag, opened from the home screen: the goods held, each with the use its kind allows. */
@RunWith(RobolectricTestRunner.class)
public class BaoGuoActivityTest {

	BaoGuoActivity bag;

	@Before
	public void open() throws Exception {
		bag = (BaoGuoActivity) HomeButtons.tap(R.id.ShouYeBaoguo);
		GameHost.idleUntil(() -> bag.itemList.size() > 0);
	}

	/** The row of the goods at this place in the bag (铁矿石, 铜矿石, 强化石, 玉石, 金宝箱, 金钥匙, 改名卡). */
	View row(int place) {
		ListView list = (ListView) bag.findViewById(R.id.goods_grid);
		return list.getAdapter().getView(place, null, list);
	}

	@Test
	public void eachGoodsOffersTheUseOfItsKind() {
		assertEquals(7, bag.itemList.size());
		assertEquals(View.GONE, row(0).findViewById(R.id.buy_button).getVisibility());
		assertEquals("开启", ((Button) row(4).findViewById(R.id.buy_button)).getText().toString());
		assertEquals(View.VISIBLE, row(4).findViewById(R.id.use_button).getVisibility());
		assertEquals("使用", ((Button) row(6).findViewById(R.id.buy_button)).getText().toString());
		row(6).findViewById(R.id.icon).performClick();
		assertEquals("使用后可改名一次", ((TextView) bag.dialog.findViewById(R.id.bg4_text)).getText().toString());
	}

	@Test
	public void openingAChestWithItsKeyShowsWhatItHeld() throws Exception {
		row(4).findViewById(R.id.buy_button).performClick();
		GameHost.idleUntil(() -> bag.dialog != null);
		assertEquals(2, ((LinearLayout) bag.dialog.findViewById(R.id.goods_reward)).getChildCount());
	}

	@Test
	public void tenChestsAreNotOpenedWithOneKey() {
		row(4).findViewById(R.id.use_button).performClick();
		assertEquals("主公，金钥匙不足", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theRenameCardRenamesTheGroup() throws Exception {
		row(6).findViewById(R.id.buy_button).performClick();
		EditText name = (EditText) bag.dialog.findViewById(R.id.et_renming);
		name.setText("新主公!");
		bag.dialog.findViewById(R.id.bt_queren).performClick();
		assertEquals("名字只能使用汉字、字母和数字", ShadowToast.getTextOfLatestToast());
		name.setText("新主公");
		bag.dialog.findViewById(R.id.bt_queren).performClick();
		GameHost.idle();
		assertEquals("改名成功", ShadowToast.getTextOfLatestToast());
		assertEquals("新主公", bag.getApp().getGroupInfo().groupName);
	}
}
