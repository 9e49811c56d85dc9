/*
 * SAX handler that reads general records, one Dizi per Table element, and fills in each one from
 * the local store before adding it to the list. Character text is reset at every start and end
 * tag, cleaned at the end tag and copied as a string into the matching Dizi field. When a Table
 * closes, fillDetails looks up the base record, builds skill and equipment objects from the
 * comma-separated fields and adds up sumPrice. generalDao is opened in startDocument and closed in
 * endDocument, and the Table end tag always calls fillDetails between them.
 */
package com.zenvinor.sanguo.parser;

import android.content.Context;

import com.zenvinor.sanguo.dao.DiziDao2;
import com.zenvinor.sanguo.dao.EquipDao2;
import com.zenvinor.sanguo.dao.SkillDao2;
import com.zenvinor.sanguo.model.Dizi;
import com.zenvinor.sanguo.model.EquInfo;
import com.zenvinor.sanguo.model.SkillInfo;
import com.zenvinor.sanguo.util.DiziStatCalculator;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/******** 
 * loading generals from xml.
 *
 */
public class GeneralHandler extends DefaultHandler {

   private String text = "";

   public List getGenerals() {
      return generals;
   }

   private List generals;

   private Dizi current;

   /**
    * The three DAOs are created once per handler from the given Context; only generalDao is opened
    * and closed by the document callbacks.
    */
   private DiziDao2 generalDao;
   private EquipDao2 equipDao;
   private SkillDao2 skillDao;

   public GeneralHandler(Context context) {
      generalDao = new DiziDao2(context);
      equipDao = new EquipDao2(context);
      skillDao = new SkillDao2(context);
   }

   public void characters(char[] ch, int start, int length) throws SAXException {
      text += (new String(ch, start, length));
      super.characters(ch, start, length);
   }

   public void endDocument() throws SAXException {
      generalDao.close();
      super.endDocument();
   }

   public void endElement(String uri, String localName, String qName) throws SAXException {
      if (text != null && text.length() >= 1) {
         text = text.replace("\n", "").replace("\r", "").trim();
      } else {
         // Because text is cleared at each start tag, this runs for an element with no content;
         // whitespace-only content is trimmed to the empty string instead.
         text = "0";
      }
      if (localName.equals("GenID")) {
         current.genId = text;
      } else if (localName.equals("GenOrderNum")) {
         current.genOrderNum = text;
      } else if (localName.equals("GenLevel")) {
         current.genLevel = text;
      } else if (localName.equals("GenEXP")) {
         current.genExp = text != null ? text : "0";
      } else if (localName.equals("GenNextEXP")) {
         current.genNextExp = text != null ? text : "0";
      } else if (localName.equals("GenSumEXP")) {
         current.genSumExp = text;
      } else if (localName.equals("IHP")) {
         current.ihp = text;
      } else if (localName.equals("IATT")) {
         current.iatt = text;
      } else if (localName.equals("IDEF")) {
         current.idef = text;
      } else if (localName.equals("IMAG")) {
         current.imag = text;
      } else if (localName.equals("Fate")) {
         current.fate = text;
      } else if (localName.equals("IsUse")) {
         current.isUse = text;
      } else if (localName.equals("GenPrice")) {
         current.genPrice = text;
      } else if (localName.equals("Phase")) {
         current.phase = text;
      } else if (localName.equals("CAP")) {
         current.cap = text;
      } else if (localName.equals("SkillID")) {
         current.skillIds = text;
      } else if (localName.equals("SkillLevel")) {
         current.skillLevels = text;
      } else if (localName.equals("SkillPrice")) {
         current.skillPrices = text;
      } else if (localName.equals("SkillPlace")) {
         current.skillPlaces = text;
      } else if (localName.equals("EquID")) {
         current.equIds = text;
      } else if (localName.equals("EquLevel")) {
         current.equLevels = text;
      } else if (localName.equals("EquPrice")) {
         current.equPrices = text;
      } else if (localName.equals("RefiningLevel")) {
         current.refiningLevels = text;
      } else if (localName.equals("EquPlace")) {
         current.equPlaces = text;
      } else if (localName.equalsIgnoreCase("God")) {
         current.gods = text;
      } else if (localName.equals("Fate")) {
         current.fate = text;
      } else if (localName.equals("book")) {
         current.book = text;
      } else if (localName.equals("Table")) {
         // Details are filled before the object is added, so every Dizi in the list has passed
         // through fillDetails.
         fillDetails(current);
         generals.add(current);
      }
      text = "";
      super.endElement(uri, localName, qName);
   }

   public void startDocument() throws SAXException {
      generals = new ArrayList();
      generalDao.open();
      super.startDocument();
   }

   public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
      if (localName.equals("Table")) {
         current = new Dizi();
      }
      text = "";
      super.startElement(uri, localName, qName, attributes);
   }

   /***
    * fill all details: base info, skills, equipments.
    */
   private void fillDetails(Dizi tmp) {
      // genName and genRank come from the stored record with the same genId, not from the XML.
      Dizi basic = generalDao.getById(tmp.genId);
      tmp.genName = basic.genName;
      tmp.genRank = basic.genRank;
      // The four skill lists are parallel comma-separated strings indexed by position. SkillID,
      // SkillLevel, SkillPrice and SkillPlace must all be present, since calling split on a null
      // field throws NullPointerException.
      String[] skillIds = tmp.skillIds.split("[,]");
      String[] skillLevels = tmp.skillLevels.split("[,]");
      String[] skillPrices = tmp.skillPrices.split("[,]");
      String[] skillPlaces = tmp.skillPlaces.split("[,]");
      // totalPrice starts at genPrice and goes through DiziStatCalculator.applyDelta once for each skill
      // and equipment price.
      tmp.sumPrice = tmp.genPrice;
      // The loop length comes from skillPlaces, so the other skill lists need at least as many
      // entries or ArrayIndexOutOfBoundsException is thrown. For example, SkillID "101,102" with
      // SkillPlace "1,3" sets firstSkill to 101 and thirdSkill to 102 and leaves secondSkill
      // untouched.
      for (int i = 0; i < skillPlaces.length; i++) {
         String n = skillPlaces[i];
         SkillInfo sk = new SkillInfo();
         sk.skillId = skillIds[i];
         sk.skillLevel = skillLevels[i];
         sk.skillPrice = skillPrices[i];
         sk.place = n;
         // Every listed skill adds its price, including one whose place is not 1, 2 or 3 and so is
         // not kept on the Dizi.
         tmp.sumPrice = DiziStatCalculator.applyDelta(tmp.sumPrice, sk.skillPrice, true);
         skillDao.fillSkill(sk);
         if (n.equals("1")) {
            tmp.firstSkill = sk;
         } else if (n.equals("2")) {
            tmp.secondSkill = sk;
         } else if (n.equals("3")) {
            tmp.thirdSkill = sk;
         }
      }

      // Equipment is optional: without an EquID element, equIds stays null and this block is
      // skipped. Once EquID is present, the other equipment lists are needed as well.
      if (tmp.equIds != null) {
         String[] eIds = tmp.equIds.split("[,]");
         String[] eLevels = tmp.equLevels.split("[,]");
         String[] eSilocks = tmp.equPrices.split("[,]");
         String[] eRefiningLevels = tmp.refiningLevels.split("[,]");
         String[] ePlaces = tmp.equPlaces.split("[,]");

         // Default for when no God element was given; with more than three equipment entries,
         // gods[i] throws ArrayIndexOutOfBoundsException.
         String[] gods = { "0", "0", "0" };
         if (tmp.gods != null) {
            gods = tmp.gods.split("[,]");
         }
         for (int i = 0; i < ePlaces.length; i++) {
            String ep = ePlaces[i];
            EquInfo equInfo = new EquInfo();
            equInfo.equId = eIds[i];
            equInfo.equLevel = eLevels[i];
            equInfo.equPrice = eSilocks[i];
            equInfo.refiningLevel = eRefiningLevels[i];
            equInfo.god = gods[i];
            tmp.sumPrice = DiziStatCalculator.applyDelta(tmp.sumPrice, equInfo.equPrice, true);
            equInfo.place = ep;
            equipDao.fillEquip(equInfo);
            // Places 4, 5 and 6 map to the three equipment slots; any other place is priced but
            // not stored.
            if (ep.equals("4")) {
               tmp.firstEquip = equInfo;
            } else if (ep.equals("5")) {
               tmp.secondEquip = equInfo;
            } else if (ep.equals("6")) {
               tmp.thirdEquip = equInfo;
            }
         }

      }
   }
}
