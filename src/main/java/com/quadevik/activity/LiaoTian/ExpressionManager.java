/*
 * Holds the emoji catalogue and turns bracketed codes in text into image spans. loadFaces or
 * buildPages must run first. It fills keyResIdMap (code to drawable file name) and the faces list,
 * then cuts faces into picker pages of 20, each followed by a delete button. Until that runs,
 * buildSpannable finds no codes in the map and leaves text unchanged. All of this state lives in
 * one lazily created instance, and each buildPages call adds to the existing faces and pages
 * instead of replacing them.
 */
package com.quadevik.activity.LiaoTian;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.util.Log;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.ToolUtils.DensityUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.device.DeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情管理
 */
@SuppressWarnings("deprecation")
public class ExpressionManager {
	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static ExpressionManager instance = null;
	/**
	 * Emojis per page; buildPage appends one delete item, so each page holds pageSize + 1 = 21
	 * entries.
	 */
	private int pageSize = 20;
	/**
	 * Keys are codes such as "[smile]" (the second field of a config line); values are drawable
	 * file names without extension, not resource ids.
	 */
	private HashMap<String, String> keyResIdMap = new HashMap<String, String>();
	private List<FaceItem> faces = new ArrayList<FaceItem>();

	/**
	 * Filled by buildPages; each inner list is one picker page, handed to a FaceGridAdapter.
	 */
	public List<List<FaceItem>> pages = new ArrayList<List<FaceItem>>();

	private ExpressionManager() {

	}

	public static ExpressionManager getInstance() {
		if (instance == null) {
			instance = new ExpressionManager();
		}
		return instance;
	}

	/**
	 * 生成带表情的文本内容
	 * 
	 * @param context
	 *            上下文环境
	 * @param text
	 *            文本内容
	 * @return 带表情的文本内容
	 */
	public SpannableString buildSpannable(Context context, String text) {
		SpannableString spannableString = new SpannableString(text);
		// Matches '[' then one or more non-']' characters then ']'; "[a[b]" matches as a whole,
		// since '[' may appear inside.
		Pattern patten = Pattern.compile("\\[[^\\]]+\\]", Pattern.CASE_INSENSITIVE);
		try {
			// If dealExpression throws, the error is logged and the string is returned with
			// whatever spans were set before the failure.
			dealExpression(context, spannableString, patten, 0);
		} catch (Exception e) {
			Log.e("dealExpression", e.getMessage());
		}

		return spannableString;
	}



	/**
	 * 生成带图标的文本内容
	 * 
	 * @param context
	 *            上下文环境
	 * @param resourceId
	 *            图标资源ID
	 * @param text
	 *            文本内容
	 * @return 带图标的文本内容
	 */
	public SpannableString createIconSpannable(Context context, int resourceId,
			String text) {
		// Returns null rather than a span when StringUtils2.isNullOrPlaceholder accepts the text.
		if (StringUtils2.isNullOrPlaceholder(text)) {
			return null;
		}
		Bitmap bitmap = BitmapFactory.decodeResource(
				QuadevikApplication.getInstance().getResources(), resourceId);
		DisplayMetrics metrics = QuadevikApplication.getInstance()
				.getResources().getDisplayMetrics();
		float scale = metrics.density;
		// 30 dp converted to pixels and rounded: at density 2.0, 30 * 2 + 0.5 = 60.5 truncates to
		// 60, giving a 60 by 60 icon.
		int nMinDimension = (int) (30 * scale + 0.5f);
		bitmap = Bitmap.createScaledBitmap(bitmap, nMinDimension, nMinDimension,
				true);
		ImageSpan imageSpan = new ImageSpan(context, bitmap);
		SpannableString spannableString = new SpannableString(text);
		// The span covers the whole text, so the entire string shows as this single icon.
		spannableString.setSpan(imageSpan, 0, text.length(),
				Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		return spannableString;
	}

	/**
	 * 处理表情转换
	 * 
	 * @param context
	 *            上下文环境
	 * @param spannableString
	 *            文本内容
	 * @param patten
	 *            表情正则表达式匹配
	 * @param start
	 *            起始索引
	 * @throws Exception
	 */
	private void dealExpression(Context context,
			SpannableString spannableString, Pattern patten, int start)
			throws Exception {
		// The matcher always starts at index 0, so matches before start are skipped below to avoid
		// re-spanning codes already handled.
		Matcher matcher = patten.matcher(spannableString);
		while (matcher.find()) {
			String key = matcher.group();
			if (matcher.start() < start) {
				continue;
			}
			// Codes missing from the map, or whose drawable name resolves to id 0, are left as
			// text and the search goes on to the next match.
			String value = keyResIdMap.get(key);
			if (StringUtils2.isNullOrPlaceholder(value)) {
				continue;
			}
			int resourceId = QuadevikApplication
					.getInstance()
					.getResources()
					.getIdentifier(value, "drawable", context.getPackageName());
			if (resourceId == 0) {
				continue;
			}
			Bitmap bitmap = BitmapFactory.decodeResource(
					QuadevikApplication.getInstance().getResources(),
					resourceId);
			int nMinDimension = 0;
			DisplayMetrics metrics = QuadevikApplication.getInstance()
					.getResources().getDisplayMetrics();
			float scale = metrics.density;
			// Icon size depends on DeviceInfo.screenHeight: under 800 gives 33 dp, 800 to 960
			// gives 50 dp, and above 960 gives 66 dp. For example, height 1280 at density 2.0
			// gives (int) 132.5 = 132 px.
			if (DeviceInfo.screenHeight < 800) {
				nMinDimension = (int) (33 * scale + 0.5f);
			} else if (DeviceInfo.screenHeight <= 960) {
				nMinDimension = (int) (50 * scale + 0.5f);
			} else if (DeviceInfo.screenHeight > 960) {
				nMinDimension = (int) (66 * scale + 0.5f);
			}

			bitmap = Bitmap.createScaledBitmap(bitmap, nMinDimension,
					nMinDimension, true);
			ImageSpan imageSpan = new ImageSpan(bitmap);
			// Equal to matcher.end(), since key is the whole matched text.
			int end = matcher.start() + key.length();
			spannableString.setSpan(imageSpan, matcher.start(), end,
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			// Only one code is spanned per call; the recursion continues after it and the break
			// ends this loop. For "[a]x[b]", the first call spans 0 to 3 and recurses with start
			// 3, which skips "[a]" and spans 4 to 7; 7 equals the length, so it stops. Recursion
			// depth grows with the number of codes replaced.
			if (end < spannableString.length()) {
				dealExpression(context, spannableString, patten, end);
			}
			break;
		}
	}

	/**
	 * 读取列表
	 * 
	 * @param context
	 */
	public void loadFaces(Context context) {
		// The pages returned are discarded here; callers read them from the pages field.
		List<String> list = DensityUtils.loadEmojiList(context);
		buildPages(list, context);
	}

	/**
	 * 构建列表
	 * 
	 * @param emojis 表情配置行（文件名,关键字）
	 * @param context
	 * @return 分页后的表情列表，出错时为null
	 */
	public List<List<FaceItem>> buildPages(List<String> emojis, Context context) {
		if (emojis == null) {
			return null;
		}
		try {
			for (String emoji : emojis) {
				// Each line has the form "file.ext,code", so "smile.png,[smile]" maps "[smile]" to
				// "smile". A line with no comma or no '.' throws; the catch then returns null, but
				// entries added before that line stay in the map and in faces.
				String[] emojiInfos = emoji.split(",");
				String fileName = emojiInfos[0].substring(0,
						emojiInfos[0].lastIndexOf("."));
				// The mapping is stored before the drawable check, so a code whose drawable is
				// missing is still in the map; dealExpression then skips it when getIdentifier
				// returns 0.
				keyResIdMap.put(emojiInfos[1], fileName);
				int id = QuadevikApplication
						.getInstance()
						.getResources()
						.getIdentifier(fileName, "drawable",
								context.getPackageName());
				if (id == 0) {
					continue;
				}
				// resId is the drawable, resName the code and description the file name;
				// FaceGridAdapter tells real emojis from padding by resName.
				FaceItem faceItem = new FaceItem();
				faceItem.setResId(id);
				faceItem.setResName(emojiInfos[1]);
				faceItem.setDescription(fileName);
				faces.add(faceItem);
			}
			// The division is done in floating point before ceil. For 45 faces: 45 / 20 = 2.25,
			// which rounds up to 3 pages; 40 faces give exactly 2. With 0 faces there is still 1 page.
			int pageCount = Math.max(1, (int) Math.ceil(faces.size() / (double) pageSize));
			for (int i = 0; i < pageCount; i++) {
				pages.add(buildPage(i));
			}
			return pages;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 构建单个页面
	 * 
	 * @param page 页码
	 * @return 该页的表情，不足时以空项补齐，末尾为删除按钮
	 */
	private List<FaceItem> buildPage(int page) {
		// For 45 faces and page 2: begin is 40 and end is 60, which is clamped to 45. That gives 5
		// faces, padded with 15 empty items, then the delete item, for 21 entries in all.
		int begin = page * pageSize;
		int end = begin + pageSize;
		if (end > faces.size()) {
			end = faces.size();
		}
		List<FaceItem> list = new ArrayList<FaceItem>();
		list.addAll(faces.subList(begin, end));
		// Padding items keep resId 0 and a null resName, so FaceGridAdapter draws them blank.
		if (list.size() < pageSize) {
			for (int i = list.size(); i < pageSize; i++) {
				list.add(new FaceItem());
			}
		}
		// subList holds at most pageSize items and padding brings the size to exactly pageSize, so
		// every page ends with the delete item at index 20.
		if (list.size() == pageSize) {
			FaceItem faceItem = new FaceItem();
			faceItem.setResId(R.drawable.liao_tian_new_shan_chu);
			list.add(faceItem);
		}
		return list;
	}
}
