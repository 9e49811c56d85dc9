/*
 * Shows the alliance shop and lets members open items for the group and buy them, through
 * web-service calls answered in handleDeviceObject. getDeviceId2, openItem and useItem each set
 * mode before sendRequest. The reply is then parsed as shop XML, an open result or a purchase
 * result. Shop rows are split by goodsId into two lists, and tab picks which one the ListView
 * shows. Successful opens and purchases subtract the selected item's costs from the cached
 * groupInfo and myInfo, and a purchase on tab 2 can also store a Kismet locally.
 */
package com.zenvinor.sanguo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.dao.CardDao;
import com.zenvinor.sanguo.dao.KismetStore;
import com.zenvinor.sanguo.model.Kismet;
import com.zenvinor.sanguo.model.LianMengInfo;
import com.zenvinor.sanguo.model.ShopItem;
import com.zenvinor.sanguo.parser.ShopXmlHandler;
import com.zenvinor.sanguo.util.GameUtils;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class LianMengShopActivity extends BaseActivity {
	
	private Button refreshButton;
	private RadioButton groupRadio;
	private RadioButton otherRadio;
	ListView shopList;
	private List allShops;
	List ownShops;
	List otherShops;
	LianMengShopAdapter ownAdapter;
	LianMengShopAdapter otherAdapter;
	private KismetStore shopItemManager;
	CardDao storageManager;
	/**
	 * Stays 0 until the first request, and no branch of handleDeviceObject matches 0. The request
	 * methods set it to 1, 4 or 5.
	 */
	private int mode = 0;
	/**
	 * 2 shows the list for goodsId 15000 to 15027 and 3 shows the rest. Any other value sets no
	 * adapter when the shop reloads.
	 */
	int tab = 2;
	/**
	 * Picks the confirmation text: true gives the opening-cost wording and false gives the
	 * purchase wording.
	 */
	boolean useContribution = false;
	
	ActivityGroupHost allianceActivity;
	/**
	 * Must hold the item being opened or bought when the reply arrives, because its cost fields
	 * are subtracted at that point.
	 */
	ShopItem selectedShop;
	LianMengInfo groupInfo;
	LianMengInfo myInfo;
	private CustomDialog loadingDialog4;
	
	View.OnClickListener clickListener = new LianMengShopClickListener(this);
	
	private void resolveActivityClass(Intent intent){
        groupInfo = intent.getParcelableExtra("object1");
        myInfo = intent.getParcelableExtra("object2");
	}
	
	
	private void initScreenMetrics(){
		shopList =  (ListView)findViewById(R.id.alliance_shop_lv);
		groupRadio = (RadioButton)findViewById(R.id.alliance_shop_rb_button1);
		otherRadio = (RadioButton)findViewById(R.id.alliance_shop_rb_button2);
		refreshButton = (Button)findViewById(R.id.alliance_shop_refreshBtn_image);
		groupRadio.setOnClickListener(clickListener);
		otherRadio.setOnClickListener(clickListener);
		refreshButton.setOnClickListener(clickListener);
		resolveActivityClass(getIntent());
	}
	
	/**
	 * Requests opening the item whose id is sent as Shopid. Under mode 4, a reply of 1 counts as
	 * success and reloads the shop.
	 */
	void openItem(String bankCountDataId){
		mode = 4;
		showLoadingDialog(getParent(), "");
		LinkedHashMap parms = new LinkedHashMap();
		String groupId = getSuiApp().getGroup().groupId;
		parms.put("GroupID", groupId);
		parms.put("Shopid", bankCountDataId);
		parms.put("MAC", macAddress);
		parms.put("AreaID", getSuiApp().areaId);
		sendRequest("http://game-server.example/Alliance/Alliance.svc?wsdl", "AllianceOpenShop",
				"http://tempuri.org/IAlliance/AllianceOpenShop", parms, LianMengShopActivity.this);
	}
	
	/**
	 * Buys count units of shopId, with the count sent as BuyNum. Under mode 5, a reply containing
	 * '*' is success.
	 */
	void useItem(String shopId, String count){
		mode = 5;
		showLoadingDialog(getParent(), "");
		LinkedHashMap parms = new LinkedHashMap();
		String groupId = getSuiApp().getGroup().groupId;
		parms.put("GroupID", groupId);
		parms.put("Shopid", shopId);
		parms.put("BuyNum", count);
		parms.put("MAC", macAddress);
		parms.put("AreaID", getSuiApp().areaId);
		sendRequest("http://game-server.example/Alliance/Alliance.svc?wsdl", "AllianceBuyShop",
				"http://tempuri.org/IAlliance/AllianceBuyShop", parms, LianMengShopActivity.this);
	}	
	
	/**
	 * Loads the shop for the current group. Mode 1 makes the reply be parsed as shop XML and split
	 * into ownShops and otherShops.
	 */
	final void getDeviceId2(){
		mode = 1;
		showLoadingDialog(getParent(),"");
        LinkedHashMap parms = new LinkedHashMap();  
        String groupId = getSuiApp().getGroup().groupId;
        parms.put("GroupID", groupId);
        parms.put("MAC", macAddress);  
		parms.put("AreaID", getSuiApp().areaId);  
        sendRequest("http://game-server.example/Alliance/Alliance.svc?wsdl", "GetAllianceShop",
      			"http://tempuri.org/IAlliance/GetAllianceShop", parms, LianMengShopActivity.this);
      }	
	
	/**
	 * Clearing the reference makes a second call do nothing and lets showConfirmDialog always
	 * start a fresh dialog.
	 */
	final void dismissDialog(){
		if(loadingDialog4!=null){						
			loadingDialog4.dismiss();
			loadingDialog4 = null;					
		}
	}
	
	@Override
    public void handleDeviceObject(Object object) {     
        super.handleDeviceObject(object); 
        String result = object.toString();
        if (result == null || result.equals("device"))
        	return;
		SAXParserFactory spf = SAXParserFactory.newInstance();
		switch(mode){
			case 1:
				try {
					SAXParser parser = spf.newSAXParser();
					XMLReader xmlReader = parser.getXMLReader();
					ShopXmlHandler shopHandler = new ShopXmlHandler();
				    xmlReader.setContentHandler(shopHandler);
				    InputSource inSource = new InputSource(new StringReader(object.toString()));
				    parser.parse(inSource, shopHandler); 
				    // Both lists are rebuilt from scratch on each reply, so rows from the previous
				    // load are dropped.
				    allShops = shopHandler.getEntries();
				    ownShops = new ArrayList();
				    otherShops = new ArrayList();
				    for(Iterator it = allShops.iterator();it.hasNext();){
				    	ShopItem shop = (ShopItem)it.next();
				    	// A goodsId from 15000 to 15027 goes to ownShops; 15028 and above, or
				    	// anything below 15000, goes to otherShops.
				    	if (Integer.valueOf(shop.goodsId)<15028 && Integer.valueOf(shop.goodsId)>=15000)
				    		ownShops.add(shop);
				    	else
				    		otherShops.add(shop);
				    }
				    if (tab==2){
				    	ownAdapter = new LianMengShopAdapter(this,ownShops); 
					    shopList.setAdapter(ownAdapter);
				    }else if (tab==3){
				    	otherAdapter = new LianMengShopAdapter(this,otherShops); 
					    shopList.setAdapter(otherAdapter);
				    }
				    
			    } catch (ParserConfigurationException e) {
				    e.printStackTrace();
			    } catch (SAXException e) {
				    e.printStackTrace();
				    showToastRes(LianMengShopActivity.this, R.string.request_failed);
			    } catch (IOException e) {
				    e.printStackTrace();
			    }
				break;
			case 4:
				if (result.equals("1")){
					dismissDialog();
					showToast(LianMengShopActivity.this,"开启成功！");
					getDeviceId2();
					// Costs are taken off the cached group values after the reload request is
					// sent. With funds 5000 and an openFunds of 1200, funds become 3800.
					int groupStorage = Integer.valueOf(groupInfo.funds);
					int groupHelpCount = Integer.valueOf(groupInfo.contribution);
					int remainingFunds = groupStorage - Integer.valueOf(selectedShop.openFunds);
					int remainingContribution = groupHelpCount - Integer.valueOf(selectedShop.openContribution);
					groupInfo.contribution = String.valueOf(remainingContribution);
					groupInfo.funds = String.valueOf(remainingFunds);
	            }else if(result.equals("-2")){
	                showToast(LianMengShopActivity.this,"权限不够，开启失败！");
	            }else if(result.equals("-4")){
	                showToast(LianMengShopActivity.this,"帮贡不足，开启失败！");
	            }else if(result.equals("-5")){
	                showToast(LianMengShopActivity.this,"资金不足，开启失败！");
	            }else if(result.equals("-6")){
	                showToast(LianMengShopActivity.this,"该商品已开启过！");
	            }else{
	                showToast(LianMengShopActivity.this,"开启失败！");
	            }
				break;
			case 5:
				if (result.contains("*")){
					if (tab==2){
						showToast(LianMengShopActivity.this,"购买成功！");
						// The reply is split on '*'. The first field is the item id, and the third
						// becomes the stored Kismet id.
						String[] rt = result.split("[*]");
						int id = Integer.valueOf(rt[0]);
						// Offsets into the GameUtils tables, so id 15003 gives index 3. The checks
						// skip the save when the reply has fewer than three fields or the index
						// falls outside any of the tables.
						int index = id-15000;
						if (rt.length > 2 && index >= 0
								&& index < GameUtils.levelLabels.length
								&& index < GameUtils.blankLabels.length
								&& index < GameUtils.blankNames.length){
							Kismet baojuItem = new Kismet();
				    		baojuItem.id = rt[2];
				    		baojuItem.kismetId = rt[0];
				    		baojuItem.kismetGrade = GameUtils.getRarityCode(id);
				    		baojuItem.kismetLv = GameUtils.levelLabels[index];
				    		// kismetValue keeps the text after the first '+' of the label.
				    		baojuItem.kismetValue = GameUtils.blankLabels[index].split("[+]")[1];
				    		baojuItem.name = GameUtils.blankNames[index];
				    		shopItemManager.save(baojuItem, false);
				    		setNotifyOn(true);
						}
					}else if(tab==3){
						showToast(LianMengShopActivity.this,"购买成功！");
					}
					dismissDialog();
					// Purchase costs come off the cached player values on either tab: prestige 500
					// minus a price of 120 leaves 380.
					int groupGold = Integer.valueOf(myInfo.prestige);
					int gloryPoint = Integer.valueOf(myInfo.honor);
					int remainingPrestige = groupGold - Integer.valueOf(selectedShop.prestige);
					int remainingHonor = gloryPoint - Integer.valueOf(selectedShop.honor);
					myInfo.prestige = String.valueOf(remainingPrestige);
					myInfo.honor = String.valueOf(remainingHonor);
	            }else if(result.equals("-3")){
	                showToast(LianMengShopActivity.this,"帮威不足，购买失败！");
	            }else if(result.equals("-4")){
	                showToast(LianMengShopActivity.this,"超过购买次数，购买失败！");
	            }else{
	                showToast(LianMengShopActivity.this,"购买失败！");
	            }
				break;
		}
	}	
	
	/**
	 * Replaces any open dialog with a confirmation sized to 85% of screenWidth. Both buttons go to
	 * clickListener, and useContribution picks the message.
	 */
	public void showConfirmDialog(String needHelp, String needGold) {
		dismissDialog();
		loadingDialog4 = new CustomDialog(LianMengShopActivity.this, getParent(),R.style.Dialog);
		View myView = LayoutInflater.from(LianMengShopActivity.this).inflate(R.layout.loading_dialog4, null);
		loadingDialog4.setContentView(myView, new ViewGroup.LayoutParams((int)(0.85*screenWidth), ViewGroup.LayoutParams.WRAP_CONTENT));
		loadingDialog4.show();
		TextView message = (TextView)myView.findViewById(R.id.custom_loading_message4);
	    Button okbtn = (Button)myView.findViewById(R.id.loading4_ok);
	    Button canclebtn = (Button)myView.findViewById(R.id.loading4_cancle);
	    if(useContribution)
	    	message.setText("开启需要花费"+needHelp+"帮贡和"+needGold+"资金，确定开启吗？");
	    else
	    	message.setText("你确定要花费"+needHelp+"帮威和"+needGold+"荣誉来购买这个商品吗？");
	    okbtn.setOnClickListener(clickListener);
	    canclebtn.setOnClickListener(clickListener);
	}
	
	/**
	 * The stores are created before getDeviceId2 so they exist when purchase replies arrive.
	 * initScreenMetrics runs after setContentView so that findViewById finds the views.
	 */
	@Override   
    public void onCreate(Bundle savedInstanceState){   
        super.onCreate(savedInstanceState);   
        setContentView(R.layout.alliance_shop);   
        allianceActivity = (ActivityGroupHost)this.getParent();
        initScreenMetrics();
        shopItemManager = new KismetStore(LianMengShopActivity.this);
	 	storageManager = new CardDao(LianMengShopActivity.this);
        getDeviceId2();
    }   	

}
