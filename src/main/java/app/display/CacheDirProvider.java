package app.display;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;

import app.runtime.AppRuntime;

/**
 * Donne le répertoire de cache externe et la taille de l'écran.
 */
public class CacheDirProvider {

	public static final CacheDirProvider instance = new CacheDirProvider();

	public static CacheDirProvider getInstance() {
		return instance;
	}

	// External cache directory, null when there is no external storage
	public File getCacheDir(Context context) {
		return context.getExternalCacheDir();
	}

	// Screen size in pixels; real: with the system bars
	public Point getScreenSize(boolean real) {
		Display display = ((WindowManager) AppRuntime.instance.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		Point size = new Point();
		if (real) {
			display.getRealSize(size);
		} else {
			display.getSize(size);
		}
		return size;
	}
}
