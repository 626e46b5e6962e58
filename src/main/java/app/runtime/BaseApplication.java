package app.runtime;

import android.app.Activity;
import android.os.Looper;
import android.os.Process;

import app.activity.ActivityProvider;
import app.ui.window.NativeWindow;
import app.ui.window.OpenMode;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The runtime's state that does not depend on Android: the projects, their windows, the launch
 * state and the shutdown.
 */
public abstract class BaseApplication
{
	// Hidden table: its six literals are empty in this checkout
	public static final String[] baseStrings = { "", "", "", "", "", "" };
	public WDProjet project = null;
	public List<WDProjet> projectList = null;
	public IWDEnsembleElement projectGroup = null;
	public File homeDir = null;
	public String charset = null;
	public int counter = 0;
	// Windows add themselves when opened
	public final List<NativeWindow> windows = new CopyOnWriteArrayList<NativeWindow>();
	public AppState state = AppState.BACKGROUND;
	// false: one registry of contexts shared by all threads
	public boolean perThreadContexts = false;
	private final List<BaseCallback> callbacks = new CopyOnWriteArrayList<BaseCallback>();
	private boolean closing = false;

	public boolean isStarted()
	{
		return project != null && state != AppState.STARTING;
	}

	public void setState(AppState state)
	{
		this.state = state;
	}

	public boolean canChangeState()
	{
		return !closing;
	}

	public boolean isOnMainThread()
	{
		return Looper.myLooper() == Looper.getMainLooper();
	}

	public boolean isLaunchInProgress()
	{
		return state == AppState.STARTING;
	}

	public boolean isClosing()
	{
		return closing;
	}

	// The launch is over: true when it was in progress and no shutdown started
	public boolean dispatchPending()
	{
		return isLaunchInProgress() && !closing;
	}

	public abstract boolean runStartupTask();

	// Worker thread: the project's resources and init code; false if the init code shut the app down
	public boolean initialize()
	{
		project.declarerRessources();
		projectGroup = project;
		if (!project.isModeAnsi()) {
			charset = "UTF-8";
		}
		project.trtInitProjet();
		return !closing;
	}

	// No name: the project's first window; else the window or the procedure of that name
	public void runProcedure(String name, WDObjet[] params)
	{
		NativeWindow window = name == null ? project.premiereFenetre : findWindow(name, true);
		if (window != null) {
			window.ouvre(OpenMode.STANDARD, params);
			return;
		}
		WDCallback procedure = WDCallback.find(name, params.length);
		if (procedure != null) {
			procedure.execute(0, params);
		}
	}

	// Every window is built with its project, so there is nothing to load
	public NativeWindow findWindow(String name, boolean load)
	{
		for (Iterator<?> it = new ProjectIterator(this); it.hasNext();) {
			NativeWindow window = ((WDProjet) it.next()).fenetres.get(name);
			if (window != null) {
				return window;
			}
		}
		return null;
	}

	public boolean isProjectLoaded(Class<WDProjet> projectClass)
	{
		for (Iterator<?> it = new ProjectIterator(this); it.hasNext();) {
			if (it.next().getClass() == projectClass) {
				return true;
			}
		}
		return false;
	}

	// The project's init code has run
	public boolean isReady()
	{
		return projectGroup != null;
	}

	// No message of the application's own: the caller shows none
	public String getWaitMessage()
	{
		return null;
	}

	// No title of the application's own: the window's title serves
	public String getDialogTitle()
	{
		return null;
	}

	// Frees what can be rebuilt: the windows no longer shown
	public void releaseMemory()
	{
		windows.removeIf(window -> !window.estOuverteEtAffichee());
	}

	// Lets each callback save its state before the process ends
	public void flushState()
	{
		for (BaseCallback callback : callbacks) {
			callback.onFinish();
		}
		callbacks.clear();
	}

	public void addCallback(BaseCallback callback)
	{
		callbacks.add(callback);
	}

	public void onShutdown(boolean confirmed)
	{
		closing = true;
		for (NativeWindow window : windows) {
			if (window.getSupport() instanceof Activity activity) {
				activity.finish();
			}
		}
		Activity current = ActivityProvider.getCurrentActivity();
		if (current != null) {
			current.finish();
		}
		flushState();
		Process.killProcess(Process.myPid());
	}
}
