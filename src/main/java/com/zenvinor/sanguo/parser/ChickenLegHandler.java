package com.zenvinor.sanguo.parser;

import com.zenvinor.sanguo.model.ChickenLegStatus;
import com.zenvinor.sanguo.util.GameUtils;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Fills one ChickenLegStatus, created at document start rather than per Table, so getStatus is
 * non-null once parsing has begun.
 */
public class ChickenLegHandler extends DefaultHandler {

	private ChickenLegStatus reward;
	private String text = "";

	public ChickenLegStatus getStatus() {
		return reward;
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// elements中的空格、回车键、换行键请过滤掉，在endElement()中做处理。
		// 只保留最后一次传入的char[]片段
		text = new String(ch, start, length);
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
			text = "0";
		} else {// 去掉换行符和首尾空白
			text = text.replace("\n", "");
			text = text.replace("\r", "");
			text = text.trim();
		}
		// Every element's text is parsed here, mapped or not; whitespace-only or non-numeric text
		// reads as 0. Only the last characters() chunk is kept, so a number split across calls is
		// parsed from its tail only.
		int value = GameUtils.parseIntSafe(text);
		if (localName.equals("Gen1")) {
			reward.gen1 = value;
		} else if (localName.equals("Gen2")) {
			reward.gen2 = value;
		} else if (localName.equals("Gen3")) {
			reward.gen3 = value;
		} else if (localName.equals("PhucDuyen")) {
			reward.phucDuyen = value;
		} else if (localName.equals("Get200")) {
			reward.get200 = value;
		} else if (localName.equals("Get400")) {
			reward.get400 = value;
		} else if (localName.equals("Get600")) {
			reward.get600 = value;
		} else if (localName.equals("Get800")) {
			reward.get800 = value;
		} else if (localName.equals("Get1000")) {
			reward.get1000 = value;
		}
		text = "";
		super.endElement(namespaceUri, localName, rawName);
	}

	@Override
	public void startDocument() throws SAXException {
		this.reward = new ChickenLegStatus();
		super.startDocument();
	}

	@Override
	public void startElement(String namespaceUri, String localName,
			String rawName, Attributes attrs) throws SAXException {
		super.startElement(namespaceUri, localName, rawName, attrs);
	}
}
