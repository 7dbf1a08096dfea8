/*
 * Thin static wrappers over android.util.Log at info, debug, error, verbose and warn levels. Every
 * method does nothing unless loggingEnabled is true, and then drops null messages rather than
 * passing them on. Each variant takes either an explicit tag, or an object whose class name after
 * its last '.' becomes the tag; those object variants also return silently on a null object. The
 * flags are static and shared process-wide, but the logging methods check only loggingEnabled.
 */
package com.quadevik.common.log;

import android.util.Log;

import com.quadevik.common.text.StringUtils2;

/**
 * Holds only static members and is declared abstract, so it is used without creating instances.
 */
public abstract class LogUtils {

	public static boolean baiduTestMode;
	public static boolean traceEnabled;
	public static int logLevel;
	public static boolean fileLogEnabled;
	public static int minLevel = 1;
	/**
	 * Defaults to false, so nothing is logged until setLoggingEnabled(true) is called.
	 */
	public static boolean loggingEnabled;

	public static String exceptionTag = "CarService_Exception";

	public static boolean getLoggingEnabled() {
		return loggingEnabled;
	}

	public static void setLoggingEnabled(boolean value) {
		loggingEnabled = value;
	}

	public static boolean getTraceEnabled() {
		return traceEnabled;
	}

	public static void setTraceEnabled(boolean value) {
		traceEnabled = value;
	}

	public static int getLogLevel() {
		return logLevel;
	}

	public static void setLogLevel(int value) {
		logLevel = value;
	}

	public static boolean getFileLogEnabled() {
		return fileLogEnabled;
	}

	public static void setFileLogEnabled(boolean value) {
		fileLogEnabled = value;
	}

	/**
	 * The enabled check comes first, so while logging is off even null messages return without any
	 * further work.
	 */
	public static void logInfo(String tag, String info) {
		if (loggingEnabled) {
			if (info == null) {
				return;
			}

			Log.i(tag, info);
		}
	}

	public static void logInfoWithThrowable(String tag, String info,
			Throwable t) {
		if (loggingEnabled) {
			if (info == null) {
				return;
			}

			Log.i(tag, info, t);
		}
	}

	/**
	 * For an object of class com.quadevik.common.config.EnvironmentSwitcher the tag is
	 * "EnvironmentSwitcher". A nested class keeps its '$' part, e.g. "Outer$Inner".
	 */
	public static void logInfoFor(Object obj, String info) {
		if (loggingEnabled) {
			if (info == null || obj == null) {
				return;
			}

			Log.i(StringUtils2.substringAfterLast(obj.getClass().getName(),
					"."), info);
		}
	}

	public static void logDebug(String tag, String info) {
		if (loggingEnabled) {
			if (info == null) {
				return;
			}

			Log.d(tag, info);
		}
	}

	public static void logDebugFor(Object obj, String info) {
		if (loggingEnabled) {
			if (info == null || obj == null) {
				return;
			}

			Log.d(StringUtils2.substringAfterLast(obj.getClass().getName(),
					"."), info);
		}
	}

	public static void logError(String tag, String info) {
		if (loggingEnabled) {
			if (info == null) {
				return;
			}

			Log.e(tag, info);
		}
	}

	public static void logErrorFor(Object obj, String info) {
		if (loggingEnabled) {
			if (info == null || obj == null) {
				return;
			}

			Log.e(StringUtils2.substringAfterLast(obj.getClass().getName(),
					"."), info);
		}
	}

	public static void logErrorWithThrowable(String tag, String info,
			Throwable t) {
		if (loggingEnabled) {
			if (info == null) {
				return;
			}

			Log.e(tag, info, t);
		}
	}

	public static void logVerbose(String tag, String info) {
		if (loggingEnabled) {
			if (info == null) {
				return;
			}

			Log.v(tag, info);
		}
	}

	/**
	 * Same as logWarnWithThrowable but accepts only an Exception.
	 */
	public static void logWarnWithException(String tag, String info,
			Exception ex) {
		if (loggingEnabled) {
			if (info == null) {
				return;
			}

			Log.w(tag, info, ex);
		}
	}

	public static void logWarn(String tag, String info) {
		if (loggingEnabled) {
			if (info == null) {
				return;
			}

			Log.w(tag, info);
		}
	}

	public static void logWarnFor(Object obj, String info) {
		if (loggingEnabled) {
			if (info == null || obj == null) {
				return;
			}

			Log.w(StringUtils2.substringAfterLast(obj.getClass().getName(),
					"."), info);
		}
	}

	public static void logWarnWithThrowable(String tag, String info,
			Throwable t) {
		if (loggingEnabled) {
			if (info == null) {
				return;
			}

			Log.w(tag, info, t);
		}
	}
}
