/*
 * Splits the raw Alipay result on semicolons into key=value parts and strips one pair of
 * surrounding braces from each value. It keeps the resultStatus, memo and result values; any field
 * not found stays an empty string.
 */
package com.quadevik.activity.WebView.FastPayment;

/**
 * 支付宝快捷支付的返回结果，形如 resultStatus={9000};memo={...};result={...}。
 */
public class Result {

	private final String rawResult;
	private String strResultStatus = "";
	private String strMemo = "";
	private String result = "";

	public Result(String rawResult) {
		this.rawResult = rawResult;
		parseResult();
	}

	/** 拆出 resultStatus、memo 和 result 三段 */
	public void parseResult() {
		if (rawResult == null) {
			return;
		}
		for (String part : rawResult.split(";")) {
			// indexOf finds the first '=', so a value may itself contain '='; for example
			// result={a=b} gives key result and value a=b.
			int eq = part.indexOf('=');
			if (eq < 0) {
				continue;
			}
			String key = part.substring(0, eq).trim();
			String value = getContent(part.substring(eq + 1));
			if ("resultStatus".equals(key)) {
				strResultStatus = value;
			} else if ("memo".equals(key)) {
				strMemo = value;
			} else if ("result".equals(key)) {
				result = value;
			}
		}
	}

	/**
	 * Trims, then drops the braces only when both ends have one: " {9000} " becomes 9000, while
	 * "{9000" is kept as it is.
	 */
	private static String getContent(String value) {
		value = value.trim();
		if (value.startsWith("{") && value.endsWith("}")) {
			return value.substring(1, value.length() - 1);
		}
		return value;
	}

	/** 返回码：9000 成功，8000 处理中，4000 失败，6001 用户取消，6002 网络错误 */
	public String getResultStatus() {
		return strResultStatus;
	}

	/** 返回码对应的提示文字 */
	public String getResultStatusText(String resultStatus) {
		if ("9000".equals(resultStatus)) {
			return "支付成功";
		} else if ("8000".equals(resultStatus)) {
			return "支付结果确认中";
		} else if ("4000".equals(resultStatus)) {
			return "支付失败";
		} else if ("6001".equals(resultStatus)) {
			return "支付已取消";
		} else if ("6002".equals(resultStatus)) {
			return "网络连接出错";
		}
		return "支付失败";
	}

	public String getStrResultStatus() {
		return strResultStatus;
	}

	public String getStrMemo() {
		return strMemo;
	}

	public String getResult() {
		return result;
	}
}
