package com.zenvinor.sanguo.model;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.os.Parcel;

import com.zenvinor.sanguo.parser.PKInfoXmlHandler;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.xml.sax.InputSource;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PKInfoParcelTest {

	@Test
	public void aParsedFightReachesTheFightScreenWithEveryPart() throws Exception {
		String xml = "<PKInfo><VIG>120#95</VIG><Array1>1001,500#10011,400</Array1>"
				+ "<PK1>A;P;1001;10011;150;250;0</PK1><Array2>1002,450#10021,380</Array2><PK2>B;P;10021;1002;90;360;0</PK2>"
				+ "<FinalPK>A;P;1002;10021;380;0;0</FinalPK><GetInfo>3;120;300;60;0</GetInfo><NewLevel>6</NewLevel>"
				+ "<UpgradeMsg>升级</UpgradeMsg><TitleMsg>称号</TitleMsg><BuffInfo>1001*1,2#|</BuffInfo><TacticsInfo>1;2</TacticsInfo></PKInfo>";
		PKInfoXmlHandler handler = new PKInfoXmlHandler();
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.newSAXParser().parse(new InputSource(new StringReader(xml)), handler);

		// as the fight-starting screens hand it to FightingActivity1
		Intent intent = new Intent().putExtra("pkInfo", handler.getPKInfo());
		Parcel parcel = Parcel.obtain();
		intent.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		Intent received = Intent.CREATOR.createFromParcel(parcel);
		received.setExtrasClassLoader(PKInfo.class.getClassLoader());
		PKInfo r = (PKInfo) received.getParcelableExtra("pkInfo");
		parcel.recycle();

		assertEquals("120#95", r.vig);
		assertEquals("1001,500#10011,400", r.array1);
		assertEquals("A;P;1001;10011;150;250;0", r.pk1);
		assertEquals("1002,450#10021,380", r.array2);
		assertEquals("B;P;10021;1002;90;360;0", r.pk2);
		assertEquals("A;P;1002;10021;380;0;0", r.finalPk);
		assertEquals("3;120;300;60;0", r.getInfo);
		assertEquals("6", r.newLevel);
		assertEquals("升级", r.upgradeMsg);
		assertEquals("称号", r.titleMsg);
		assertEquals("1001*1,2#|", r.buffInfo);
		assertEquals("1;2", r.tacticsInfo);
	}
}
