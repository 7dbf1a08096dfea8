/*
 * A SAX handler that builds plist values bottom-up. A dict or array start tag pushes an empty
 * container, and any other start tag begins collecting text. Each end tag turns its element into a
 * value and adds it to the innermost open container. Keys wait in pendingKeys until the next value
 * closes, which is then stored under the most recent key. A value closed with no container open
 * becomes the result only if it is a dict and no result is set yet.
 */
package com.quadevik.PlistUtil;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;

/**
 * 解析plist(SAX):dict转为按键排序的TreeMap,array转为ArrayList,string、integer、real、date转为String,
 * true/false转为Boolean。最外层的dict由getMapResult取得。
 */
public class PlistHandler extends DefaultHandler {

	/** 正在填充的dict或array,最内层在最后 */
	private final LinkedList<Object> stack = new LinkedList<Object>();
	/** dict中等待取值的键 */
	private final LinkedList<String> pendingKeys = new LinkedList<String>();
	private TreeMap<String, Object> mapResult;
	private StringBuilder text;

	public TreeMap<String, Object> getMapResult() {
		return mapResult;
	}

	/**
	 * One handler may parse several files; each parse starts empty.
	 */
	@Override
	public void startDocument() throws SAXException {
		stack.clear();
		pendingKeys.clear();
		mapResult = null;
		text = null;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		// The element name may arrive in qName or in localName depending on parser settings, so
		// the non-empty one is used.
		String name = qName != null && qName.length() > 0 ? qName : localName;
		if ("dict".equals(name)) {
			stack.add(new TreeMap<String, Object>());
		} else if ("array".equals(name)) {
			stack.add(new ArrayList<Object>());
		} else {
			// Keys and scalar values alike start a fresh buffer, because characters may arrive in
			// several chunks.
			text = new StringBuilder();
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		if (text != null) {
			text.append(ch, start, length);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		String name = qName != null && qName.length() > 0 ? qName : localName;
		// The plist root only wraps the top value and is not a value itself.
		if ("plist".equals(name)) {
			return;
		}
		if ("key".equals(name)) {
			pendingKeys.add(text.toString());
			text = null;
			return;
		}
		Object value;
		if ("dict".equals(name) || "array".equals(name)) {
			value = stack.removeLast();
		} else if ("true".equals(name) || "false".equals(name)) {
			// Boolean.valueOf gives TRUE for "true" and FALSE for "false".
			value = Boolean.valueOf(name);
		} else {
			// An element with no text, such as an empty string element, gives "".
			value = text == null ? "" : text.toString();
		}
		// Clearing the buffer keeps whitespace between tags from being appended anywhere.
		text = null;
		addValue(value);
	}

	@SuppressWarnings("unchecked")
	private void addValue(Object value) {
		if (stack.isEmpty()) {
			if (value instanceof TreeMap && mapResult == null) {
				mapResult = (TreeMap<String, Object>) value;
			}
			return;
		}
		Object parent = stack.getLast();
		// In a dict the value takes the most recent key; for example, key "a" followed by integer
		// 1 stores "a" -> "1".
		if (parent instanceof TreeMap) {
			((TreeMap<String, Object>) parent).put(pendingKeys.removeLast(), value);
		} else {
			((List<Object>) parent).add(value);
		}
	}
}
