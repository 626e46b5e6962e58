package app.error.report;

import android.content.res.Resources;
import android.util.Log;

import app.codec.DeviceUtil;
import app.codec.StringUtils;
import app.convert.TypeConverter;
import app.debug.DebugAssert;
import app.dialog.DialogHandler;
import app.error.ComponentError;
import app.error.FocusError;
import app.error.report.data.CrashReportBuilder;
import app.error.report.data.ReportMap;
import app.io.bom.FileUtils;
import app.runtime.AppRuntime;
import app.runtime.RunMode;

import app.strings.StringDecoder;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.jni.WDJNIException;
import fr.pcsoft.wdjava.tlm.WDTelemetrie;

import java.io.FileOutputStream;

/**
 * A custom {@link Thread.UncaughtExceptionHandler} for handling application crashes.
 * <p>
 * It walks the exception down to its root cause and builds a crash report with
 * {@link app.error.report.data.CrashReportBuilder}.
 * </p>
 * <p>
 * The final handling behavior depends on the application's configuration:
 * <ul>
 * <li>If a report file is named in the string resources, the report is written to it
 * and the application is shut down.</li>
 * <li>Otherwise, the report is shown with {@link app.dialog.DialogHandler}.</li>
 * </ul>
 * If the handling itself fails, the previously installed default handler is called.
 * </p>
 * This is a singleton implementation.
 *
 * @see Thread.UncaughtExceptionHandler
 * @see app.error.report.data.CrashReportBuilder
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Encoded string constants used within this class.
     */
	public static final String[] reportStrings = {
		decode(toXorChars("")), 
		decode(toXorChars("")), 
		decode(toXorChars("")),
	};

	/**
	 * The singleton instance of the {@code CrashHandler}.
	 */
    public static CrashHandler instance = null;

    /**
	 * Reference to the default uncaught exception handler that was set
	 * before this one was created.
	 */
	public Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    /**
     * Handles an uncaught exception and orchestrates the error-handling flow.
     * <p>The handling logic follows these steps:
     * <ol>
     * <li>Flushes the application state and resolves the root cause of the exception.</li>
     * <li>If the exception is a {@link app.error.ComponentError} or {@link app.error.FocusError},
     * it returns immediately.</li>
     * <li>If the exception is a {@link WDException}, it is also sent to the telemetry
     * system if that is enabled.</li>
     * <li>Builds a crash report containing app, device, storage and exception data
     * and a screenshot.</li>
     * <li>Logs the generated report in the matching state.</li>
     * <li>If a report file is configured in the resources, the report is written
     * to it and the application's shutdown sequence is initiated.</li>
     * <li>Otherwise, it presents the report to the user using
     * {@link app.dialog.DialogHandler#showError(app.error.report.data.ReportMap)}.</li>
     * </ol>
     * </p>
     * <p>
     * If any part of this process fails, it either calls the originally
     * set default exception handler or prints the stack trace to standard error.
     * </p>
     *
     * @see Thread.UncaughtExceptionHandler#uncaughtException(Thread, Throwable)
     */
    public final void handleException(Throwable ex, Thread thread) {
    	AppRuntime runtime = AppRuntime.instance;
    	runtime.flushState();
    	// Walk down to the root cause
    	Throwable cause = ex.getCause();
    	while(cause != null && cause != ex) {
    		ex = cause;
    		cause = cause.getCause();
    	}
    	if(thread == null) {
			thread = Thread.currentThread();
    	}
        try {
    		if(ex instanceof ComponentError || ex instanceof FocusError) {
    			// No need to write the error report for these kinds of errors.
    			return;
    		}
    		// if the error is triggered in WLanguage
    		if(ex instanceof WDException) {
    			if(WDTelemetrie.getInstance().isActive()) {
	    			WDException wde = (WDException) ex;
		    		try {
						WDTelemetrie.getInstance().recordError(
							wde.getCode(),
							wde.getMessage(),
							wde.getSystemMessage(),
							wde.getWLStackTrace(),
				    		WDErreurManager.stackTraceText(wde.getStackTrace()),
							"",
							wde.getWLProcessName(),
							"",
							0, 0);
					} catch (WDJNIException e1) {
						DebugAssert.logWithCause(reportStrings[1], e1);
					} 
		    	}
    		}
    		CrashReportBuilder reportBuilder = new CrashReportBuilder();
    		reportBuilder.timestamp = System.currentTimeMillis();
    		reportBuilder.includeAppInfo = true;
    		reportBuilder.includeDeviceInfo = true;
    		reportBuilder.includeStorageInfo = true;
    		reportBuilder.includeScreenshot = true;
    		reportBuilder.throwable = ex;
    		reportBuilder.thread = thread;
    		// The crash report
    		ReportMap data = reportBuilder.build();
    		String report = data.toString();
			if(DeviceUtil.getRunMode() == RunMode.DEBUG) {
				DeviceUtil.log(report, Log.ERROR);
			}
			
			// Is there a file configured to receive the crash report?
			AppRuntime app = AppRuntime.instance;
			Resources res = app.getResourcesRef();
			final int uploadUrlResId = res.getIdentifier(AppRuntime.lookupStrings[1], AppRuntime.lookupStrings[0], app.getAppPackage());
			final String uploadUrl = uploadUrlResId>0 ? app.getResourcesRef().getString(uploadUrlResId) : null;
			if(StringUtils.isEmpty(uploadUrl)) {
	            DialogHandler.getInstance().showError(data);
			}
			else {
				try {
					FileOutputStream foutStream = new FileOutputStream(FileUtils.resolveFile(uploadUrl));
					foutStream.write(TypeConverter.encodeUtf(report));
					foutStream.close();
				} catch (Exception e) {
					DebugAssert.logWithCause(reportStrings[2], e);
				}
				// and close the app
	            runtime.onShutdown(false);
			}
        } catch (Throwable throwable) {
        	if(defaultHandler!=null) {
    			defaultHandler.uncaughtException(thread, ex);
        	}
        	else {
        		throwable.printStackTrace();
        	}
        }
    }

    /**
     * Decodes a character array that has been obfuscated with a simple XOR cipher.
     *
     * @param chars The character array to decode.
     * @return The decoded string.
     */
    public static String decode(char[] chars) {
		for(int i=0,n=chars.length;n>i;++i) {
			int key = 0;
			switch(i % 5) {
				case 0:
					key = 100;
					break;
				case 1:
					key = 108;
					break;
				case 2:
					key = 65;
					break;
				case 3:
					key = 48;
					break;
				default:
					key = 44;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return StringDecoder.decode(chars);
    }

    /**
     * Installs the {@code CrashHandler} as the application's default exception handler.
     * <p>
     * Only the first call creates the singleton instance and sets it with
     * {@link Thread#setDefaultUncaughtExceptionHandler}; later calls have no effect.
     * </p>
     */
    public static final void install() {
    	DebugAssert.checkNull(instance, reportStrings[0]);
    	if(instance==null) {
    		instance = new CrashHandler();
    		// And switch to using our own handler
    		Thread.setDefaultUncaughtExceptionHandler(instance);
    	}
    }

    /**
     * Converts a string to a character array, applying a simple XOR cipher
     * to single-character strings.
     *
     * @param str The string to convert.
     * @return The character array.
     */
    public static char[] toXorChars(String str) {
		char[] chars = str.toCharArray();
		if(chars.length == 1) {
			chars[0] = (char) ( ((int) chars[0]) ^0x2c);
		}
		return chars;
    }
    
	/**
	 * {@inheritDoc}
	 * <p>
	 * Delegates the entire handling logic to {@link #handleException(Throwable, Thread)}.
	 * </p>
	 */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
    	handleException(ex, thread);
    }
}
