/*
 * Turns HTML result pages from several query sites, plus one JSON reply, into flat string lists in
 * which every five entries form one record (weiChe can add fewer when keys are missing). Each
 * method handles one page layout: it cuts the markup apart with String.split on that layout's tag
 * or text markers, gathers cell text into a scratch list, then walks that list in fixed-size
 * groups and copies chosen cells into the result in one common slot order. Slot 1 is a time,
 * normalized where needed; slots 4 and 5 are often the fixed values "未缴款" and "未处理". The methods
 * share only the static result field, and no call order is needed.
 */
package com.quadevik.weizhang;

import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyString.MyString;
import com.quadevik.common.MyTimeUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses the violation query results of the regional sites into flat lists
 * holding five fields per record.
 */
public class WeiZhangJieGuoUtil {
	/**
	 * Tag passed with every debug log message from these parsers.
	 */
	private static String PAGETAG = "查询结果解析";
	/**
	 * Holds the latest result: each parser that gets past its early null checks assigns a new list
	 * here, fills it and returns that same list, so the field keeps it until the next call
	 * replaces it.
	 */
	private static ArrayList<String> mArrayList = null;

	public static ArrayList<String> hangZhou(String result) {
		mArrayList = new ArrayList<String>();
		ArrayList<String> mList = new ArrayList<String>();

		// Piece 0 is the text before the first matching cell, so the loop starts at 1; each later
		// piece is cut at its first "</td>" to leave one cell's text.
		String[] aa = result.split("<td class=\"xxcxsspoptds\">");
		for (int i = 1; i < aa.length; i++) {
			String msg = aa[i].substring(0, aa[i].length());
			String[] mstr = msg.split("</td>");
			mList.add(mstr[0]);
		}

		// Cells come in rows of seven, and integer division drops a trailing partial row. Cells 2,
		// 3 and 4 are copied in order, then cell 6 before cell 5, so with 14 cells the second
		// record uses cells 9, 10, 11, 13 and 12.
		for (int i = 0; i < mList.size() / 7; i++) {
			String StrTime = mList.get(i * 7 + 2);
			if (StrTime.contains("/")) {
				StrTime = StrTime.replace("/", "-");
			}
			// 19 is the length of a yyyy-MM-dd HH:mm:ss value; any other length is passed to
			// MyTimeUtil.getRiQiformat, here and in the methods below.
			if (StrTime.length() != 19) {
				StrTime = MyTimeUtil.getRiQiformat(StrTime);
			}
			mArrayList.add(StrTime);
			mArrayList.add(mList.get(i * 7 + 3));
			mArrayList.add(mList.get(i * 7 + 4));
			mArrayList.add(mList.get(i * 7 + 6));
			mArrayList.add(mList.get(i * 7 + 5));
		}
		LogUtils.logDebug(PAGETAG, "杭州myArrayList = " + mArrayList + ";");
		return mArrayList;
	}

	public static ArrayList<String> beiJing(String result) {
		mArrayList = new ArrayList<String>();
		ArrayList<String> mList = new ArrayList<String>();

		// The pattern matches both opening and closing tbody tags, so piece 1 is the table body;
		// without one the method returns the still empty result.
		String[] mstr = result.split("<(/)?tbody>");
		if (mstr.length > 1) {
			// Because . does not match line breaks, the closing-div alternative consumes
			// everything up to the last > on its own line.
			String[] mm = mstr[1].split("(<(/)+td>)|(<(/)+div.*>)|(<(/)+a>)|(<td)|(<div)|(<a)");

			for (int i = 0; i < mm.length; i++) {
				String strm = mm[i].toString().replace("\n", "");
				strm = strm.trim();
				if (!MyString.isEmptyServerData(strm)) {
					mm[i] = mm[i].toString().replace("\n", "");
					// Only the text after the last > is kept, and only when it is non-empty and
					// has no leftover <.
					String[] rr = mm[i].toString().split(">");
					String temp = rr[rr.length - 1];
					temp = temp.trim();
					if (!MyString.isEmptyServerData(temp) && !temp.contains("<")) {
						mList.add(temp);
					}
				}
			}
			LogUtils.logDebug(PAGETAG, "北京：mList = " + mList + ";");

			// Rows of ten values: the time is value 1, followed by values 2, 3, 5 and 4.
			for (int i = 0; i < mList.size() / 10; i++) {
				String StrTime = mList.get(i * 10 + 1);
				if (StrTime.length() != 19) {
					StrTime = MyTimeUtil.getRiQiformat(StrTime);
				}
				mArrayList.add(StrTime);
				mArrayList.add(mList.get(i * 10 + 2));
				mArrayList.add(mList.get(i * 10 + 3));
				mArrayList.add(mList.get(i * 10 + 5));
				mArrayList.add(mList.get(i * 10 + 4));
			}
			LogUtils.logDebug(PAGETAG, "北京：myArrayList = " + mArrayList + ";");
			return mArrayList;
		}
		return mArrayList;
	}

	public static ArrayList<String> wenZhou(String result) {
		mArrayList = new ArrayList<String>();
		ArrayList<String> mList = new ArrayList<String>();

		// Only markup after the header text is parsed; without that text the method returns null
		// rather than an empty list.
		String[] mstr = result.split("缴款状态");
		if (mstr.length > 1) {
			// (<(/)+tr>) needs at least one slash, so only closing tr tags split. Piece 0 finishes
			// the header row, and the last two pieces are not read.
			String[] bb = mstr[1].split("(<(/)+tr>)");
			for (int i = 1; i < bb.length - 2; i++) {
				String msg = bb[i].trim();
				String[] parts = msg.split("(<(/)+td>)");
				for (int j = 0; j < parts.length; j++) {
					String sss = parts[j];
					sss = sss.trim();
					String[] mm = sss.split(">");
					for (int k = 0; k < mm.length; k++) {
						// Removes the "</font" fragments that splitting on > leaves behind, so the
						// last fragment is bare cell text.
						if (mm[k].trim().contains("</font"))
							mm[k] = mm[k].trim().replace("</font", "").trim();
					}
					// A nine-cell row keeps cells 2, 3, 6 and 8, which make exactly one group of
					// four below.
					if (j != 0 && j != 1 && j != 4 && j != 5 && j != 7) {
						mList.add(mm[mm.length - 1].trim());
					}
				}
			}

			// The time is value 2 (cell 6), followed by values 0, 1 and 3, with "未处理" as the fifth
			// slot.
			for (int i = 0; i < mList.size() / 4; i++) {
				String StrTime = mList.get(i * 4 + 2);
				if (StrTime.contains("/")) {
					StrTime = StrTime.replace("/", "-");
				}
				if (StrTime.length() != 19) {
					StrTime = MyTimeUtil.getRiQiformat(StrTime);
				}
				mArrayList.add(StrTime);
				mArrayList.add(mList.get(i * 4 + 0));
				mArrayList.add(mList.get(i * 4 + 1));
				mArrayList.add(mList.get(i * 4 + 3));
				mArrayList.add("未处理");
			}
			LogUtils.logDebug(PAGETAG, "温州：myArrayList = " + mArrayList + ";");
			return mArrayList;
		}
		return null;
	}

	public static ArrayList<String> ningBo(String result) {
		// Returns null before the shared field is touched.
		if (result == null || result.contains("车辆识别代号(即车架号)错误")) {
			return null;
		}
		mArrayList = new ArrayList<String>();
		ArrayList<String> mList = new ArrayList<String>();

		String[] mm = result.split("道路交通违法记录条数是");
		// Piece 1 exists only if the marker text is present; otherwise an
		// ArrayIndexOutOfBoundsException is thrown. The last three row pieces are not read.
		String[] m1 = mm[1].split("(<(/)+tr>)");
		for (int i = 0; i < m1.length - 3; i++) {
			String aa = m1[i];
			String[] aaa = aa.split("(<(/)+td>)");
			String fakuan = "";
			String koufeng = "";
			for (int j = 0; j < aaa.length; j++) {
				String ss = aaa[j];
				String[] bb = ss.split(">");
				for (int k = 0; k < bb.length; k++) {
					if (bb[k].trim().contains("&nbsp"))
						bb[k] = bb[k].trim().replace("&nbsp;", "").trim();
				}

				// Cells 6 and 5 are held back and appended after cells 2, 3 and 4. The held values
				// are always appended, even when empty, while cells 2 to 4 are added only when
				// non-empty.
				if (j == 6)
					fakuan = bb[bb.length - 1].trim();
				else if (j == 5)
					koufeng = bb[bb.length - 1].trim();
				if (!MyString.isEmptyServerData(bb[bb.length - 1].trim())) {
					if (j == 2 || j == 3 || j == 4) {
						mList.add(bb[bb.length - 1].trim());
					}
				}
			}
			if (fakuan.contains("元")) {
				fakuan = fakuan.replace("元", "");
			}
			if (koufeng.contains("分")) {
				koufeng = koufeng.replace("分", "");
			}
			mList.add(fakuan);
			mList.add(koufeng);
		}
		LogUtils.logDebug(PAGETAG, "宁波:mList = " + mList + ";");

		// Values are copied five at a time in collected order; only the first one, from cell 2,
		// goes through time normalization.
		for (int i = 0; i < mList.size() / 5; i++) {
			String StrTime = mList.get(i * 5 + 0);
			if (StrTime.length() != 19) {
				StrTime = MyTimeUtil.getRiQiformat(StrTime);
			}
			mArrayList.add(StrTime);
			mArrayList.add(mList.get(i * 5 + 1));
			mArrayList.add(mList.get(i * 5 + 2));
			mArrayList.add(mList.get(i * 5 + 3));
			mArrayList.add(mList.get(i * 5 + 4));
		}
		LogUtils.logDebug(PAGETAG, "宁波:myArrayList = " + mArrayList + ";");
		return mArrayList;
	}

	public static ArrayList<String> shaoXing(String result) {
		mArrayList = new ArrayList<String>();
		ArrayList<String> mList = new ArrayList<String>();

		// When this text is present, the method returns mList, a fresh empty list that is not the
		// shared field.
		if (!result.contains("没有该车违法信息")) {
			String[] mstr = result.split("<ul style=\"line-height:30px;padding-left:20px;padding-right:20px;\" >");
			for (int i = 1; i < mstr.length; i++) {
				String temp = mstr[i];
				String[] bb = temp.trim().split("</ul>");

				// Each value follows a closing span and ends at the next </li>. Piece 0, before
				// the first span, is skipped.
				String[] dd = bb[0].trim().split("</span>");
				for (int j = 1; j < dd.length; j++) {
					String cc = dd[j].trim();
					String[] ss = cc.split("</li>");
					mList.add(ss[0].trim());
				}
				// These two fixed values fill slots 4 and 5, so a block with three span values
				// makes exactly one record.
				mList.add("未缴款");
				mList.add("未处理");
			}

			for (int i = 0; i < mList.size() / 5; i++) {
				String StrTime = mList.get(i * 5 + 0);
				if (StrTime.length() != 19) {
					StrTime = MyTimeUtil.getRiQiformat(StrTime);
				}
				mArrayList.add(StrTime);
				mArrayList.add(mList.get(i * 5 + 1));
				mArrayList.add(mList.get(i * 5 + 2));
				mArrayList.add(mList.get(i * 5 + 3));
				mArrayList.add(mList.get(i * 5 + 4));
			}
			LogUtils.logDebug(PAGETAG, "绍兴:myArrayList = " + mArrayList + ";");
			return mArrayList;
		}

		return mList;
	}

	public static ArrayList<String> liShui(String result) {
		mArrayList = new ArrayList<String>();
		ArrayList<String> mList = new ArrayList<String>();

		// Only closing table tags match, so piece 1 is the markup between the first and second
		// </table>. The rows start at centered tr tags, and piece 0 is skipped.
		String[] mstr = result.split("(<(/)+table>)")[1].trim().split("<tr align=\"center\">");
		for (int i = 1; i < mstr.length; i++) {
			String tempss = mstr[i].trim();
			// Cell contents fall on the odd indexes and the gaps between cells on the even ones.
			String[] temp = tempss.split("(<td >)|(</td>)");
			for (int j = 1; j < temp.length - 1; j++) {
				if (temp[j].trim().contains("&nbsp;")) {
					temp[j] = temp[j].trim().replace("&nbsp;", "");
				}
			}
			// With 14 or 15 pieces, length/2 − 3 is 4, so j runs from 1 to 3 and keeps pieces 1, 3
			// and 5, the first three cells. The two fixed values then complete the record.
			for (int j = 1; j < temp.length / 2 - 3; j++) {
				mList.add(temp[j * 2 - 1].trim());
			}
			mList.add("未缴款");
			mList.add("未处理");
		}

		for (int i = 0; i < mList.size() / 5; i++) {
			String StrTime = mList.get(i * 5 + 0);
			if (StrTime.length() != 19) {
				StrTime = MyTimeUtil.getRiQiformat(StrTime);
			}
			mArrayList.add(StrTime);
			mArrayList.add(mList.get(i * 5 + 1));
			mArrayList.add(mList.get(i * 5 + 2));
			mArrayList.add(mList.get(i * 5 + 3));
			mArrayList.add(mList.get(i * 5 + 4));
		}
		LogUtils.logDebug(PAGETAG, "丽水:myArrayList = " + mArrayList + ";");
		return mArrayList;
	}

	public static ArrayList<String> jiaXing(String result) {
		mArrayList = new ArrayList<String>();
		ArrayList<String> mList = new ArrayList<String>();
		// As in liShui, only the markup between the first two </table> tags is read. It is cut at
		// </tr>, and the first two pieces and the last one are skipped.
		String[] mstr = result.split("(<(/)+table>)")[1].trim().split("(<(/)+tr>)");
		for (int i = 2; i < mstr.length - 1; i++) {
			String recode = mstr[i].trim();
			if (recode.contains("未处理")) {
				// Only rows containing "未处理" reach here. The last piece is never read.
				String[] xx = recode.split("(<td>)|(</td>)");
				for (int j = 0; j < xx.length - 1; j++) {
					if (xx[j].trim().contains("&nbsp;")) {
						xx[j] = xx[j].trim().replace("&nbsp;", "");
					}
					if (xx[j].trim().contains("<td nowrap=\"nowrap\">")) {
						xx[j] = xx[j].trim().replace("<td nowrap=\"nowrap\">", "");
					}
					if (xx[j].trim().contains("<tr>")) {
						xx[j] = xx[j].trim().replace("<tr>", "");
					}
					// Piece 5 may hold two values joined by a full-width comma: "200，3" becomes
					// "200" in piece 5 and "3" in piece 6. With no comma, piece 6 is set to "0".
					// Piece 6 must exist, and it is overwritten before the loop reaches it.
					if (j == 5) {
						String[] temp = xx[j].split("，");
						if (temp.length > 1) {
							xx[5] = temp[0].trim();
							xx[6] = temp[1].trim();
						} else {
							xx[5] = temp[0].trim();
							xx[6] = "0";
						}
					}
					if (!MyString.isEmptyServerData(xx[j].trim())) {
						if (xx[j].trim().equals("未处理")) {
							xx[j] = "未缴款";
						}
						// Values are collected in cell order, with "未处理" written as
						// "未缴款".
						mList.add(xx[j].trim());
					}
				}
			}
		}

		// Slots 4 and 5 take values 4 and 3, which swaps their page order.
		for (int i = 0; i < mList.size() / 5; i++) {
			String StrTime = mList.get(i * 5 + 0);
			if (StrTime.length() != 19) {
				StrTime = MyTimeUtil.getRiQiformat(StrTime);
			}
			mArrayList.add(StrTime);
			mArrayList.add(mList.get(i * 5 + 1));
			mArrayList.add(mList.get(i * 5 + 2));
			mArrayList.add(mList.get(i * 5 + 4));
			mArrayList.add(mList.get(i * 5 + 3));
		}
		LogUtils.logDebug(PAGETAG, "嘉兴:myArrayList = " + mArrayList + ";");
		return mArrayList;
	}

	public static ArrayList<String> huZhou(String result) {
		mArrayList = new ArrayList<String>();
		ArrayList<String> mList = new ArrayList<String>();

		// Rows start at "<tr  >" with two spaces or end at </tr>. The first and last pieces are
		// skipped.
		String[] mstr = result.split("(<tr  >)|(</tr>)");
		for (int i = 1; i < mstr.length - 1; i++) {
			String recode = mstr[i].trim();
			if (recode.contains("未处理")) {
				String[] cc = recode.split("(</span></td>)|(</font>)");
				for (int j = 0; j < cc.length - 1; j++) {
					String sstr = cc[j].trim();
					// The value is whatever follows the first of these markers. Only cells 2, 4
					// and 5 are kept, and a kept cell without a marker gets the placeholder text,
					// so each row adds exactly three values.
					String[] ss = sstr.split("(9pt\" >)|(\"\" >)|(9pt\">)|('>)");
					if ((j == 2 || j == 4 || j == 5) && ss.length > 1)
						mList.add(ss[1].trim());
					else if ((j == 2 || j == 4 || j == 5) && ss.length == 1)
						mList.add("暂未录入违章行为");
				}
			}
		}

		// Groups of three: the time is value 1 (cell 4), with "/" turned into "-". It is followed
		// by value 2 (cell 5), value 0 (cell 2) and two fixed values.
		for (int i = 0; i < mList.size() / 3; i++) {
			String StrTime = mList.get(i * 3 + 1).replace("/", "-");
			if (StrTime.length() != 19) {
				StrTime = MyTimeUtil.getRiQiformat(StrTime);
			}
			mArrayList.add(StrTime);
			mArrayList.add(mList.get(i * 3 + 2));
			mArrayList.add(mList.get(i * 3 + 0));
			mArrayList.add("未缴款");
			mArrayList.add("未处理");
		}
		LogUtils.logDebug(PAGETAG, "湖州:myArrayList = " + mArrayList + ";");
		return mArrayList;
	}

	public static ArrayList<String> zhouShan(String result) {
		// Returns null when MyString.isEmptyServerData flags the input.
		if (MyString.isEmptyServerData(result)) {
			return null;
		}

		mArrayList = new ArrayList<String>();
		ArrayList<String> mList = new ArrayList<String>();

		// Reads the markup between the first two </table> tags, cut at tr tags with class "tr" and
		// at </tr>. Reading starts at piece 2.
		String[] mstr = result.split("(<(/)+table>)")[1].trim().split("(<tr class=\"tr\" >)|(</tr>)");
		for (int i = 2; i < mstr.length; i++) {
			if (!MyString.isEmptyServerData(mstr[i].trim())) {
				String[] sstr = mstr[i].trim().split("(<td>)|(</td>)");
				for (int j = 0; j < sstr.length; j++) {
					if (sstr[j].trim().contains("&nbsp;")) {
						sstr[j] = sstr[j].trim().replace("&nbsp;", "");
					}
					if(sstr[j].trim().contains("<br />")){
						sstr[j] = sstr[j].trim().replace("<br />", "");
					}
				}
				// j stays below length/2 − 1, so ten pieces yield pieces 1, 3, 5 and 7. These four
				// values plus "未处理" form one record.
				for (int j = 0; j < sstr.length / 2 - 1; j++) {
					mList.add(sstr[j * 2 + 1].trim());
				}
				mList.add("未处理");
			}
		}

		for (int i = 0; i < mList.size() / 5; i++) {
			String srtTime = mList.get(i * 5 + 0);
			if (srtTime.length() != 19) {
				srtTime = MyTimeUtil.getRiQiformat(srtTime);
			}
			mArrayList.add(srtTime);
			mArrayList.add(mList.get(i * 5 + 1));
			mArrayList.add(mList.get(i * 5 + 2));
			// An empty fourth value is replaced with "未缴款".
			if (MyString.isEmptyServerData(mList.get(i * 5 + 3))) {
				mArrayList.add("未缴款");
			}else {
				mArrayList.add(mList.get(i * 5 + 3));
			}
			mArrayList.add(mList.get(i * 5 + 4));
		}
		LogUtils.logDebug(PAGETAG, "舟山:myArrayList = " + mArrayList + ";");
		return mArrayList;
	}

	public static ArrayList<String> taiZhou(String result) {
		mArrayList = new ArrayList<String>();
		ArrayList<String> list = new ArrayList<String>();

		String[] bb = result.split("<tr class=\"tr\" >");
		for (int i = 1; i < bb.length; i++) {
			String temp = bb[i].trim();
			String[] dd = temp.split("(<td>)|(</td>)");

			// Every non-empty piece except the last is collected, with <br /> and "&nbsp;"
			// removed, and then taken five at a time in page order.
			for (int j = 0; j < dd.length - 1; j++) {
				if (dd[j].trim().contains("<br />")) {
					dd[j] = dd[j].trim().replace("<br />", "");
				}
				if (dd[j].trim().contains("&nbsp;")) {
					dd[j] = dd[j].trim().replace("&nbsp;", "");
				}
				if (!MyString.isEmptyServerData(dd[j].trim())) {
					list.add(dd[j].trim());
				}
			}
		}

		for (int i = 0; i < list.size() / 5; i++) {
			String strTiem = list.get(i * 5 + 0);
			if (strTiem.length() != 19) {
				strTiem = MyTimeUtil.getRiQiformat(strTiem);
			}
			mArrayList.add(strTiem);
			mArrayList.add(list.get(i * 5 + 1));
			mArrayList.add(list.get(i * 5 + 2));
			mArrayList.add(list.get(i * 5 + 3));
			mArrayList.add(list.get(i * 5 + 4));
		}
		LogUtils.logDebug(PAGETAG, "台州:myArrayList = " + list + ";");
		return mArrayList;
	}

	public static ArrayList<String> jinHua(String result) {
		mArrayList = new ArrayList<String>();

		String[] temp = result
				.split("<tr onmouseover=\"this.className='trbg'\" onmouseout=\"this.className='trbg2'\" >");
		for (int i = 1; i < temp.length; i++) {
			// Splitting on every < and > makes tags and texts alternate, so fixed indexes pick the
			// cells: 20 is the time, which always goes through getRiQiformat, and 40 loses its
			// "元". A row with fewer than 41 pieces throws an ArrayIndexOutOfBoundsException.
			String[] ss = temp[i].trim().split("(>)|(<)");
			String time = MyTimeUtil.getRiQiformat(ss[20]);
			mArrayList.add(time);
			mArrayList.add(ss[24]);
			mArrayList.add(ss[28]);
			mArrayList.add(ss[40].replace("元", ""));
			mArrayList.add("未处理");
		}
		LogUtils.logDebug(PAGETAG, "金华:myArrayList = " + mArrayList + ";");
		return mArrayList;
	}

	public static ArrayList<String> quZhou(String result) {
		mArrayList = new ArrayList<String>();
		ArrayList<String> mList = new ArrayList<String>();

		String[] temp = result.split("<TR align=\"center\" bgcolor=ffffff height=\"28\">");
		for (int i = 1; i < temp.length; i++) {
			// Only the text before "处 理" is parsed. Cells open with lower-case "<td >" and close
			// with upper-case "</TD>", both matched exactly.
			String[] cc = temp[i].trim().split("处 理");
			String[] dd = cc[0].trim().split("(<td >)|(</TD>)");
			// Pieces 0 to 2 and the last two are skipped.
			for (int j = 3; j < dd.length - 2; j++) {
				if (!MyString.isEmptyServerData(dd[j].trim())) {
					mList.add(dd[j].trim());
				}
			}
		}

		for (int i = 0; i < mList.size() / 5; i++) {
			String strTiem = mList.get(i * 5 + 0);
			if (strTiem.length() != 19) {
				strTiem = MyTimeUtil.getRiQiformat(strTiem);
			}
			mArrayList.add(strTiem);
			mArrayList.add(mList.get(i * 5 + 1));
			mArrayList.add(mList.get(i * 5 + 2));
			String strkuang = mList.get(i * 5 + 3);
			// Keeps only what precedes the first dot, so "200.00" becomes "200".
			if (strkuang.contains(".")) {
				strkuang = strkuang.substring(0, strkuang.indexOf("."));
			}
			mArrayList.add(strkuang);
			mArrayList.add(mList.get(i * 5 + 4));
		}
		LogUtils.logDebug(PAGETAG, "衢州:myArrayList = " + mArrayList + ";");
		return mArrayList;
	}

	public static ArrayList<String> ningXia(String result) {
		mArrayList = new ArrayList<String>();
		ArrayList<String> mList = new ArrayList<String>();

		// Reads only the text before the first confirmArea row and splits it into jdcArea1 rows;
		// pieces 0 and 1 are skipped.
		String[] mstr = result.split("<tr class=\"confirmArea\">")[0].split("<tr class=\"jdcArea1\">");
		for (int i = 2; i < mstr.length; i++) {
			// Removing every space joins a date to its hour; the time branch below puts a space
			// back.
			String arrinfo = mstr[i].replace("\n", "").replace(" ", "").trim();
			String[] sstr = arrinfo.split("(<td)|(</td>)");
			for (int j = 0; j < sstr.length; j++) {
				// substring(1) drops each piece's first character, which is the > of a plain <td>
				// tag.
				if (!MyString.isEmptyServerData(sstr[j].trim()) && !sstr[j].trim().equals("</tr>")) {
					if (sstr[j].substring(1, sstr[j].length()).contains("&#")) {
						// HTML numeric entities, decoded one by one
						String[] aa = sstr[j].substring(1, sstr[j].length()).split(";");
						String dddd = "";
						for (String string : aa) {
							// Each ";"-separated entity is converted with
							// WeiZhangUtils.getHtmlToUnicode, and the results are concatenated in
							// order.
							dddd += WeiZhangUtils.getHtmlToUnicode(string.trim());
						}
						mList.add(dddd);
					} else if (sstr[j].substring(1, sstr[j].length()).trim().contains(".000")) {
						// Two-digit year and unpadded month/hour, normalized to yyyy-MM-dd HH:mm:ss
						String temptime = sstr[j].substring(1, sstr[j].length()).trim().replace(".000", "");
						temptime = "20" + temptime;
						String[] cc = temptime.split("-");
						String year = cc[0];
						String month = cc[1];
						if (month.length() == 1) {
							month = "0" + month;
						}
						String dayTime = cc[2];
						String[] dd = dayTime.split(":");
						String hour = dd[0];
						// The day and hour share one field here. A three-character "108" becomes
						// "10 08", and the split below adds another space, giving "10  08"; the
						// double space is collapsed later. A four-character "1008" ends as "10
						// 08". The day must have two digits.
						if (hour.length() == 3) {
							String temp1 = hour.substring(0, 2);
							String temp2 = hour.substring(2);
							hour = temp1 + " 0" + temp2;
						}
						String temp1 = hour.substring(0, 2);
						String temp2 = hour.substring(2);
						hour = temp1 + " " + temp2;
						temptime = year + "-" + month + "-" + hour + ":" + dd[1] + ":" + dd[2];
						mList.add(temptime);
					} else
						mList.add(sstr[j].substring(1, sstr[j].length()).trim());
				}
			}
		}

		LogUtils.logDebug(PAGETAG, "宁夏:mList.size() = " + mList.size() + ";");
		LogUtils.logDebug(PAGETAG, "宁夏:mList = " + mList + ";");
		// Groups of nine values: the time is value 4, followed by values 3 and 2.
		for (int j = 0; j < mList.size() / 9; j++) {
			String time = mList.get(j * 9 + 4);
			if (time.contains("  ")) {
				time = time.replace("  ", " ");
			}
			mArrayList.add(time);
			mArrayList.add(mList.get(j * 9 + 3));
			mArrayList.add(mList.get(j * 9 + 2));

			// Slot 4 is value 5 only when value 7 equals "未缴款", and slot 5 is value 6 only when
			// value 8 equals "未处理"; otherwise each is an empty string.
			if ("未缴款".equals(mList.get(j * 9 + 7))) {
				mArrayList.add(mList.get(j * 9 + 5));
			} else {
				mArrayList.add("");
			}
			if ("未处理".equals(mList.get(j * 9 + 8))) {
				mArrayList.add(mList.get(j * 9 + 6));
			} else {
				mArrayList.add("");
			}
		}
		LogUtils.logDebug(PAGETAG, "宁夏:myArrayList = " + mArrayList + ";");
		return mArrayList;
	}

	public static ArrayList<String> weiChe(String result) {
		mArrayList = new ArrayList<String>();

		// Any exception, such as malformed JSON or a missing "data" key, is caught and ignored;
		// records read before it stay in the result.
		try {
			JSONObject object = new JSONObject(result);
			JSONArray array = object.getJSONArray("data");
			for (int i = 0; i < array.length(); i++) {
				JSONObject mObject = array.getJSONObject(i);
				if (mObject != null) {
					// Date, area and act are added only when present, while money and fen always
					// add a value, so an element lacking one of the first three adds fewer than
					// five entries.
					if (mObject.has("date")) {
						mArrayList.add(mObject.getString("date"));
					}
					if (mObject.has("area")) {
						mArrayList.add(mObject.getString("area"));
					}
					if (mObject.has("act")) {
						mArrayList.add(mObject.getString("act"));
					}

					// 暂无罚款金额
					if (mObject.has("money")) {
						mArrayList.add(mObject.getString("money"));
					} else {
						mArrayList.add("");
					}
					if (mObject.has("fen")) {
						mArrayList.add(mObject.getString("fen"));
					} else {
						mArrayList.add("");
					}
				}
			}
		} catch (Exception e) {
		}
		LogUtils.logDebug(PAGETAG, "微车:myArrayList = " + mArrayList + ";");
		return mArrayList;
	}
}
