/*
 * Shows a non-cancelable dialog with an indeterminate spinner beside a message, building both
 * views in code inside onCreate. Because progressBar and messageView stay null until onCreate
 * runs, setMessage may only be called after the dialog has been created.
 */
package app.image.effects;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.codec.StringUtils;

public final class ProgressDialog extends Dialog
{
	public ProgressBar	progressBar=null;
	public TextView		messageView=null;

public ProgressDialog(Context pContext)
{
	super(pContext);
}

/**
 * Sets a message to be displayed in the dialog.
 * If the message is null or empty, it hides the TextView completely
 * and shows the progress bar.
 *
 * @param pMessage  Message to be displayed in the dialog.
 */
public final void setMessage(String pMessage)
{
	// A null or empty message hides the text and clears it, while a non-empty one shows it and
	// leaves the spinner's visibility as it was.
	if (StringUtils.isEmpty(pMessage))
	{
		messageView.setVisibility(View.GONE);
		messageView.setText("");
		progressBar.setVisibility(View.VISIBLE);
	}
	else
	{
		messageView.setText(pMessage);
		messageView.setVisibility(View.VISIBLE);
	}
}

/* (non-Javadoc)
 * @see android.app.Dialog#onCreate(android.os.Bundle)
 */
@Override
public void onCreate(Bundle savedInstanceState)
{
	super.onCreate(savedInstanceState);
	// Window features must be requested before setContentView, which is why this comes first.
	getWindow().requestFeature(Window.FEATURE_NO_TITLE);
	LinearLayout layout = new LinearLayout(getContext());
	layout.setOrientation(LinearLayout.HORIZONTAL);
	progressBar = new ProgressBar(getContext());
	progressBar.setIndeterminate(true);
	LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	layout.addView(progressBar, params);
	messageView = new TextView(getContext());
	float density = Resources.getSystem().getDisplayMetrics().density;
	// Padding is 10 dp floored to pixels, so density 1.5 gives 15 px; the outer layout below uses
	// 15 dp, which is 22 px at that density.
	messageView.setPadding((int)Math.floor(10*density), 0, 0, 0);
	messageView.setGravity(Gravity.CENTER);
	params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
	layout.addView(messageView, params);
	int p = (int)Math.floor(15*density);
	layout.setPadding(p, p, p, p);
	setCancelable(false);
	setContentView(layout);
}
}
