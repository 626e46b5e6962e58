package engine.shared.base.action;

import app.runtime.AppRuntime;

public class ActionDispatcher {
  // Runs a predefined action; 1 quits the application
  public static void executeActionPredefinie(int action, Object param) {
    if (action == 1) {
      AppRuntime.instance.onShutdown(false);
    }
  }
}
