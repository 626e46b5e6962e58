/*
 * Runnable that asks the object in the JSInterface's this$0 field to wrap its size to its content
 * when the task runs.
 */
package app.ui.html;

import fr.pcsoft.wdjava.ui.champs.html.WDChampHTML;

public class WrapSizeTask implements Runnable
{
	public final WDChampHTML.JSInterface jsInterface;
	
	
	
	public WrapSizeTask(final WDChampHTML.JSInterface jsInterface)
	{
		this.jsInterface = jsInterface;
	}



	@Override
	public void run()
	{
		this.jsInterface.this$0.wrapSizeToContent();
	}
}
