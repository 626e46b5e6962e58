/*
 * Runs on the UI thread after a Beam push completes and closes the pushing activity with
 * RESULT_OK.
 */
package app.nfc;

import android.app.Activity;

public class FinishActivityRunnable implements Runnable {
    public final PushCompleteCallback owner;

    public FinishActivityRunnable(PushCompleteCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Skipped once the activity is finishing, so a repeated completion event neither resets
        // the result nor calls finish again.
        if (!this.owner.activity.isFinishing()) {
            this.owner.activity.setResult(Activity.RESULT_OK);
            this.owner.activity.finish();
        }
    }
}
