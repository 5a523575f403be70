/*
 * Collects the app's logcat helpers, most of them gated on CommonConfig.DEBUG_MODE so release
 * builds print nothing through them. state is governed by its own SHOW_ACTIVITY_STATE switch, and
 * exception and getStackInfo run unconditionally. Several helpers funnel into shared ones: log
 * into debugLog, the Object-taking e and logException into e(String, Exception), which calls
 * e(String), and the formatting debug into the one-argument debug.
 */
package com.ixnetor.common.util;

import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.ixnetor.common.constant.CommonConfig;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public final class LogUtils {
    
    /**
     * Public and mutable so it can be switched at runtime; state checks only this flag, not
     * DEBUG_MODE.
     */
    public static boolean  SHOW_ACTIVITY_STATE = true;

    
    public static void debug(String msg) {
        if (CommonConfig.DEBUG_MODE) {
            Log.i("YZ_debug", msg);
            writeLogToSdCard(msg);
        }
    }
    
    /**
     * Java overload rules send any call with two String arguments here, treating the first as the
     * tag, rather than to the varargs format overload.
     */
    public static void debug(String tag,String msg) {
        if (CommonConfig.DEBUG_MODE) {
            Log.i(tag, msg);
        }
    }

    public static void log(String packName, String state){
            debugLog(packName, state);
    }

    public final static void debug(String msg, Throwable tr) {
        if (CommonConfig.DEBUG_MODE) {
            Log.i("YZ_debug", msg, tr);
        }
    }
    public static void state(String packName, String state){
        if (SHOW_ACTIVITY_STATE) {
            Log.d("YZ_activity_state", packName + state);
        }
    }
    
    public static void debugLog(String packName, String state){
        if (CommonConfig.DEBUG_MODE) {
            Log.d("YZ_debug", packName + state);
        }
    }
    
    /**
     * Prints the stack trace regardless of DEBUG_MODE.
     */
    public static void exception(final Exception e){
            ThrowableExtension.printStackTrace(e);
    }
    
    
    /**
     * Builds a prefix from the object's simple class name and hands it to e(String, Exception); a
     * null object logs nothing.
     */
    public static void e(Object o, Exception e) {
        if (CommonConfig.DEBUG_MODE && o != null) {
            String msg = "类：" + o.getClass().getSimpleName() + " 发生异常 " + "===》";
            e(msg, e);
        }
    }
    
    public static void logIm(String msg) {
        if (CommonConfig.DEBUG_MODE) {
            String tag = "Im";
            Log.i("Seven:" + tag, msg);
            writeLogToSdCard(msg);
        }
    }
    
    public static void logImRoom(String msg) {
        if (CommonConfig.DEBUG_MODE) {
            Log.d("Seven" + ":" + "Im", "room == >" + msg);
            writeLogToSdCard(msg);
        }
    }
    
    public static void logStatisc(String msg) {
        if (CommonConfig.DEBUG_MODE) {
            Log.d("Statistic", msg);
        }
    }
    
    /**
     * String.format runs before the DEBUG_MODE check inside debug, so formatting happens, and any
     * IllegalFormatException is thrown, in release builds too.
     */
    public static void debug(String msg, Object... format) {
        debug(String.format(msg, format));
    }
    
    private static void writeLogToSdCard(String msg) {
    }
    
    /**
     * Renders the full trace into a string by printing it through a PrintWriter over a
     * StringWriter; closing the PrintWriter flushes it before the text is read.
     */
    public static String getStackInfo(Throwable throwable) {
        Writer writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);
        ThrowableExtension.printStackTrace(throwable,pw);
        pw.close();
        return writer.toString();
    }
    
    public static void logStreamer(String msg) {
        if (CommonConfig.DEBUG_MODE) {
            Log.i("Streamer", "" + msg);
        }
    }
    
    public static void i(String msg) {
        if (CommonConfig.DEBUG_MODE && msg != null) {
            String tag = "呵呵";
            // logcat truncates long lines, so print in chunks
            int p = 3072;
            // Example: a 7000-character message is logged as 3072 and 3072 characters inside the
            // loop, then the remaining 856 after it. A message of exactly 3072 takes the
            // single-call branch.
            long length = msg.length();
            if (length < p || length == p) {
                Log.i(tag, msg);
            } else {
                while (msg.length() > p) {
                    String logContent = msg.substring(0, p);
                    msg = msg.substring(p);
                    Log.i(tag, logContent);
                }
                Log.i(tag, msg);
            }
            
            writeLogToSdCard(msg);
        }
    }
    
    public static void e(String msg) {
        if (CommonConfig.DEBUG_MODE && msg != null) {
            Log.e("呵呵E:", msg);
            writeLogToSdCard(msg);
        }
    }
    
    public static void e(String msg, Exception e) {
        // Needs debug mode and an exception with a stack trace. It prints the trace, logs msg
        // through e(String), then logs each frame as its class name followed by the frame's full
        // text.
        if (CommonConfig.DEBUG_MODE && e != null && e.getStackTrace() != null) {
            ThrowableExtension.printStackTrace(e);
            e(msg);
            StackTraceElement[] error = e.getStackTrace();
            for (int i = 0; i < error.length; i++) {
                Log.e("呵呵", error[i].getClassName() + ": " + error[i].toString());
            }
        }
    }

    /**
     * obj must be non-null, since its class name is read before e is called.
     */
    public static void logException(Object obj,Exception e) {
        e(obj.getClass().getSimpleName() + "发生了异常:", e);
    }
}
