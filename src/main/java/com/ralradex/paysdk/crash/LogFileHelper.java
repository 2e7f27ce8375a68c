package com.ralradex.paysdk.crash;

import android.content.Context;

import com.ralradex.common.tools.FileUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The handler for uncaught exceptions: appends the time, the thread and the stack trace to the
 * crash log (jodoplay_crash.log in the app's files folder), then hands the exception on to the
 * handler it replaced, so the app still ends as it would have.
 */
public class LogFileHelper implements Thread.UncaughtExceptionHandler {

	public static final String FILE_NAME = "jodoplay_crash.log";

	private final Context context;
	private final Thread.UncaughtExceptionHandler previous;

	public LogFileHelper(Context context) {
		this.context = context.getApplicationContext();
		this.previous = Thread.getDefaultUncaughtExceptionHandler();
	}

	public static String getLogPath(Context context) {
		return context.getFilesDir().getPath() + "/" + FILE_NAME;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		try {
			StringWriter trace = new StringWriter();
			PrintWriter writer = new PrintWriter(trace);
			writer.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date())
					+ " thread " + thread.getName());
			ex.printStackTrace(writer);
			writer.flush();
			FileUtil.writeText(getLogPath(context), trace.toString(), true);
		} catch (Throwable t) {
			// the crash goes on to the previous handler all the same
		}
		if (previous != null && previous != this) {
			previous.uncaughtException(thread, ex);
		}
	}
}
