package platform.android.runtime.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

/**
 * Builds a platform AlertDialog from the parameters set on it.
 */
public class DialogBuilder {
  public final Activity activity;
  public final AlertParams params = new AlertParams();

  // What the dialog shows: a title and a list of items
  public static class AlertParams {
    public CharSequence mTitle;
    public CharSequence[] mItems;
    public DialogInterface.OnClickListener mOnClickListener;
    public boolean mCancelable;
  }

  public DialogBuilder(Activity activity) {
    this.activity = activity;
  }

  public Dialog create() {
    AlertDialog.Builder builder = new AlertDialog.Builder(activity)
      .setTitle(params.mTitle)
      .setCancelable(params.mCancelable);
    if (params.mItems != null) {
      builder.setItems(params.mItems, params.mOnClickListener);
    }
    return builder.create();
  }
}
