package fr.pcsoft.wdjava.core.application;

import android.app.Application;
import android.content.Intent;

import app.codec.HandlerRegistry;
import app.dialog.DialogHandler;
import app.runtime.AppRuntime;

import fr.pcsoft.wdjava.ui.dialogue.WDMsgBoxManagerImpl;
import fr.pcsoft.wdjava.ui.utils.WDSablierImpl;

import lombok.SneakyThrows;

// The application: builds the runtime when the process starts
public class WDAndroidApp extends Application
{
	@Override
	public void onCreate()
	{
		super.onCreate();
		new AppRuntime(this);
		DialogHandler.instance = new WDMsgBoxManagerImpl();
		HandlerRegistry.handler = new WDSablierImpl();
	}

	// The project class: the launcher activity is nested in it
	@SuppressWarnings("unchecked")
	@SneakyThrows
	public Class<WDProjet> getProjectClass()
	{
		Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
		return (Class<WDProjet>) Class.forName(launch.getComponent().getClassName()).getEnclosingClass();
	}
}
