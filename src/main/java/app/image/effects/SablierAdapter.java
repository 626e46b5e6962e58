/*
 * Ties a WDSablierImpl to the ActivityListener lifecycle callbacks and acts only when an activity
 * finishes; every other callback does nothing, and back presses get false.
 */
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
  /**
   * Final, so each adapter serves one sablier for its whole life.
   */
  public final WDSablierImpl sablier;

  public SablierAdapter(WDSablierImpl sablierImpl)
  {
    this.sablier = sablierImpl;
  }

  // Destroys the hourglass when the activity it belongs to finishes.
  @Override
  public void onFinish(Activity activity)
  {
    // Compared by reference, so only the finishing of the owning activity destroys the sablier;
    // finishing any other activity leaves it alone.
    if (this.sablier.ownerActivity == activity)
    	this.sablier.destroy();
  }

  @Override
  public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data)
  {
  }

  @Override
  public boolean onBackPressed()
  {
	// Returns false for every back press, whatever activity is showing.
	return false;
  }

  @Override
  public void onConfigurationChanged(Activity activity, Configuration configuration)
  {
  }

  @Override
  public void onCreate(Activity activity, Bundle savedInstanceState)
  {
  }

  @Override
  public void onDestroy(Activity activity)
  {
  }

  @Override
  public void onLowMemory(Activity activity)
  {
  }

  @Override
  public void onNewIntent(Activity activity, Intent intent)
  {
  }

  @Override
  public void onPause(Activity activity)
  {
  }

  @Override
  public void onResume(Activity activity)
  {
  }

  @Override
  public void onSaveInstanceState(Activity activity, Bundle bundle)
  {
  }

  @Override
  public void onSelectOption(Activity activity, MenuItem item)
  {
  }

  @Override
  public void onStart(Activity activity)
  {
  }

  @Override
  public void onStop(Activity activity)
  {
  }
}
