/*
 * Keeps one process-wide runtime instance for the app. The constructor records the context and
 * storage directory, derives bit flags from resources, configuration and preferences, and applies
 * the configured night mode. On the main thread, startApplication builds the project object, and
 * runStartupTask loads it and runs the first window's task. When the base class allows it,
 * dispatchPending moves the state to foreground or background and sends the intents that
 * deferIntent queued, with flags and pendingFlags carrying that state between calls. The other
 * methods wrap package, permission, preference, cache, broadcast and activity-launch work around
 * the stored application context.
 */
package app.runtime;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.app.admin.DevicePolicyManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.StrictMode;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import app.codec.DeviceUtil;
import app.codec.BaseTask;
import app.codec.StringUtils;

import app.annotation.ApiLevel;
import app.debug.DebugAssert;
import app.error.report.CrashHandler;
import app.io.bom.FileUtils;
import app.error.CodedException;
import app.startup.ProjectException;
import app.startup.ProjectLoader;
import app.display.CacheDirProvider;
import app.messages.MessageFormatter;
import app.activity.ActivityProvider;
import app.ui.window.NativeWindow;

import app.strings.StringDecoder;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAndroidApp;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.service.WDServiceLocal;
import fr.pcsoft.wdjava.tlm.WDTelemetrie;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Application singleton managing the runtime lifecycle and core app state.
 * <p>
 * Handles configuration, project startup, services, and global state.
 * </p>
 */
public class AppRuntime extends BaseApplication
{
  /**
   * Preference key for a boolean read in the constructor. When it is true, a static helper method
   * is invoked by reflection at startup.
   */
  public static final String PREF_KEY = decodeString(encodeKey(""));

  /**
   * Table of strings rebuilt by decodeString at class load and read by index throughout the class.
   * Each index has a fixed meaning, so entries must not be reordered.
   */
  public static final String[] lookupStrings = new String[] {
    decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")),
    decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")),
    decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")),
    decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")),
    decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")),
    decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")),
    decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")),
    decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")),
    decodeString(encodeKey("")), decodeString(encodeKey("")), decodeString(encodeKey("")) };
  /**
   * Set by the constructor and returned by getInstance. A second construction throws, so only one
   * runtime exists per process.
   */
  public static AppRuntime instance = null;
  /**
   * Static, so getSharedHelper hands the same helper to every caller once it is created.
   */
  public static DatabaseHelper sharedHelper = null;
  /**
   * Bit field: 1 is set by the constructor, 2 is tested by hasRestrictedFlag, 4 is the launch
   * guard in launchMainActivity, 8 comes from a boolean resource, and 16 marks that a runtime
   * source value was configured.
   */
  public int flags;
  public long startTime = 0L;
  public Context context;
  public File filesDir = null;
  public WDAndroidApp androidApp;
  /**
   * Created lazily by deferIntent and emptied then dropped by dispatchPending, so null means
   * nothing is queued.
   */
  public List<PendingIntent> pendingIntents = null;
  public AtomicInteger requestCounter;
  public WDServiceLocal serviceLocal = null;
  /**
   * The low three bits hold the night mode type (1 to 4); bit 8 suppresses the project callback in
   * setNightMode.
   */
  public int nightModeState = 0;
  public boolean nightMode = false;
  /**
   * Only bits 2, 4 and 8 (mask 14) count as pending in hasPendingFlags; the value 1 set by
   * startApplication(true) does not.
   */
  public int pendingFlags = 0;

  /**
   * Registers the singleton, then computes flags and the night mode state in order. The reflective
   * writes and the preference read need the context assigned above them.
   */
  public AppRuntime(WDAndroidApp app) {
    if (instance != null) {
      throw new IllegalStateException(lookupStrings[32]);
    }

    instance = this;
    androidApp = app;
    context = app.getApplicationContext();
    startTime = System.currentTimeMillis();
    // Installed right after the singleton is set, so failures in the rest of construction are
    // covered.
    CrashHandler.install();

    filesDir = context.getFilesDir();

    DebugAssert.checkNotNull(filesDir, lookupStrings[44]);

    // When the app files directory is unavailable, external storage is used instead. If that also
    // fails, the error is fatal.
    File dataDir = filesDir;
    if (dataDir == null) {
      try {
        dataDir = DeviceUtil.externalStorage();
      } catch (CodedException e) {
        WDErreurManager.fatal(e);
      }
    }
    homeDir = dataDir;

    flags = 1;

    // Sets bit 8 only when the named boolean resource exists (identifier greater than 0) and is
    // true; on older SDK levels the bit stays clear.
    if (DeviceUtil.sdkInt() >= ApiLevel.RESOURCE_CONFIG.apiLevel) {
      Resources res = getResourcesRef();
      int configResId = res.getIdentifier(lookupStrings[28], lookupStrings[34], lookupStrings[30]);

      if (configResId > 0 && res.getBoolean(configResId)) {
        flags |= 8;
      }
    }

    String runtimeSource = ConfigProperties.getStringProperty(ConfigKeys.APPLICATION, lookupStrings[37], "");

    // Bit 16 tells startApplication to extend this same static field once the project exists.
    if (!StringUtils.isEmpty(runtimeSource)) {
      flags |= 16;

      // Writes the value into a static field looked up by reflection
      try {
        Field field = Class.forName(lookupStrings[33]).getDeclaredField(lookupStrings[35]);
        field.setAccessible(true);
        field.set(null, runtimeSource);
      } catch (Exception e) {
        DebugAssert.logWithCause("", e);
      }
    }

    SharedPreferences prefs = getPreferences();

    if (prefs != null && prefs.getBoolean(PREF_KEY, false)) {
      try {
        Class<?> helperClass = Class.forName(lookupStrings[29]);
        Method method = helperClass.getMethod("", boolean.class);

        method.invoke(null, Boolean.TRUE);
      } catch (Exception e) {
        // The preference is cleared only when the helper class or method is missing, so the call
        // is not retried on every launch. Other failures leave it set and only log.
        if (e instanceof ClassNotFoundException || e instanceof NoSuchMethodException) {
          SharedPreferences.Editor editor = prefs.edit();

          editor.putBoolean(PREF_KEY, false);
          editor.commit();
        }

        DebugAssert.logWithCause(lookupStrings[31], e);
      }
    }

    // This local int shadows the boolean field nightMode; setNightMode reads and writes the field.
    // The value is 2 when the property is true, otherwise 1.
    int nightMode = ConfigProperties.getBooleanProperty(ConfigKeys.APPLICATION, lookupStrings[36], false) ? 2 : 1;

    // nightModeState starts at 0, so this branch always runs here. For example, with value 2,
    // oldType is 0 and newType is 2, and isAutoMode already sees 2, so no fatal error occurs.
    if (nightModeState != nightMode) {
      // The night mode type is kept in the low three bits
      int oldType = nightModeState & 7;
      int newType = nightMode & 7;

      nightModeState = nightMode;

      if (oldType != newType) {
        if (newType != 1 && !isAutoMode()) {
          WDErreurManager.fatal(MessageFormatter.format(lookupStrings[6], new String[0]));
        }

        // Only types 1 and 2 can come from the constructor. Type 1 leaves isAutoMode false, so
        // setNightMode(false) changes nothing. Type 2 follows the system and copies the current
        // configuration's night bit.
        switch (newType) {
          case 1:
            setNightMode(false);
            break;
          case 2:
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);

            boolean enabled = (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;

            setNightMode(enabled);
            break;
          case 3:
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            setNightMode(true);
            break;
          case 4:
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            setNightMode(false);
            break;
          default:
            // Returning here skips clearing bit 8 below.
            DebugAssert.checkNotReached(lookupStrings[7]);
            return;
        }
      }

      // Clears bit 8 (-9 is ~8), so later setNightMode calls can reach the project callback.
      nightModeState &= -9;
    }
  }

  public void incrementCounter() {
    counter += 1;
  }

  @Override
  public final boolean dispatchPending() {
    if (super.dispatchPending()) {
      if (hasPendingFlags()) {
        if (canChangeState()) {
          setState(AppState.BACKGROUND);
        }
      } else {
        requestStartup();
      }

      // Sends every queued intent in order. A cancelled intent is logged and skipped, so the rest
      // are still sent. The list is then dropped so deferIntent starts a new one.
      if (pendingIntents != null) {
        Iterator<PendingIntent> it = pendingIntents.iterator();

        while (it.hasNext()) {
          PendingIntent intent = it.next();

          try {
            intent.send();
          } catch (PendingIntent.CanceledException e) {
            DebugAssert.logWithCause(lookupStrings[5], e);
          }
        }

        pendingIntents.clear();
        pendingIntents = null;
      }

      return true;
    }

    return false;
  }

  public final SharedPreferences getPreferences() {
    // Builds the preferences name from the package name and the application class name. If package
    // info cannot be read, the initial name is used.
    String prefsName = "";
    PackageInfo packageInfo = getPackageInfoSafe();

    if (packageInfo != null) {
      ApplicationInfo appInfo = packageInfo.applicationInfo;

      prefsName = packageInfo.packageName + "" + appInfo.name;
    }

    return context.getSharedPreferences(prefsName, Context.MODE_MULTI_PROCESS);
  }

  /**
   * Resolves the path of a named database and removes that name and the trailing separator, giving
   * the databases directory. For example, a path ending "/databases/x.db" becomes one ending
   * "/databases".
   */
  public final File getDatabaseFile() {
    String dbName = lookupStrings[80];
    String dbPath = context.getDatabasePath(dbName).getPath();
    String basePath = FileUtils.stripTrailingSeparator(StringUtils.replace(dbPath, dbName, ""));

    return new File(basePath);
  }

  /**
   * Has effect only in auto mode (type above 1) and only when the value changes. The project
   * callback runs only once the app has started and bit 8 is clear. Every open window receives the
   * new value.
   */
  public final void setNightMode(boolean enabled) {
    if (isAutoMode()) {
      if (enabled != nightMode) {
        nightMode = enabled;

        if (isStarted() && (nightModeState & 8) == 0) {
          project.appelPCode(285);
        }

        for (NativeWindow window : windows) {
          window.setNightMode(nightMode);
        }
      }
    }
  }

  /**
   * Must run on the main thread and only once, because an existing project throws. Passing true
   * sets pendingFlags to 1, which hasPendingFlags ignores. Returns false only when the project or
   * its HTTP setup cannot be created.
   */
  public boolean startApplication(boolean waitForInit) {
    DebugAssert.checkTrue(isOnMainThread(), lookupStrings[55]);

    setState(AppState.STARTING);

    if (waitForInit) {
      pendingFlags = 1;
    }

    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
    StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build());

    Class<WDProjet> projectClass = androidApp.getProjectClass();

    if (project != null) {
      throw new IllegalStateException(BaseApplication.baseStrings[5]);
    }

    boolean success = true;

    try {
      project = projectClass.newInstance();
      // the HTTP option lives in the context; loading the table applies the project's HTTPS setting to it
      app.context.ContextRegistry.INSTANCE.contexts.put(fr.pcsoft.wdjava.core.context.WDContexteHTTP.class, new app.context.HttpContextFactory().create());
      new app.bridge.HttpXorStringTable();
    } catch (Exception e) {
      DebugAssert.logWithCause(BaseApplication.baseStrings[4], e);
      success = false;
    }

    // Runs after the project exists because it needs the project's root package. It appends a
    // static field of a class in that package to the value the constructor stored. Failures only
    // log and leave success unchanged.
    if (success &&
      (flags & 16) > 0) {
      try {
        Field runtimeSourceField = Class.forName(lookupStrings[33]).getDeclaredField(lookupStrings[35]);
        runtimeSourceField.setAccessible(true);

        String rootPackage = project.getPackageRacine();
        Class<?> packageClass = Class.forName(rootPackage + lookupStrings[53]);
        Field packageField = packageClass.getField(lookupStrings[54]);
        String newSource = runtimeSourceField.get(null).toString() + packageField.get(null).toString();

        runtimeSourceField.set(null, newSource);
      } catch (Exception e) {
        DebugAssert.logWithCause("", e);
      }
    }

    return success;
  }

  @Override
  public boolean runStartupTask() {
    try {
      ProjectLoader.initialize();
    } catch (ProjectException e) {
      WDErreurManager.fatal(e.getMessage(), new String[] { MessageFormatter.format(lookupStrings[50], new String[0]) });
    }

    boolean result = false;
    NativeWindow mainWindow = findWindow(lookupStrings[49], false);

    DebugAssert.checkNotNull(mainWindow, lookupStrings[52]);

    if (mainWindow != null) {
      BaseTask task = new WindowTask(this, mainWindow);

      try {
        task.execute();

        result = (Boolean) task.result;
      } catch (Exception e) {
        DebugAssert.logWithCause(lookupStrings[51], e);
      }
    }

    return result;
  }

  /**
   * Bit 4 works as a once-guard for calls off the main thread. A main-thread call clears it first
   * and always proceeds. A second background call returns early, and the bit stays set even when
   * no launch intent exists.
   */
  public final void launchMainActivity() {
    if (isOnMainThread()) {
      flags &= -5;
    }

    if ((flags & 4) == 4) {
      return;
    }

    flags |= 4;

    Intent intent = getPackageManagerRef().getLaunchIntentForPackage(context.getPackageName());

    if (intent == null) {
      return;
    }

    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

    ActivityProvider.startActivity(intent, context);
  }

  public boolean isRunningState() {
    // True while not started but with pending bits set; otherwise true only in the BACKGROUND
    // state.
    return !isStarted() && hasPendingFlags() ? true : state == AppState.BACKGROUND;
  }

  /**
   * On SDK levels below DEVICE_OWNER this returns true, which sends deferIntent down its
   * launch-intent branch.
   */
  public final boolean isDeviceOwner() {
    if (DeviceUtil.isSdkAtLeast(ApiLevel.DEVICE_OWNER)) {
      DevicePolicyManager policyManager = (DevicePolicyManager) context.getSystemService(lookupStrings[9]);

      return policyManager != null && policyManager.isDeviceOwnerApp(context.getPackageName());
    }

    return true;
  }

  /**
   * Always queues the intent. If pending bits are already set, an earlier deferral is in progress
   * and dispatchPending will send this intent with the rest. Otherwise it records startFlag and
   * either opens the launcher activity or starts the app in place and dispatches at once.
   */
  public final void deferIntent(int startFlag, PendingIntent intent) {
    if (pendingIntents == null) {
      pendingIntents = new LinkedList<PendingIntent>();
    }

    pendingIntents.add(intent);

    if (hasPendingFlags()) {
      return;
    }

    pendingFlags = startFlag;

    if (isDeviceOwner()) {
      Intent launchIntent = getPackageManagerRef().getLaunchIntentForPackage(getAppPackage());

      DebugAssert.checkNotNull(launchIntent, lookupStrings[82]);

      if (launchIntent != null) {
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ActivityProvider.startActivity(launchIntent, context);
      }
    } else {
      if (isLaunchInProgress()) {
        return;
      }

      if (startApplication(false)) {
        dispatchPending();
      }
    }
  }

  /**
   * Only the permissions not yet granted are collected; if all are granted, nothing happens.
   * Without runtime-permission support or with a target SDK below 23 (applicationInfo null counts
   * as 0), it throws for the first missing permission.
   */
  public final void requestPermissions(String... permissions) throws ResourceException {
    List<String> needed = new LinkedList<String>();

    String permission;
    int i;

    for (i = 0; i < permissions.length; ++i) {
      permission = permissions[i];

      if (!isPermissionGranted(permission)) {
        needed.add(permission);
      }
    }

    if (needed.isEmpty()) {
      return;
    }

    ApplicationInfo applicationInfo = DeviceUtil.isSdkAtLeast(ApiLevel.RUNTIME_PERMISSIONS) ? getApplicationInfoSafe(false) : null;

    if ((applicationInfo != null ? applicationInfo.targetSdkVersion : 0) < 23) {
      throw new ResourceException(needed.get(0));
    }

    boolean createdActivity = false;
    Activity activity = ActivityProvider.getCurrentActivity(true);

    // With no usable foreground activity, one is obtained from a static reflective method and
    // finished after the request. If that fails, the request is dropped after logging.
    if (activity == null || activity.isFinishing()) {
      createdActivity = true;

      try {
        Class<?> helperClass = Class.forName(lookupStrings[48]);
        Method method = helperClass.getDeclaredMethod("");

        activity = (Activity) method.invoke(null);
      } catch (Exception e) {
        DebugAssert.logWithCause(lookupStrings[47], e);
        return;
      }
    }

    if (requestCounter == null) {
      requestCounter = new AtomicInteger();
    }

    // Each request gets the next id from the shared counter; the first request gets 1. The task
    // receives the full permission array, not only the missing ones.
    i = requestCounter.incrementAndGet();

    BaseTask task = new PermissionRequest(this, permissions, activity, i);

    try {
      task.execute();
    } catch (Exception e) {
      // ResourceException passes through to the caller; any other failure is reported as
      // non-fatal.
      if (e instanceof ResourceException) {
        throw (ResourceException) e;
      }
      WDErreurManager.nonFatal(e);
    }

    if (createdActivity) {
      activity.finish();
    }
  }

  public static AppRuntime getInstance() {
    return instance;
  }

  // Reverses the per-character XOR applied to the stored strings
  public static String decodeString(char[] input) {
    int length = input.length;

    for (int i = 0; length > i; ++i) {
      char ch = input[i];
      int mod = i % 5;

      input[i] = (char) (ch ^ (mod != 0 ? (mod != 1 ? (mod != 2 ? (mod != 3 ? 10 : 57) : 9) : 126) : 67));
    }

    return StringDecoder.decode(input);
  }

  /**
   * Packs the request code, permission names and grant results into one broadcast sent from the
   * given activity.
   */
  public static final void broadcastPermissionResult(Activity sourceActivity, int requestCode, String[] permissions,
                                                     int[] results) {
    Intent intent = new Intent(lookupStrings[41]);

    intent.putExtra(lookupStrings[38], requestCode);
    intent.putExtra(lookupStrings[39], permissions);
    intent.putExtra(lookupStrings[40], results);

    sourceActivity.sendBroadcast(intent);
  }

  /**
   * Only a one-char value has its char XORed with 10; longer values come back unchanged as a char
   * array.
   */
  public static char[] encodeKey(String value) {
    char[] originalChars = value.toCharArray();

    if (originalChars.length == 1) {
      originalChars[0] = (char) (originalChars[0] ^ 10);
    }

    return originalChars;
  }

  public final boolean isAutoMode() {
    // True for types 2 to 7 in the low three bits. For example, state 1 gives false and state 10
    // (8 + 2) gives true.
    return (nightModeState & 7) > 1;
  }

  public final String getAppName() {
    return project != null ? context.getString(project.getIdNomApplication()) : "";
  }

  public final AssetManager getAssetManager() {
    return context.getAssets();
  }

  /**
   * Uses the provider's directory only when the named permission is granted and the provider
   * returns a directory; otherwise it uses the app cache directory.
   */
  public final File getCacheDirectory() {
    File cacheDir = null;

    if (isPermissionGranted(lookupStrings[81])) {
      cacheDir = CacheDirProvider.getInstance().getCacheDir(context);
    }

    return cacheDir == null ? context.getCacheDir() : cacheDir;
  }

  public final PackageManager getPackageManagerRef() {
    return context.getPackageManager();
  }

  public final boolean hasInitializedFlag() {
    return (flags & 1) > 0;
  }

  @TargetApi(23)
  public final boolean isLockTaskActive() {
    ActivityManager activityManager = (ActivityManager) context.getSystemService(lookupStrings[46]);

    if (activityManager == null) {
      return false;
    } else if (DeviceUtil.isSdkAtLeast(ApiLevel.RUNTIME_PERMISSIONS)) {
      return activityManager.getLockTaskModeState() != ActivityManager.LOCK_TASK_MODE_NONE;
    } else {
      return DeviceUtil.isSdkAtLeast(ApiLevel.LOCK_TASK) ? activityManager.isInLockTaskMode() : false;
    }
  }

  public final String getAppPackage() {
    return context.getPackageName();
  }

  public final void requestStartup() {
    if (canChangeState()) {
      setState(AppState.FOREGROUND);
    }
  }

  /**
   * Returns null after logging when the package cannot be found, so callers must check the result.
   */
  public final PackageInfo getPackageInfoSafe() {
    try {
      return getPackageManagerRef().getPackageInfo(context.getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
      DebugAssert.logWithCause(lookupStrings[8], e);
      return null;
    }
  }

  /**
   * Maps ids 4096 to 4111 to an action; other ids send nothing. Some ids copy the incoming data
   * Uri into a fresh intent. If there is no Uri, the original intent is reused with its action
   * replaced. Every sent broadcast carries the result code.
   */
  public final void sendSystemBroadcast(Context context, int broadcastId, int resultCode, Intent intent) {
    String action = "";
    Uri data;

    switch (broadcastId) {
      case 4096:
        action = lookupStrings[71];
        break;
      case 4097:
      case 4098:
        action = broadcastId == 4097 ? lookupStrings[74] : lookupStrings[77];

        data = intent != null ? intent.getData() : null;
        if (data != null) {
          intent = new Intent();
          intent.putExtra(lookupStrings[75], data);
        }
        break;
      case 4099:
        action = lookupStrings[58];
        break;
      case 4100:
      case 4101:
        action = broadcastId == 4100 ? lookupStrings[68] : lookupStrings[69];

        // Replaces the intent with one carrying the numeric id that ContentUris.parseId reads from
        // the Uri's last path segment.
        if (intent != null) {
          Uri contentUri = intent.getData();
          Intent intentToUse = new Intent(action);
          if (contentUri != null) {
            intentToUse.putExtra(lookupStrings[66], ContentUris.parseId(contentUri));
          }

          intent = intentToUse;
        }
        break;
      case 4102:
        action = lookupStrings[59];
        break;
      case 4103:
        action = lookupStrings[64];
        break;
      case 4104:
        action = lookupStrings[72];

        data = intent != null ? intent.getData() : null;
        if (data != null) {
          intent = new Intent();
          intent.putExtra(lookupStrings[65], data);
        }
        break;
      case 4105:
        action = lookupStrings[57];
        break;
      case 4106:
        action = lookupStrings[73];
        break;
      case 4107:
        action = lookupStrings[76];
        // This id always broadcasts through the application context, not the caller's.
        context = this.context;
        break;
      case 4108:
        action = lookupStrings[61];
        break;
      case 4109:
        action = lookupStrings[70];
        break;
      case 4110:
        action = lookupStrings[63];
        break;
      case 4111:
        action = lookupStrings[62];

        data = intent != null ? intent.getData() : null;
        if (data != null) {
          intent = new Intent();
          intent.putExtra(lookupStrings[67], data);
        }
    }

    if (!action.equals("")) {
      if (intent == null) {
        intent = new Intent(action);
      } else {
        intent.setAction(action);
      }

      intent.putExtra(lookupStrings[60], resultCode);
      context.sendBroadcast(intent);
    }
  }

  @Override
  public void onShutdown(boolean confirmed) {
    if (serviceLocal != null) {
      serviceLocal.stop();
    }

    WDTelemetrie.getInstance().stop();
    super.onShutdown(confirmed);
  }

  /**
   * Returns false when the package has no launch intent. Otherwise it adds the window name, the
   * parameter count and each parameter's string under a fixed prefix plus its index (0, 1, …).
   * FLAG_ACTIVITY_NEW_TASK is required because the activity starts from a non-activity context.
   */
  public final boolean launchWindow(NativeWindow window, WDObjet... params) {
    Intent intent = getPackageManagerRef().getLaunchIntentForPackage(context.getPackageName());

    if (intent == null) {
      return false;
    } else {
      if (window != null) {
        intent.putExtra(lookupStrings[3], window.getNomFenetre());

        int count = params.length;

        intent.putExtra(lookupStrings[4], count);

        for (int i = 0; i < count; ++i) {
          intent.putExtra(lookupStrings[2] + String.valueOf(i), params[i].getString());
        }
      }

      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      ActivityProvider.startActivity(intent, context);
      return true;
    }
  }

  /**
   * Requests GET_META_DATA only when asked, so getMetaDataString sees the metaData bundle. Returns
   * null after logging on failure.
   */
  public final ApplicationInfo getApplicationInfoSafe(boolean getMetaData) {

    PackageManager packageManager = getPackageManagerRef();

    ApplicationInfo applicationInfo;
    try {
      applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
      getMetaData ? PackageManager.GET_META_DATA : 0);
    } catch (PackageManager.NameNotFoundException exception) {
      DebugAssert.logWithCause(lookupStrings[56], exception);
      applicationInfo = null;
    }

    return applicationInfo;
  }

  /**
   * When one specific permission is missing, the requirement moves to a second permission instead,
   * and the exception names that one.
   */
  public final void ensurePermission(String permission) throws ResourceException {
    if (!isPermissionGranted(permission)) {
      if (permission.equals(lookupStrings[10])) {
        ensurePermission(lookupStrings[11]);
      } else {
        throw new ResourceException(permission);
      }
    }
  }

  public final Object getSystemServiceByName(String serviceName) {
    return context.getSystemService(serviceName);
  }

  public final String getMetaDataString(String key) {
    ApplicationInfo applicationInfo = getApplicationInfoSafe(true);

    return applicationInfo != null && applicationInfo.metaData != null ? applicationInfo.metaData.getString(key) : null;
  }

  public final boolean isPermissionGranted(String permission) {
    return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
  }

  public final boolean hasRestrictedFlag() {
    return (flags & 2) > 0;
  }

  public final boolean isBackgroundAllowed() {
    return (flags & 8) > 0;
  }

  /**
   * Synchronized so concurrent first calls create only one helper. It is built from the
   * application context and kept in the static field.
   */
  public final synchronized DatabaseHelper getSharedHelper() {
    if (sharedHelper == null) {
      sharedHelper = new DatabaseHelper(context);
    }

    return sharedHelper;
  }

  public final Resources getResourcesRef() {
    return context.getResources();
  }

  public final boolean hasPendingFlags() {
    // Tests bits 2, 4 and 8 only. For example, pendingFlags 1 gives false and 6 gives true.
    return (pendingFlags & 14) > 0;
  }
}
