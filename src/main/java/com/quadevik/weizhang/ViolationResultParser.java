/*
 * Turns violation-query result pages into flat lists of strings. Most methods take HTML and use
 * string splits and regex splits rather than an HTML parser, so each one depends on the exact
 * markup of one page. One method reads JSON instead. Most parsers first collect raw cell texts
 * into a local list, then regroup them by a fixed stride into five-value records: a date, two text
 * fields and two more values, reordered or filled with constant status words. Dates that are not
 * already 19 characters long go through TimeUtils.normalizeDate. Every public method replaces the
 * shared static result list at its start and returns it.
 */
package com.quadevik.weizhang;

import com.quadevik.common.TimeUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 违章查询结果解析公共类
 */
public class ViolationResultParser {

	/**
	 * Passed as the tag to every debug log call in this class.
	 */
	private static String logTag="查询结果解析";
	/**
	 * Shared by all parsers: each call reassigns it to a new list, fills it and returns it, so it
	 * only refers to the result of the latest call.
	 */
	private static ArrayList<String> myArrayList = null;

	//<td class='xxcxsspoptds'>解析
	public static ArrayList<String> parseCellRows(String yanCheng) {
		myArrayList = new ArrayList<String>();
		ArrayList<String> yanChengList = new ArrayList<String>();
		// Index 0 holds the text before the first matching cell, so the loop starts at 1; each
		// later chunk is cut at its first "</td>" to keep only the cell text.
		String[] yanChengArray = yanCheng.split("<td class=\"xxcxsspoptds\">");
		for (int i = 1; i < yanChengArray.length; i++) {
			String[] subArray = yanChengArray[i].substring(0, yanChengArray[i].length()).split("</td>");
			yanChengList.add(subArray[0]);
		}
		// Only complete groups of seven are used, so 15 cells give 2 records and the last cell is
		// ignored.
		for (int i = 0; i < yanChengList.size() / 7; i++) {// 每七个元素数据为一组，取第2、3、4、6、5个
			String yanChengDate = yanChengList.get(7 * i + 2);
			// Slashes become dashes before the length test, so a value already in yyyy/MM/dd
			// HH:mm:ss form (19 characters) skips normalizeDate.
			if (yanChengDate.contains("/")) {
				yanChengDate = yanChengDate.replace("/", "-");
			}
			if (yanChengDate.length() != 19) {
				yanChengDate = TimeUtils.normalizeDate(yanChengDate);
			}
			myArrayList.add(yanChengDate);
			myArrayList.add(yanChengList.get(7 * i + 3));
			myArrayList.add(yanChengList.get(7 * i + 4));
			myArrayList.add(yanChengList.get(7 * i + 6));
			myArrayList.add(yanChengList.get(7 * i + 5));
		}
		LogUtils.logDebug(logTag, "杭州myArrayList = " + myArrayList + ";");
		return myArrayList;
	}

	//<tbody>中解析
	public static ArrayList<String> parseTbodyRecords(String beiJing) {
		myArrayList = new ArrayList<String>();
		ArrayList<String> bjList = new ArrayList<String>();
		// Splits on both opening and closing tbody tags, so index 1 is the body of the first table
		// body; with no tbody the fresh empty list is returned.
		String[] beiJingArray = beiJing.split("<(/)?tbody>");
		if (beiJingArray.length >1) {
			beiJing = beiJingArray[1];
			// Cuts at td, div and a tag boundaries. The greedy "div.*>" branch can swallow the
			// rest of a line after a div tag.
			beiJingArray = beiJing.split("(<(/)+td>)|(<(/)+div.*>)|(<(/)+a>)|(<td)|(<div)|(<a)");// 或和转义字符，用（）避开
			for (int j = 0; j < beiJingArray.length; j++) {
				if (!StringUtils2.isNullOrPlaceholder(beiJingArray[j].toString().replace("\n", "").trim())) {
					// After newlines are removed, the text after the last '>' is taken as the cell
					// value. Values that still contain '<' are fragments of unclosed tags and are
					// skipped.
					String[] string = beiJingArray[j].toString().replace("\n", "").split(">");
					String item = string[string.length - 1];
					if (!StringUtils2.isNullOrPlaceholder(item.trim())) {
						if (!item.contains("<")) {
							bjList.add(item.trim());
						}
					}
				}
			}
			LogUtils.logDebug(logTag, "北京：mList = " + bjList + ";");
			// Ten values per row; the date is at offset 1 and the output takes offsets 1, 2, 3, 5,
			// 4.
			for (int i = 0; i < bjList.size() / 10; i++) {// 每10个元素数据为一组，
				String beiJingDate = bjList.get(10 * i + 1);
				if (beiJingDate.length() != 19) {
					beiJingDate = TimeUtils.normalizeDate(beiJingDate);
				}
				myArrayList.add(beiJingDate);
				myArrayList.add(bjList.get(10 * i + 2));
				myArrayList.add(bjList.get(10 * i + 3));
				myArrayList.add(bjList.get(10 * i +5));
				myArrayList.add(bjList.get(10 * i + 4));
			}
			LogUtils.logDebug(logTag, "北京：myArrayList = " + myArrayList + ";");
			return myArrayList;
		} else {
			return myArrayList;
		}
	}

	//“缴款状态”之后表格的温州解析
	public static ArrayList<String> parseStatusSectionRecords(String wenZhou) {
		myArrayList = new ArrayList<String>();
		ArrayList<String> wzList = new ArrayList<String>();
		// Only the text after the first "缴款状态" header is parsed; without that header the method
		// returns null rather than an empty list.
		String[] wenZhouArray = wenZhou.split("缴款状态");
		if (wenZhouArray.length > 1) {
			wenZhou = wenZhouArray[1];
			wenZhouArray = wenZhou.split("(<(/)+tr>)");
			// Index 0 is the rest of the header row and the last two pieces follow the data rows,
			// so all three are skipped.
			for (int i = 1; i < wenZhouArray.length-2; i++) {
				String[] a = wenZhouArray[i].trim().split("(<(/)+td>)");// 或和转义字符，用（）避开
				for (int j = 0; j < a.length; j++) {
					String[] b = a[j].trim().split(">");
					for (int k = 0; k < b.length; k++) {
						// Splitting a cell on '>' leaves "value</font" for font-wrapped text, so
						// that suffix is stripped before the last piece is read.
						if (b[k].trim().contains("</font")) {
							b[k] = b[k].trim().replace("</font", "").trim();
						}
					}
					// Keeps cell indices 2, 3, 6 and any index from 8 on; a row of nine cells
					// therefore contributes exactly four values.
					if (j != 0 && j != 1&& j!=4 && j!=5 && j!= 7) {
						String item = b[b.length - 1];
						wzList.add(item.trim());
					}
				}
			}
			// Four values per row. The date comes from offset 2, followed by offsets 0, 1, 3 and
			// the constant "未处理".
			for (int i = 0; i < wzList.size() / 4; i++) {// 每4个元素数据为一组，
				String wenZhouDate = wzList.get(4 * i + 2);
				if (wenZhouDate.contains("/")) {
					wenZhouDate = wenZhouDate.replace("/", "-");
				}
				if (wenZhouDate.length() != 19) {
					wenZhouDate = TimeUtils.normalizeDate(wenZhouDate);
				}
				myArrayList.add(wenZhouDate);
				myArrayList.add(wzList.get(4 * i + 0));
				myArrayList.add(wzList.get(4 * i + 1));
				myArrayList.add(wzList.get(4 * i + 3));
				myArrayList.add("未处理");
			}
			LogUtils.logDebug(logTag, "温州：myArrayList = " + myArrayList + ";");
			return myArrayList;
		} else {
			return null;
		}
	}

	//表格<tr>的宁波解析
	public static ArrayList<String> parseTrafficRecordRows(String luFeng) {
		// Null input, or a page reporting a wrong frame number, yields null.
		if(luFeng == null || luFeng.contains("车辆识别代号(即车架号)错误")){
			return null;
		}
		else{
			myArrayList = new ArrayList<String>();
			ArrayList<String> ningBoList = new ArrayList<String>();
			// The input must contain the record-count phrase, or indexing [1] throws. Rows are
			// split on closing tr, and the last three pieces are not visited.
			String[] ningBoArray = luFeng.split("道路交通违法记录条数是")[1].split("(<(/)+tr>)");
			for (int i = 0; i < ningBoArray.length-3; i++) {
				String[] a = ningBoArray[i].split("(<(/)+td>)");// 或和转义字符，用（）避开
				String item1="", item2="";
				for (int j = 0; j < a.length; j++) {
					String[] b = a[j].split(">");
					for (int k = 0; k < b.length; k++) {
						if (b[k].trim().contains("&nbsp")) {
							b[k] = b[k].trim().replace("&nbsp;", "").trim();
						}
					}
					// Cells 6 and 5 are captured even when empty and appended after the non-empty
					// values of cells 2, 3 and 4, with "元" and "分" removed; this gives five values
					// per row in output order.
					if(j == 6){
						item1 = b[b.length-1].trim();
					}
					else if(j == 5){
						item2 = b[b.length-1].trim();
					}
					if (!StringUtils2.isNullOrPlaceholder(b[b.length - 1].trim())) {
						if(j == 2 || j == 3 || j== 4){
							ningBoList.add(b[b.length - 1].trim());
						}
					}
				}
				if(item1.contains("元")){
					item1 = item1.replace("元", "");
				}
				if(item2.contains("分")){
					item2 = item2.replace("分", "");
				}
				ningBoList.add(item1);
				ningBoList.add(item2);
			}
			LogUtils.logDebug(logTag, "宁波:mList = " + ningBoList + ";");
			for (int i = 0; i < ningBoList.size() / 5; i++) {
				// 每5个元素数据为一组
				String ningBoArrayDate = ningBoList.get(5 * i + 0);
				if (ningBoArrayDate.length() != 19) {
					ningBoArrayDate = TimeUtils.normalizeDate(ningBoArrayDate);
				}
				myArrayList.add(ningBoArrayDate);
				myArrayList.add(ningBoList.get(5 * i + 1));
				myArrayList.add(ningBoList.get(5 * i + 2));
				myArrayList.add(ningBoList.get(5 * i + 3));
				myArrayList.add(ningBoList.get(5 * i +4));
			}
			LogUtils.logDebug(logTag, "宁波:myArrayList = " + myArrayList + ";");
			return myArrayList;
		}
	}

	//<ul style="line-height:30px;padding-left:20px;padding-right:20px;" >的绍兴解析
	public static ArrayList<String> parseListItemRecords(String shaoXing) {
		myArrayList = new ArrayList<String>();
		ArrayList<String> sxList = new ArrayList<String>();
		// When the page reports no violations, the empty local list is returned and the shared
		// field stays a new empty list.
		if (!shaoXing.contains("没有该车违法信息")) {// 有违章例
			String[] sxArray = shaoXing.split("<ul style=\"line-height:30px;padding-left:20px;padding-right:20px;\" >");
			for (int t1 = 1; t1 < sxArray.length; t1++) {
				// Each block is cut at "</ul>"; the piece after each "</span>" is a value ending
				// at "</li>". Index 0 precedes the first label, so it is skipped.
				String[] a = sxArray[t1].trim().split("</ul>")[0].trim().split("</span>");
				for (int j = 1; j < a.length; j++) {
					String[] b = a[j].trim().split("</li>");
					sxList.add(b[0].trim());
				}
				// Two fixed statuses are appended, so a block with three labelled values makes one
				// five-value record.
				sxList.add("未缴款");
				sxList.add("未处理");
			}
			for (int i = 0; i < sxList.size() / 5; i++) {
				// 每5个元素数据为一组，
				String sxDate = sxList.get(5 * i + 0);
				if (sxDate.length() != 19) {
					sxDate = TimeUtils.normalizeDate(sxDate);
				}
				myArrayList.add(sxDate);
				myArrayList.add(sxList.get(5 * i + 1));
				myArrayList.add(sxList.get(5 * i + 2));
				myArrayList.add(sxList.get(5 * i + 3));
				myArrayList.add(sxList.get(5 * i +4));
			}
			LogUtils.logDebug(logTag, "绍兴:myArrayList = " + myArrayList + ";");
			return myArrayList;
		} else {// 没有违章例
			return sxList;
		}
	}

	//<tr align="center">的丽水解析
	public static ArrayList<String> parseCenteredTableRows(String liShui) {
		myArrayList = new ArrayList<String>();
		ArrayList<String> lsList = new ArrayList<String>();
		// "<(/)+table>" matches only closing table tags, so index 1 is the text between the first
		// and second "</table>"; with fewer than two, this throws.
		liShui = liShui.split("(<(/)+table>)")[1].trim();
		String[] a = liShui.split("<tr align=\"center\">");
		for (int i = 1; i < a.length; i++) {
			// Odd indices hold cell contents and even ones hold the gaps between cells. For seven
			// cells b has 15 pieces, so k runs 1..3 (15/2-3 = 4 exclusive) and takes cells 1 to 3,
			// then two constants complete five values.
			String[] b = a[i].trim().split("(<td >)|(</td>)");// 或和转义字符，用（）括号
			for (int j = 1; j < b.length-1; j++) {
				if (b[j].trim().contains("&nbsp;")) {
					b[j] = b[j].trim().replace("&nbsp;", "");
				}
			}
			for (int k = 1; k < b.length / 2 - 3; k++) {
				lsList.add(b[2 * k - 1].trim());
			}
			lsList.add("未缴款");
			lsList.add("未处理");
		}
		for (int i = 0; i < lsList.size() / 5; i++) {
			// 每5个元素数据为一组，
			String lsDate = lsList.get(5 * i + 0);
			if (lsDate.length() != 19) {
				lsDate = TimeUtils.normalizeDate(lsDate);
			}
			myArrayList.add(lsDate);
			myArrayList.add(lsList.get(5 * i + 1));
			myArrayList.add(lsList.get(5 * i + 2));
			myArrayList.add(lsList.get(5 * i + 3));
			myArrayList.add(lsList.get(5 * i +4));
		}
		LogUtils.logDebug(logTag, "丽水:myArrayList = " + myArrayList + ";");
		return myArrayList;
	}

	//表格中含“未处理”的行的嘉兴解析
	public static ArrayList<String> parsePendingTableRows(String jiaxing) {
		myArrayList = new ArrayList<String>();
		ArrayList<String> jxList = new ArrayList<String>();
		String[] jxArray = jiaxing.split("(<(/)+table>)");
		jiaxing = jxArray[1].trim();
		String[] a = jiaxing.split("(<(/)+tr>)");// 用（）括号防止转义（）
		// Skips the first two row pieces and the trailing one, and parses only rows that contain
		// "未处理".
		for (int i = 2; i < a.length - 1; i++) {
			a[i] = a[i].trim();
			if (a[i].contains("未处理")) {
				String[] b = a[i].split("(<td>)|(</td>)");// 或和转义字符，用（）括号
				for (int j = 0; j < b.length - 1; j++) {
					if (b[j].trim().contains("&nbsp;")) {
						b[j] = b[j].trim().replace("&nbsp;", "");
					}
					if (b[j].trim().contains("<td nowrap=\"nowrap\">")) {
						b[j] = b[j].trim().replace("<td nowrap=\"nowrap\">", "");
					}
					if (b[j].trim().contains("<tr>")) {
						b[j] = b[j].trim().replace("<tr>", "");
					}
					// Cell 5 holds two parts separated by a full-width comma. They are written
					// into slots 5 and 6, with "0" when there is no comma; slot 6 is then visited
					// next and collected.
					if (j == 5) {
						String[] c = b[j].split("，");
						if (c.length > 1) {
							b[5] = c[0].trim();
							b[6] = c[1].trim();
						} else {
							b[5] = c[0].trim();
							b[6] = "0";
						}
					}
					if (!StringUtils2.isNullOrPlaceholder(b[j].trim())) {
						if(b[j].trim().equals("未处理")){
							b[j] = "未缴款";
						}
						// Cells are collected in page order, and "未处理" is rewritten
						// as "未缴款" first.
						jxList.add(b[j].trim());
					}
				}
			}
		}
		// Offsets 3 and 4 are swapped in the output.
		for (int i = 0; i < jxList.size() / 5; i++) {
			// 每5个元素数据为一组，
			String jxDate = jxList.get(5 * i + 0);
			if (jxDate.length() != 19) {
				jxDate = TimeUtils.normalizeDate(jxDate);
			}
			myArrayList.add(jxDate);
			myArrayList.add(jxList.get(5 * i + 1));
			myArrayList.add(jxList.get(5 * i + 2));
			myArrayList.add(jxList.get(5 * i + 4));
			myArrayList.add(jxList.get(5 * i + 3));
		}
		LogUtils.logDebug(logTag, "嘉兴:myArrayList = " + myArrayList + ";");
		return myArrayList;
	}

	//<tr  >行的湖州解析
	public static ArrayList<String> parseSpanRecords(String huZhou) {
		myArrayList = new ArrayList<String>();
		ArrayList<String> hzList = new ArrayList<String>();
		// Rows are delimited by the literal "<tr  >" (two spaces) and "</tr>"; the first and last
		// pieces are skipped.
		String[] hzArray = huZhou.split("(<tr  >)|(</tr>)");
		for (int t1 = 1; t1 < hzArray.length-1; t1++) {
			hzArray[t1] = hzArray[t1].trim();
			if (hzArray[t1].contains("未处理")) {// 有违章记录
				String[] a = hzArray[t1].split("(</span></td>)|(</font>)");// 用（）括号防止转义（）
				for (int j = 0; j < a.length-1; j++) {
					// The split patterns are the endings of the opening tags, so b[1] is the text
					// after the tag. Only pieces 2, 4 and 5 are kept, and a placeholder text is
					// used when nothing follows the tag.
					String[] b = a[j].trim().split("(9pt\" >)|(\"\" >)|(9pt\">)|('>)");
					if ((j == 2 || j == 4 || j==5 ) && b.length>1) {
						hzList.add(b[1].trim());
					}
					else if((j == 2 || j == 4 || j==5 ) && b.length==1){
						hzList.add("暂未录入违章行为");
					}
				}
			}
		}
		// Three values per row. The output is the date from offset 1 with slashes turned into
		// dashes, then offset 2, offset 0 and two fixed statuses.
		for (int i = 0; i < hzList.size() / 3; i++) {
			// 每3个元素数据为一组，
			String hzDate = hzList.get(3 * i + 1).replace("/", "-");
			if (hzDate.length() != 19) {
				hzDate = TimeUtils.normalizeDate(hzDate);
			}
			myArrayList.add(hzDate);
			myArrayList.add(hzList.get(3 * i+ 2));
			myArrayList.add(hzList.get(3 * i + 0));
			myArrayList.add("未缴款");
			myArrayList.add("未处理");
		}
		LogUtils.logDebug(logTag, "湖州:myArrayList = " + myArrayList + ";");
		return myArrayList;
	}

	//表格<tr class='tr' >的舟山解析
	public static ArrayList<String> parseClassRowRecords(String zhouShan) {
		// Empty or placeholder input yields null.
		if(!StringUtils2.isNullOrPlaceholder(zhouShan)){
			myArrayList = new ArrayList<String>();
			ArrayList<String> zsList = new ArrayList<String>();
			// Works inside the text between the first two "</table>" tags; rows start at index 2.
			String[] zsArray = zhouShan.split("(<(/)+table>)")[1].trim().split("(<tr class=\"tr\" >)|(</tr>)");
			for (int i = 2; i < zsArray.length; i++) {
				if (!StringUtils2.isNullOrPlaceholder(zsArray[i].trim())) {
					String[] a = zsArray[i].trim().split("(<td>)|(</td>)");
					for (int j = 0; j < a.length; j++) {
						if (a[j].trim().contains("&nbsp;")) {
							a[j] = a[j].trim().replace("&nbsp;", "");
						}
						if (a[j].trim().contains("<br />")) {
							a[j] = a[j].trim().replace("<br />", "");
						}
					}
					// If a row ends right after its last "</td>", five cells split into ten
					// pieces, giving 10/2-1 = 4 values (cells 1 to 4) plus the constant.
					for (int k = 0; k < a.length / 2 - 1; k++) {
						zsList.add(a[2 * k + 1].trim());
					}
					zsList.add("未处理");
				}
			}
			for (int i = 0; i < zsList.size() / 5; i++) {
				// 每5个元素数据为一组，
				String zsDate = zsList.get(5 * i + 0);
				if (zsDate.length() != 19) {
					zsDate = TimeUtils.normalizeDate(zsDate);
				}
				myArrayList.add(zsDate);
				myArrayList.add(zsList.get(5 * i + 1));
				myArrayList.add(zsList.get(5 * i + 2));
				// A blank value at offset 3 is replaced by "未缴款".
				if(StringUtils2.isNullOrPlaceholder(zsList.get(5 * i + 3))){
					myArrayList.add("未缴款");
				}
				else{
					myArrayList.add(zsList.get(5 * i + 3));
				}
				myArrayList.add(zsList.get(5 * i +4));
			}
			LogUtils.logDebug(logTag, "舟山:myArrayList = " + myArrayList + ";");
			return myArrayList;
		}
		else{
			return null;
		}
	}

	//<tr class='tr'>的台州解析
	public static ArrayList<String> parseTrClassRows(String taiZhou) {
		myArrayList = new ArrayList<String>();
		ArrayList<String> tzList = new ArrayList<String>();
		// Rows are split only on their opening tag, so each chunk runs to the next row. Every
		// non-blank piece except the last is collected, and the blank gaps between cells drop out.
		String[] tzArray = taiZhou.split("<tr class=\"tr\" >");
		for (int t1 = 1; t1 <tzArray.length; t1++) {
			String[] tzArray2 = tzArray[t1].trim().split("(<td>)|(</td>)");
			for (int j = 0; j < tzArray2.length-1; j++) {
				if (tzArray2[j].trim().contains("<br />")) {
					tzArray2[j] = tzArray2[j].trim().replace("<br />", "");
				}
				if (tzArray2[j].trim().contains("&nbsp;")) {
					tzArray2[j] = tzArray2[j].trim().replace("&nbsp;", "");
				}
				if(!StringUtils2.isNullOrPlaceholder(tzArray2[j].trim())){
					tzList.add(tzArray2[j].trim());
				}
			}
		}
		for (int i = 0; i < tzList.size() / 5; i++) {
			// 每5个元素数据为一组，
			String tzDate = tzList.get(5 * i + 0);
			if (tzDate.length() != 19) {
				tzDate = TimeUtils.normalizeDate(tzDate);
			}
			myArrayList.add(tzDate);
			myArrayList.add(tzList.get(5 * i + 1));
			myArrayList.add(tzList.get(5 * i + 2));
			myArrayList.add(tzList.get(5 * i + 3));
			myArrayList.add(tzList.get(5 * i + 4));
		}
		LogUtils.logDebug(logTag, "台州:myArrayList = " + tzList + ";");
		return myArrayList;
	}

	//<tr onmouseover="this.className='trbg'" onmouseout="this.className='trbg2'" >的金华解析
	public static ArrayList<String> parseHoverRows(String jinHua) {
		myArrayList = new ArrayList<String>();
		String[] jhArray = jinHua.split("<tr onmouseover=\"this.className='trbg'\" onmouseout=\"this.className='trbg2'\" >");
		for (int t1 = 1; t1 <jhArray.length; t1++) {
			// Splitting on every '<' and '>' alternates tag bodies and texts; the fixed indices
			// 20, 24, 28 and 40 pick texts from the exact row markup, and a shorter row throws.
			// The date is always normalized.
			String[] tzArray2 = jhArray[t1].trim().split("(>)|(<)");
			String jhDate = TimeUtils.normalizeDate(tzArray2[20]);
			myArrayList.add(jhDate);
			myArrayList.add(tzArray2[24]);
			myArrayList.add(tzArray2[28]);
			myArrayList.add(tzArray2[40].replace("元", ""));
			myArrayList.add("未处理");
		}
		LogUtils.logDebug(logTag, "金华:myArrayList = " + myArrayList + ";");
		return myArrayList;
	}

	//<TR align="center" bgcolor=ffffff height="28">的衢州解析
	public static ArrayList<String> parseBgcolorRows(String quZhou) {
		myArrayList = new ArrayList<String>();
		ArrayList<String> qzList = new ArrayList<String>();
		String[] qzArray = quZhou.split("<TR align=\"center\" bgcolor=ffffff height=\"28\">");
		for (int t1 = 1; t1 < qzArray.length; t1++) {
			// Each row is cut before the "处 理" text, then split on "<td >" and "</TD>". The
			// non-blank pieces from index 3 up to the third-to-last are kept.
			String[] qzArray2 = qzArray[t1].trim().split("处 理")[0].trim().split("(<td >)|(</TD>)");
			for (int j = 3; j < qzArray2.length-2; j++) {
				if (!StringUtils2.isNullOrPlaceholder(qzArray2[j].trim())) {
					qzList.add(qzArray2[j].trim());
				}
			}
		}
		for (int i = 0; i < qzList.size() / 5; i++) {
			// 每5个元素数据为一组，
			String qzDate = qzList.get(5 * i + 0);
			if (qzDate.length() != 19) {
				qzDate = TimeUtils.normalizeDate(qzDate);
			}
			myArrayList.add(qzDate);
			myArrayList.add(qzList.get(5 * i + 1));
			myArrayList.add(qzList.get(5 * i + 2));
			String wenzhang = qzList.get(5 * i + 3);
			// Everything from the first '.' on is dropped, so 200.00 becomes 200.
			if(wenzhang.contains(".")){
				wenzhang = wenzhang.substring(0,wenzhang.indexOf("."));
			}
			myArrayList.add(wenzhang);
			myArrayList.add(qzList.get(5 * i +4));
		}
		LogUtils.logDebug(logTag, "衢州:myArrayList = " + myArrayList + ";");
		return myArrayList;
	}

	// 宁夏的循环处理
	public static ArrayList<String> parseJdcAreaRows(String ningXia) {
		myArrayList = new ArrayList<String>();
		ArrayList<String> nxList = new ArrayList<String>();
		// Only the rows before the first confirmArea row are parsed; row pieces start at index 2,
		// so the preamble and the first jdcArea1 row are skipped.
		ningXia = ningXia.split("<tr class=\"confirmArea\">")[0];
		String[] ninxiaArray = ningXia.split("<tr class=\"jdcArea1\">");
		for (int njc = 2; njc < ninxiaArray.length; njc++) {
			// All spaces are removed, so "<td" splits leave pieces that begin with '>', which
			// substring(1) drops.
			ninxiaArray[njc] = ninxiaArray[njc].replace("\n", "").replace(" ", "").trim();
			String[] nx = ninxiaArray[njc].split("(<td)|(</td>)");
			for (int i = 0; i < nx.length; i++) {
				if (!StringUtils2.isNullOrPlaceholder(nx[i].trim()) && !nx[i].trim().equals("</tr>")) {
					// HTML实体编码的文本，逐段解码后拼接
					if (nx[i].substring(1, nx[i].length()).contains("&#")) {
						String[] huangHai = nx[i].substring(1, nx[i].length()).split(";");
						String Date = "";
						for (String h : huangHai) {
							// Each ';'-separated part goes through
							// ViolationQuery.decodeHtmlEntities, and the results are joined in
							// order.
							h = ViolationQuery.decodeHtmlEntities(h.trim());
							Date = Date + h;
						}
						nxList.add(Date);
					}
					// 带.000的时间，补全年份并整理为 yyyy-MM-dd HH:mm:ss
					else if (nx[i].substring(1, nx[i].length()).trim().contains(".000")) {
						// With spaces removed, the day and hour run together in the first ':'
						// part. Prefixing "20" makes a four-digit year from a two-digit one, and
						// the month is padded to two digits.
						String[] Date1 = ("20" + nx[i].substring(1, nx[i].length()).trim().replace(".000", "")).split("-");
						String year = Date1[0];
						String month = Date1[1];
						if (month.length() == 1) {
							month = "0" + month;
						}
						String[] time1 = Date1[2].split(":");
						String time = time1[0];
						// A three-character part is read as a two-digit day plus a one-digit hour
						// and gets " 0" before the hour. The next step adds another space, and the
						// double space is collapsed when records are built.
						if (time.length() == 3) {
							time = time.substring(0, 2) + " 0" + time.substring(2);
						}
						time = time.substring(0, 2) + " " + time.substring(2);
						nxList.add(year + "-" + month + "-" + time + ":" + time1[1] + ":" + time1[2]);
					}
					// 其他文本
					else {
						nxList.add(nx[i].substring(1, nx[i].length()).trim());
					}
				}
			}
		}
		LogUtils.logDebug(logTag, "宁夏:mList.size() = " + nxList.size() + ";");
		LogUtils.logDebug(logTag, "宁夏:mList = " + nxList + ";");
		// Nine values per row. The output takes offsets 4, 3, 2, then offset 5 only when offset 7
		// is "未缴款" and offset 6 only when offset 8 is "未处理", with empty strings otherwise.
		for (int i = 0; i < nxList.size() / 9; i++) {// 每9个元素数据为一组，
			String ningxiaDate = nxList.get(9 * i + 4);
			if (ningxiaDate.contains("  ")) {
				ningxiaDate = ningxiaDate.replace("  ", " ");
			}
			myArrayList.add(ningxiaDate);
			myArrayList.add(nxList.get(9 * i + 3));
			myArrayList.add(nxList.get(9 * i + 2));
			if ("未缴款".equals(nxList.get(9 * i + 7))) {
				myArrayList.add(nxList.get(9 * i + 5));
			} else {
				myArrayList.add("");
			}
			if ("未处理".equals(nxList.get(9 * i + 8))) {
				myArrayList.add(nxList.get(9 * i + 6));
			} else {
				myArrayList.add("");
			}
		}
		LogUtils.logDebug(logTag, "宁夏:myArrayList = " + myArrayList + ";");
		return myArrayList;
	}

	//带date  act  area  money  fen标签的json解析
	public static ArrayList<String> parseJsonRecords(String weiZhang) {
		myArrayList = new ArrayList<String>();
		try {
			// Expects an object with a "data" array. Money and fen always add a value (empty when
			// absent), but date, area and act are added only when present, so a missing one
			// shortens that record. Any exception ends parsing silently and returns the values
			// collected so far.
			JSONObject jsonobject = new JSONObject(weiZhang);
			JSONArray jsonA = jsonobject.getJSONArray("data");
			for (int i = 0; i < jsonA.length(); i++) {
				JSONObject jo = jsonA.getJSONObject(i);
				if (jo != null) {
					if (jo.has("date")) {
						myArrayList.add(jo.getString("date"));
					}
					if (jo.has("area")) {
						myArrayList.add(jo.getString("area"));
					}
					if (jo.has("act")) {
						myArrayList.add(jo.getString("act"));
					}
					if (jo.has("money")) {
						myArrayList.add(jo.getString("money"));
					} else {
						myArrayList.add("");
					}
					if (jo.has("fen")) {
						myArrayList.add(jo.getString("fen"));
					} else {
						myArrayList.add("");
					}
				}
			}
		} catch (Exception e) {
		}
		LogUtils.logDebug(logTag, "微车:myArrayList = " + myArrayList + ";");
		return myArrayList;
	}

}
