/*
 * Builds timestamped log messages and log file paths under external storage and passes them, with
 * a level, to appendLog: at info level through writeLog, or directly at error level for crashes.
 * logStackTrace turns a Throwable's stack trace into text and sends it through logBusinessEvent.
 * LogWriteTask is a Runnable that holds the shared LOCK while it appends one message and a
 * separator line to a file, creating the parent directories and the file first when they are
 * missing. The short-named methods at the end forward to the level methods, and log(tag, msg)
 * joins its arguments as "tag: msg".
 */
package app.util;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 业务日志工具
 */
public class BusinessLogger {
    /**
     * Every LogWriteTask run synchronizes on this object, so at most one task body writes at a
     * time.
     */
    public static Object LOCK = new Object();

    public static void writeLog(String msg, String filepath) {

        appendLog(msg, filepath, Log.INFO);
    }

    /**
     * 记录业务日志
     */
    @SuppressLint("SimpleDateFormat")
    public static void logBusinessEvent(String tag, String msg) {
        // The file name uses hour precision, so every event in the same clock hour goes to the
        // same file, while the header inside the message uses second precision from df2.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd HH");
        SimpleDateFormat df2 = new SimpleDateFormat("yyyy_MM_dd HH:mm:ss");
        Date curDate = new Date();
        // The header has the form "<time_tag>:" followed by a newline, and the body comes after
        // it.
        msg = "<" + df2.format(curDate) + "_" + tag + ">:\n" + msg;
        // When storage is not mounted, getExternalDir returns "", so the path then begins directly
        // with "/log/business/".
        BusinessLogger.writeLog(msg, getExternalDir() + "/log/business/" + "log<" + df.format(curDate) + "点>.txt");
    }

    /**
     * 按时间生成记录
     */
    @SuppressLint("SimpleDateFormat")
    public static void logBusinessDaily(String msg) {
        // The pattern includes seconds, so calls made in different seconds name different files,
        // and calls within the same second share one file.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
        Date curDate = new Date();
        writeLog(msg, getExternalDir() + "/log/business/" + "log<" + df.format(curDate) + ">.txt");
    }

    /**
     * 记录崩溃信息
     */
    @SuppressLint("SimpleDateFormat")
    public static void logCrash(String msg) {
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd HH");
        SimpleDateFormat df2 = new SimpleDateFormat("yyyy_MM_dd HH:mm:ss");
        Date curDate = new Date();
        msg = "<" + df2.format(curDate) + "_Crash>:\n" + msg;
        // Crash entries go to a separate crash folder with the same hourly naming, and they are
        // passed at Log.ERROR instead of going through writeLog at info level.
        String filepath = getExternalDir() + "/log/business/crash/" + "log<" + df.format(curDate) + "点>.txt";
        appendLog(msg, filepath, Log.ERROR);
    }

    public static void logInfo(String msg) {
    }

    public static void logInfoThrowable(String msg, Throwable e) {
        if (msg == null) {
            return;
        }
    }

    public static void logDebug(String msg) {
    }

    public static void logDebugThrowable(String msg, Throwable e) {
        if (msg == null) {
            return;
        }
    }

    public static void logWarn(String msg) {
    }

    public static void logWarnThrowable(String msg, Throwable e) {
        if (msg == null) {
            return;
        }
    }

    public static void logFatalThrowable(String msg, Throwable e) {
        if (msg == null) {
            return;
        }
    }

    public static void logError(String msg) {
    }

    public static void logErrorThrowable(String msg, Throwable e) {
        if (msg == null) {
            return;
        }
    }

    public static void logVerbose(String msg) {
    }

    public static void appendLog(String msg, String filepath, int level) {
    }

    public static String getExternalDir() {
        // Stays null unless the storage state is exactly MEDIA_MOUNTED, and null becomes "" on
        // return.
        File dir = null;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            dir = Environment.getExternalStorageDirectory();
        }

        return dir == null ? "" : dir.toString();
    }

    public static void logStackTrace(String tag, Throwable e) {
        StringWriter stringWriter = new StringWriter();
        // An autoflushing PrintWriter over a StringWriter captures the full printed trace as text;
        // a null e throws here.
        e.printStackTrace(new PrintWriter(stringWriter, true));
        logBusinessEvent(tag, stringWriter.toString());
    }

    /**
     * Holds one message and one target path; run() is the only code in this class that touches the
     * disk.
     */
    public static class LogWriteTask implements Runnable {
        public String msg;
        public String filepath;

        public LogWriteTask(String msg, String filepath) {
            this.msg = msg;
            this.filepath = filepath;
        }

        @Override
        public void run() {

            synchronized (LOCK) {
                // A null message returns before any file or directory is created.
                if (this.msg == null)
                    return;

                try {
                    File file = new File(filepath);

                    if (!file.exists()) {
                        // getParent() is null for a path with no separator, and new File(null)
                        // then throws a NullPointerException, which the generic catch below
                        // absorbs.
                        File dir = new File(file.getParent());
                        dir.mkdirs();
                        file.createNewFile();
                    }
                    // The true flag opens the file in append mode, so earlier entries are kept.
                    FileWriter fw = new FileWriter(file, true);
                    BufferedWriter bw = new BufferedWriter(fw);
                    try {
                        // Each entry is written as the message, a blank line, a line of '#'
                        // characters, and another blank line.
                        bw.write(msg);
                        bw.newLine();
                        bw.newLine();

                        bw.write("##################################################");

                        bw.newLine();
                        bw.newLine();
                    } finally {
                        try {
                            bw.close();
                        } finally {
                            fw.close();
                        }
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // The names the older screens (com.torroren.business.activity, fragment) call.

    public static void debug(String msg) {
        logDebug(msg);
    }

    public static void d(String msg) {
        logDebug(msg);
    }

    public static void log(String msg) {
        logDebug(msg);
    }

    public static void log(String tag, String msg) {
        logDebug(tag + ": " + msg);
    }

    public static void info(String msg) {
        logInfo(msg);
    }
}
