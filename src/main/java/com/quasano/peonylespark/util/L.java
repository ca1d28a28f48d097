/*
 * Wraps android.util.Log behind two switches driven by an integer read once from a text file on
 * external storage. The class initializer reads and parses that file into logLevel, falling back
 * to 0. Every logging method then calls applyLevel, which turns on debug and debug_Develop from
 * the bits of that level. It writes only when the matching switch is on and neither tag nor
 * message is null.
 */
package com.quasano.peonylespark.util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * Log实用工具类。
 */
public class L {

	/**
	 * 控制Log等级
	 */
	private static int logLevel = 0;
	static {
		// The file's lines are joined without separators before parsing, so a file holding 2 on
		// one line parses to 2, while text that is not an integer leaves the level at 0.
		try {
			File file = new File("/sdcard/Mogo/log.mogo");
			if (file.exists()) {
				StringBuffer sb = new StringBuffer();
				BufferedReader br = new BufferedReader(new FileReader(file));
				String str = null;
				while ((str = br.readLine()) != null) {
					sb.append(str);
				}
				br.close();
				String sdValue = sb.toString();
				try {
					logLevel = Integer.parseInt(sdValue);
				} catch (Exception e) {
					logLevel = 0;
				}
				Log.e("sd_value", logLevel + "");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Bit 0x02 implies 0x01: level 2 becomes 3 locally, setting both debug and debug_Develop,
	 * while level 1 sets only debug. It only ever sets the flags to true, never back to false, and
	 * the parameter shadows the field, so the stored level is not changed.
	 */
	private static void applyLevel(int logLevel) {
		if (logLevel == 0) {
			return;
		}
		if ((logLevel & 0x02) > 0 && (logLevel & 0x01) <= 0) {
			logLevel |= 0x01;
		}
		if ((logLevel & 0x01) > 0) {
			debug = true;
		}
		if ((logLevel & 0x02) > 0) {
			debug_Develop = true;
		}
	}

	// 是否打开debug日志
	public static boolean debug = false;

	/**
	 * true:Debug true false:Release false
	 */
	public static boolean debug_Develop = false;

	/**
	 * 打印debug日志(debug_developer)
	 */
	public static void d(Object tag, Object msg) {
		// Flags are applied on each call rather than in the static block because the field
		// initializers for debug and debug_Develop run after that block and would reset them to
		// false.
		applyLevel(logLevel);
		if (debug_Develop && tag != null && msg != null) {
			Log.d(tag.toString(), msg.toString());
		}
	}

	/**
	 * 打印debug日志(debug_developer)
	 */
	public static void d(Object tag, Object msg, Throwable e) {
		applyLevel(logLevel);
		if (debug_Develop && tag != null && msg != null) {
			Log.d(tag.toString(), msg.toString(), e);
		}
	}
	
	/**
	 * debug开发者日志
	 */
	public static void d_developer(Object tag, Object msg) {
		applyLevel(logLevel);
		// Unlike the other methods, this one also writes when only debug is on, such as with level
		// 1.
		if ((debug_Develop || debug) && tag != null && msg != null) {
			Log.d(tag.toString(), msg.toString());
		}
	}

	/**
	 * debug错误日志(debug_developer)
	 */
	public static void e(Object tag, Object msg) {
		applyLevel(logLevel);
		if (debug_Develop && tag != null && msg != null) {
			Log.e(tag.toString(), msg.toString());
		}
	}

	/**
	 * debug错误日志(debug_developer)
	 */
	public static void e(Object tag, Object msg, Throwable e) {
		applyLevel(logLevel);
		if (debug_Develop && tag != null && msg != null) {
			Log.e(tag.toString(), msg.toString(), e);
		}
	}

	/**
	 * debug信息日志(debug_developer)
	 */
	public static void i(Object tag, Object msg) {
		applyLevel(logLevel);
		if (debug_Develop && tag != null && msg != null) {
			Log.i(tag.toString(), msg.toString());
		}
	}

	/**
	 * debug信息日志(debug_developer)
	 */
	public static void i(Object tag, Object msg, Throwable e) {
		applyLevel(logLevel);
		if (debug_Develop && tag != null && msg != null) {
			Log.i(tag.toString(), msg.toString(), e);
		}
	}

	/**
	 * debug详细日志(debug_developer)
	 */
	public static void v(Object tag, Object msg) {
		applyLevel(logLevel);
		if (debug_Develop && tag != null && msg != null) {
			Log.v(tag.toString(), msg.toString());
		}
	}

	/**
	 * debug详细日志(debug_developer)
	 */
	public static void v(Object tag, Object msg, Throwable e) {
		applyLevel(logLevel);
		if (debug_Develop && tag != null && msg != null) {
			Log.v(tag.toString(), msg.toString(), e);
		}
	}

	/**
	 * debug警告日志(debug_developer)
	 */
	public static void w(Object tag, Object msg) {
		applyLevel(logLevel);
		if (debug_Develop && tag != null && msg != null) {
			Log.w(tag.toString(), msg.toString());
		}
	}

	/**
	 * debug警告日志(debug_developer)
	 */
	public static void w(Object tag, Object msg, Throwable e) {
		applyLevel(logLevel);
		if (debug_Develop && tag != null && msg != null) {
			Log.w(tag.toString(), msg.toString(), e);
		}
	}
}
