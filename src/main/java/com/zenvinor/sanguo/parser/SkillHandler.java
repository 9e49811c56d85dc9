/*
 * Parses skill rows from a SAX stream into a list of CanzhangInfo, one per Table element.
 * startDocument creates the list, startElement opens a new entry at each Table, and characters
 * appends text. endElement normalises the text and stores it by exact name. The count fields (the
 * five CZ counts, CZ_Have, CZ_Count and MouldCount) become Integers, and every other field stays a
 * string. The entry joins the list when its Table closes.
 */
package com.zenvinor.sanguo.parser;

import com.zenvinor.sanguo.model.CanzhangInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SkillHandler extends DefaultHandler {

	private List skills;
	private CanzhangInfo skill;
	private String text = "";

	public List getSkills() {
		return skills;
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// elements中的空格、回车键、换行键请过滤掉，在endElement()中做处理。
		// 把传进来的char[]片段统统加入
		text += new String(ch, start, length);
		super.characters(ch, start, length);
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public void endElement(String namespaceUri, String localName,
			String rawName) throws SAXException {
		// 空内容按 "0" 处理
		if (text == null || text.length() < 1) {
			// Only content with no characters at all becomes "0". Whitespace-only text trims to
			// "", which the Integer.valueOf calls below reject with NumberFormatException.
			text = "0";
		} else {// 去掉换行符和首尾空白
			text = text.replace("\n", "");
			text = text.replace("\r", "");
			text = text.trim();
		}
		if (localName.equals("SkillID")) {
			skill.skillId = text;
		} else if (localName.equals("SkillName")) {
			skill.skillName = text;
		} else if (localName.equals("CZ_1_Count")) {
			// E.g. " 12 \n" is trimmed to "12" and parsed to 12. Non-numeric text throws
			// NumberFormatException, which ends the parse.
			skill.cz1Count = Integer.valueOf(text != null ? text : "0");
		} else if (localName.equals("CZ_2_Count")) {
			skill.cz2Count = Integer.valueOf(text != null ? text : "0");
		} else if (localName.equals("CZ_3_Count")) {
			skill.cz3Count = Integer.valueOf(text != null ? text : "0");
		} else if (localName.equals("CZ_4_Count")) {
			skill.cz4Count = Integer.valueOf(text != null ? text : "0");
		} else if (localName.equals("CZ_5_Count")) {
			skill.cz5Count = Integer.valueOf(text != null ? text : "0");
		} else if (localName.equals("CZ_Have")) {
			skill.czHave = Integer.valueOf(text != null ? text : "0");
		} else if (localName.equals("CZ_Count")) {
			skill.czCount = Integer.valueOf(text != null ? text : "0");
		} else if (localName.equals("SkillType")) {
			// SkillType, SkillRank and the ATT, DEF, MAG and STR stats are kept as text, not
			// parsed.
			skill.skillType = text;
		} else if (localName.equals("SkillRank")) {
			skill.skillRank = text;
		} else if (localName.equals("ATT")) {
			skill.att = text;
		} else if (localName.equals("DEF")) {
			skill.def = text;
		} else if (localName.equals("MAG")) {
			skill.mag = text;
		} else if (localName.equals("STR")) {
			skill.str = text;
		} else if (localName.equals("skillDirections")) {
			skill.skillDirections = text;
		} else if (localName.equals("HaveSkill")) {
			skill.haveSkill = text;
		} else if (localName.equals("MouldCount")) {
			// MouldCount is parsed the same way as the CZ counts and fails the same way on
			// non-numeric text.
			skill.mouldCount = Integer.valueOf(text != null ? text : "0");
		} else if (localName.equals("CZ_Price")) {
			// CZ_Price stays a string, unlike the CZ count fields.
			skill.czPrice = text;
		} else if (localName.equals("Table")) {
			skills.add(skill);
		}
		super.endElement(namespaceUri, localName, rawName);
		// Clearing after every end tag, mapped or not, keeps indentation from prefixing the next
		// value.
		text = "";// 清空
	}

	@Override
	public void startDocument() throws SAXException {
		this.skills = new ArrayList();
		super.startDocument();
	}

	@Override
	public void startElement(String namespaceUri, String localName,
			String rawName, Attributes attrs) throws SAXException {
		if (localName.equals("Table")) {
			this.skill = new CanzhangInfo();
		}
		super.startElement(namespaceUri, localName, rawName, attrs);
	}
}
