/*
 * Shows a list, built by MiJiAdapter, for a player record loaded from KoujueDao, with four level
 * thresholds turned into "1"/"0" open flags on that record. Before the list is shown, the activity
 * makes sure generals and souls are cached locally. Two flags from the base class, isMusicOn for
 * generals and isEffectOn for souls, record whether each set is already stored. Any missing set is
 * fetched from the game server by SOAP, parsed with SAX and written to its DAO, and only then is
 * its flag set. Batched replies arrive in handleResultMap, while handleDeviceObject swaps in a
 * player record parsed by GrowthHandler.
 */
package com.zenvinor.sanguo.ui;

import android.os.Bundle;
import android.widget.ListView;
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
import com.zenvinor.sanguo.dao.DiziDao;
import com.zenvinor.sanguo.dao.KoujueDao;
import com.zenvinor.sanguo.dao.SoulDao;
import com.zenvinor.sanguo.model.ActivityRequest;
import com.zenvinor.sanguo.model.EsotericaInfo;
import com.zenvinor.sanguo.parser.GeneralXmlHandler;
import com.zenvinor.sanguo.parser.GrowthHandler;
import com.zenvinor.sanguo.parser.HunPoHandler;

public class MiJiActivity extends BaseActivity
{
	private TextView titleView;
	private ListView listView;
	/**
	 * Holds the parent activity. The cast fails with ClassCastException if this activity is not
	 * hosted by an ActivityGroupHost.
	 */
	ActivityGroupHost tabGroup;

	private DiziDao genStore;
	private SoulDao soulStore;
	private KoujueDao playerStore;
	/**
	 * Holds the record the list renders. It is replaced by bindPlayer and handleDeviceObject, and
	 * updateUnlockFlags writes into it, so it must be loaded first.
	 */
	EsotericaInfo playerInfo5;

	String level10Flag;
	String level25Flag;
	String level20Flag;
	String level15Flag;
	/**
	 * Counts how many of the four flags are "1" and is recounted from zero on each update. For
	 * example, level 17 opens 10 and 15, giving 2.
	 */
	int unlockedCount = 0;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grid);

		genStore = new DiziDao(this);
		soulStore = new SoulDao(this);
		playerStore = new KoujueDao(this);

		findViews();
		refreshTitleViews();

		tabGroup = ((ActivityGroupHost) this.getParent());
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onResume()
	{
		super.onResume();

		// When both caches are present, the player is read from the local database between open
		// and commit, with no network call. Otherwise only the missing sets are requested, and
		// bindPlayer runs later in handleResultMap.
		if (isMusicOn() && isEffectOn())
		{
			openDatabase();
			bindPlayer();
			commitDatabase();
		}
		else
		{
			requestData();
		}
	}

	private void requestData()
	{
		// The dialog is anchored on the parent because this activity runs inside a tab host.
		showLoadingDialog(this.getParent(), "");

		// 请求将领列表信息
		ActivityRequest generalsReq = null;
		// The result key "dizi" is how handleResultMap finds this reply's body.
		if (!isMusicOn())
		{
			LinkedHashMap<String, String> generalReqArgs = new LinkedHashMap<String, String>();
			generalReqArgs.put("GroupID", getSuiApp().getGroup().groupId);
			generalReqArgs.put("IsUse", "2");
			generalReqArgs.put("MAC", deviceId);
			String soapAction = "http://tempuri.org/IGenInfo/GetGenInfo";
			generalsReq = new ActivityRequest(
					"http://game-server.example/Gen/GenInfo.svc?wsdl", "GetGenInfo",
					soapAction, generalReqArgs, "dizi");
		}

		ActivityRequest soulsReq = null;
		if (!isEffectOn())
		{
			LinkedHashMap<String, String> soulReqArgs = new LinkedHashMap<String, String>();
			soulReqArgs.put("GroupID", getSuiApp().groupInfo.groupId);

			soulReqArgs.put("MAC", deviceId);

			soulsReq = new ActivityRequest(
					"http://game-server.example/Gen/GenInfo.svc?wsdl", "GetSoulInfoNew",
					"http://tempuri.org/IGenInfo/GetSoulInfoNew", soulReqArgs,
					"hunpo");
		}

		// requestData runs only when at least one flag is false, so the final branch is the case
		// where only souls are missing.
		if (!isMusicOn() && !isEffectOn())
		{
			sendRequests(this, generalsReq, soulsReq);
		}
		else if (!isMusicOn())
		{
			sendRequests(this, generalsReq);
		}
		else
		{
			sendRequests(this, soulsReq);
		}
	}

	/**
	 * A parse error is logged and the stored generals are left as they are. The flag stays false,
	 * so the next onResume requests the list again.
	 */
	private void parseGeneralXml(String body)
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
		GeneralXmlHandler genHandler = new GeneralXmlHandler(this);
		xr.setContentHandler(genHandler);
		try
		{
			sp.parse(new InputSource(new StringReader(body)), genHandler);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return;
		}
		List returnObject = genHandler.getGenerals();

		// Runs only after a successful parse, and the old rows are deleted first so that no stale
		// generals remain next to the new ones.
		genStore.deleteAll();
		genStore.insertAll(returnObject);

		// Set last, so the flag only ever records a completed replace.
		setMusicOn(true);
	}

	private void updateUnlockFlags()
	{
		unlockedCount = 0;
		// The thresholds are inclusive. At level 20, flags 10, 15 and 20 are "1" and flag 25 is
		// "0", so the count is 3.
		level10Flag = getLevelValue() >= 10 ? "1" : "0";
		level15Flag = getLevelValue() >= 15 ? "1" : "0";
		level20Flag = getLevelValue() >= 20 ? "1" : "0";
		level25Flag = getLevelValue() >= 25 ? "1" : "0";
		playerInfo5.level10Open = level10Flag;
		playerInfo5.level25Open = level25Flag;
		playerInfo5.level20Open = level20Flag;
		playerInfo5.level15Open = level15Flag;
		if (level10Flag.equals("1"))
			unlockedCount++;
		if (level25Flag.equals("1"))
			unlockedCount++;
		if (level20Flag.equals("1"))
			unlockedCount++;
		if (level15Flag.equals("1"))
			unlockedCount++;
	}

	private void parseSoulXml(String xml)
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
		// Follows the same pattern as parseGeneralXml. A parse exception returns before deleteAll,
		// so the soul store and isEffectOn stay as they were and the next resume asks again.
		HunPoHandler genHandler = new HunPoHandler();
		xr.setContentHandler(genHandler);
		try
		{
			sp.parse(new InputSource(new StringReader(xml)), genHandler);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return;
		}
		List returnObject = genHandler.getResults();

		soulStore.deleteAll();
		soulStore.insertAll(returnObject);

		setEffectOn(true);
	}

	private void findViews()
	{
		titleView = (TextView) findViewById(R.id.moduleTitle);
		listView = (ListView) findViewById(R.id.list);

	}

	private void bindPlayer()
	{
		// Reloads the record on every call, and the flags are written into this fresh record
		// before the adapter reads it.
		this.playerInfo5 = playerStore.loadFullKoujue();

		updateUnlockFlags();

		listView.setAdapter(new MiJiAdapter(this));
	}

	@Override
	public void handleDeviceObject(Object currentObject)
	{
		super.handleDeviceObject(currentObject);

		String result = currentObject.toString();
		// The literal "device" is treated as carrying no payload and is skipped.
		if (result != null && !result.equals("device"))
		{
			SAXParserFactory spf = SAXParserFactory.newInstance();
			try
			{
				SAXParser sp = spf.newSAXParser();

				XMLReader xr = sp.getXMLReader();
				GrowthHandler handler = new GrowthHandler();
				xr.setContentHandler(handler);
				sp.parse(new InputSource(
						new StringReader(currentObject.toString())), handler);
				// The flags are not recomputed here, so those in the parsed record are shown as
				// received.
				playerInfo5 = handler.getCurrent();
				listView.setAdapter(new MiJiAdapter(this));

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
		}
	}

	@Override
	protected void handleResultMap(Map<String, String> resultMap)
	{
		super.handleResultMap(resultMap);

		// Database work for this reply sits between closeDatabase and commitDatabase. The player
		// is bound first, and each flag is then checked again so that only the sets actually
		// requested are parsed.
		closeDatabase();
		bindPlayer();
		if (!isMusicOn())
		{
			parseGeneralXml(resultMap.get("dizi"));
		}
		if (!isEffectOn())
		{
			parseSoulXml(resultMap.get("hunpo"));
		}
		commitDatabase();
	}
}
