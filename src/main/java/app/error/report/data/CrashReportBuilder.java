package app.error.report.data;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;

import app.activity.ActivityProvider;
import app.codec.StreamUtils;
import app.codec.StringUtils;
import app.debug.DebugAssert;
import app.display.CacheDirProvider;
import app.image.effects.DisplayUtils;
import app.info.CommonInfo;
import app.runtime.AppRuntime;
import app.messages.MessageFormatter;
import app.ui.window.NativeWindow;

import app.strings.StringDecoder;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.erreur.WDException;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;

/**
 * A builder for constructing detailed crash reports.
 * <p>
 * The public flags select which data is collected: application metadata, device
 * information, system and storage information, and a screenshot. The thread, the
 * exception and the timestamp are added when set. {@link #build()} assembles the
 * {@link ReportMap}.
 * </p>
 */
public final class CrashReportBuilder {
	
	public static final String[] reportStrings = {
			decode(toXor("")),
			decode(toXor("")),
			decode(toXor("")),
			decode(toXor("")),
			decode(toXor("")),
			decode(toXor("")),
			decode(toXor("")),
			decode(toXor("")),
			decode(toXor("")),
			decode(toXor("")),
			decode(toXor("")),
	};
	
	/**
	 * Controls the inclusion of application-specific information in the report.
	 */
	public boolean includeAppInfo = false;
	
	/**
	 * Controls the inclusion of device-specific information in the report.
	 */
	public boolean includeDeviceInfo = false;
	
	/**
	 * Controls the inclusion of system and storage information in the report.
	 */
	public boolean includeStorageInfo = false;
	
	/**
	 * Controls whether to include a screenshot in the report.
	 */
	public boolean includeScreenshot = false;

	/**
	 * The thread on which the crash occurred.
	 */
	public Thread thread = null;
	
	/**
	 * The throwable that triggered the report.
	 */
	public Throwable throwable = null;
	
	/**
	 * The timestamp of the crash in milliseconds.
	 */
	public long timestamp = 0;
	
	/**
	 * Constructs the final crash report based on the configured options.
	 * <p>
	 * This method collects data from the application runtime,
	 * system APIs, and the provided exception to assemble a {@link ReportMap}.
	 * </p>
	 *
	 * @return A new {@link ReportMap} instance populated with the collected crash data.
	 */
	public final ReportMap build() {
		
		final ReportMap data = new ReportMap(null);
		
		// Application data
		if(includeAppInfo) {
			// Global application info
			AppRuntime app = AppRuntime.instance;
			final WDProjet projet = app.project;
			data.put(ReportField.APP_NAME, app.getAppName());
			data.put(ReportField.APP_VERSION, projet.getVersionApplication());
			data.put(ReportField.APP_PACKAGE, projet.getPackageRacine());
			// Application start time
			SimpleDateFormat formatter = new SimpleDateFormat(MessageFormatter.format(reportStrings[4], new String[0]));
			data.put(ReportField.APP_START_DATE, formatter.format(Long.valueOf(AppRuntime.instance.startTime)));
			data.put(ReportField.SDK_VERSION, CommonInfo.getSdkVersion());
		}

		
		// Device data
		if(includeDeviceInfo) {
			data.put(ReportField.DEVICE_MODEL, Build.MODEL);
			data.put(ReportField.DEVICE_MANUFACTURER, Build.MANUFACTURER);
			data.put(ReportField.DEVICE_BRAND, Build.BRAND);
		}
		
		// System and storage data
		if(includeStorageInfo) {
			data.put(ReportField.OS_DESCRIPTION, StringUtils.format(reportStrings[2], new String[]{}));
			data.put(ReportField.OS_API_LEVEL, String.valueOf(Build.VERSION.SDK_INT));
			// Internal storage size, total and available
			StatFs totalStats = new StatFs(Environment.getDataDirectory().getPath());
			long totalBlockSize = totalStats.getBlockSizeLong();
			data.put(ReportField.STORAGE_TOTAL, StringUtils.formatSize(totalStats.getBlockCountLong() * totalBlockSize, 5182));
			StatFs availableStats = new StatFs(Environment.getDataDirectory().getPath());
			long availableBlockSize = availableStats.getBlockSizeLong();
			data.put(ReportField.STORAGE_AVAILABLE, StringUtils.formatSize(availableStats.getAvailableBlocksLong() * availableBlockSize, 5182));
			data.put(ReportField.SCREEN_DENSITY, String.valueOf(DisplayUtils.metrics.densityDpi));
			Point screenSize = CacheDirProvider.getInstance().getScreenSize(true);
			data.put(ReportField.SCREEN_SIZE, StringUtils.format(reportStrings[5], new String[]{String.valueOf(screenSize.x), String.valueOf(screenSize.y)}));
		}

		// Thread info
		if(thread!=null) {
			StringBuilder sb = new StringBuilder();
			if(thread!=null) {
				sb.append(reportStrings[8]).append(thread.getId()).append("\n");
				sb.append(reportStrings[7]).append(thread.getName()).append("\n");
				sb.append(reportStrings[3]).append(thread.getPriority()).append("\n");
				if(thread.getThreadGroup()!=null) {
					sb.append(reportStrings[0]).append(thread.getThreadGroup().getName());
				}
			}
			data.put(ReportField.THREAD_INFO, sb.toString());
		}

		// Time
		if(timestamp>0) {
			SimpleDateFormat formatter = new SimpleDateFormat(MessageFormatter.format(reportStrings[4], new String[0]));
			data.put(ReportField.CRASH_DATE, formatter.format(timestamp));
		}
		if(this.throwable!=null) {
			final Throwable ex = this.throwable;
			final boolean wdex = (ex instanceof WDException);
			// Exception
			data.put(ReportField.ERROR_MESSAGE, ex.getMessage());			
			data.put(ReportField.STACK_TRACE, WDErreurManager.stackTraceText(ex.getStackTrace()));
			// WDException
			if(wdex) {
				WDException wdException = (WDException) ex;
				data.put(ReportField.WL_STACK_TRACE, wdException.getWLStackTrace());
				data.put(ReportField.SYSTEM_MESSAGE, wdException.getSystemMessage());
				// Error code
				int code = wdException.getCode();
				if(code!=0) {
					data.put(ReportField.ERROR_CODE, String.valueOf(code));
				}
				// Debug message
				String message = wdException.getDebugMessage();
				if(!StringUtils.isEmpty(message)) {
					data.put(ReportField.DEBUG_MESSAGE, message);
				}
				data.put(ReportField.WL_FUNCTION, wdException.getWLFunction());
				data.put(ReportField.WL_PROCESS_NAME, wdException.getWLProcessName());
			}
		}
		
		if(includeScreenshot && !(this.throwable instanceof OutOfMemoryError)) {
			
			Activity activity = null;
			try {
				if(this.throwable instanceof WDException) {
					NativeWindow fenetre = ((WDException)this.throwable).getFenetreEnCours();
					if(fenetre!=null && fenetre.estOuverteEtAffichee()) {
						activity = (Activity) fenetre.getSupport();
					}
					else {
						activity = ActivityProvider.getCurrentActivity();
					}
				}
				else {
					activity = ActivityProvider.getCurrentActivity();
				}
				if(activity!=null) {
			        FileOutputStream screenshotStream = null;
			        try {
			            // Screenshot of the current window, saved in the external cache
			            File fileCacheItem = new File(activity.getExternalCacheDir(),reportStrings[1] + System.currentTimeMillis() + reportStrings[10]);
						screenshotStream = new FileOutputStream(fileCacheItem);
						View root = activity.getWindow().getDecorView().getRootView();
			            boolean oldCacheState = root.isDrawingCacheEnabled();
			            Bitmap bitmap;
			            try {
			            	root.setDrawingCacheEnabled(true);
			            	bitmap = Bitmap.createBitmap(root.getDrawingCache());
			            }
			            finally {
			            	root.setDrawingCacheEnabled(oldCacheState);
			            }
			            bitmap.compress(Bitmap.CompressFormat.PNG, 100, screenshotStream);
			            screenshotStream.flush();
			            data.put(ReportField.SCREENSHOT, reportStrings[6] + fileCacheItem.getPath());
					}
					finally {
						StreamUtils.closeQuietly(screenshotStream);
					}
				}
			} catch (Exception e) {
				DebugAssert.logWithCause(reportStrings[9], e);
				data.put(ReportField.SCREENSHOT, "");
			}
			
		}
			
		return data;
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
					key = 69;
					break;
				case 1:
					key = 68;
					break;
				case 2:
					key = 87;
					break;
				case 3:
					key = 17;
					break;
				default:
					key = 42;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return StringDecoder.decode(chars);
	}
	
	/**
	 * Converts a string to a character array, applying a simple XOR cipher
	 * to single-character strings.
	 *
	 * @param str The string to convert.
	 * @return The character array.
	 */
	public static char[] toXor(String str) {
		char[] chars = str.toCharArray();
		if(chars.length == 1) {
			chars[0] = (char) ( ((int) chars[0]) ^0x2a);
		}
		return chars;
	}
	
}
