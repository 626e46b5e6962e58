package fr.pcsoft.wdjava.core.application;

import android.app.Activity;
import android.os.Bundle;

import app.activity.ActivityProvider;
import app.runtime.AppRuntime;
import app.runtime.StartupTask;

// The launcher activity: builds the project, then runs its init code and opens its first window
public abstract class WDAbstractLanceur extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ActivityProvider.setCurrentActivity(this);
		if (AppRuntime.instance.project == null) {
			AppRuntime.instance.startApplication(false);
		}
		new StartupTask(this, getIntent().getExtras(), AppRuntime.instance).execute();
	}

	// StartupTask finishes the launcher once the project has run: the launch is over
	@Override
	public void finish()
	{
		super.finish();
		AppRuntime.instance.dispatchPending();
	}
}
