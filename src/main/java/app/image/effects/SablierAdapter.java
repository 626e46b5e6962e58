package app.image.effects;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;

import app.widget.activity.ActivityListener;
import fr.pcsoft.wdjava.ui.utils.WDSablierImpl;

public class SablierAdapter implements ActivityListener
{
  public final WDSablierImpl sablier;

  public SablierAdapter(WDSablierImpl sablierImpl)
  {
    this.sablier = sablierImpl;
  }

  // Destroys the hourglass when the activity it belongs to finishes.
  @Override
  public void onFinish(Activity paramActivity)
  {
    if (this.sablier.d_4 == paramActivity)
    	this.sablier.destroy();
  }

  @Override
  public void onActivityResult(Activity paramActivity, int paramInt1, int paramInt2, Intent paramIntent)
  {
  }

  @Override
  public boolean onBackPressed()
  {
	return false;
  }

  @Override
  public void onConfigurationChanged(Activity paramActivity, Configuration paramConfiguration)
  {
  }

  @Override
  public void onCreate(Activity paramActivity, Bundle paramBundle)
  {
  }

  @Override
  public void onDestroy(Activity paramActivity)
  {
  }

  @Override
  public void onLowMemory(Activity paramActivity)
  {
  }

  @Override
  public void onNewIntent(Activity paramActivity, Intent paramIntent)
  {
  }

  @Override
  public void onPause(Activity paramActivity)
  {
  }

  @Override
  public void onResume(Activity paramActivity)
  {
  }

  @Override
  public void onSaveInstanceState(Activity paramActivity, Bundle paramBundle)
  {
  }

  @Override
  public void onSelectOption(Activity paramActivity, MenuItem paramMenuItem)
  {
  }

  @Override
  public void onStart(Activity paramActivity)
  {
  }

  @Override
  public void onStop(Activity paramActivity)
  {
  }
}
