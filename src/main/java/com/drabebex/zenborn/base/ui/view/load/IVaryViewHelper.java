package com.drabebex.zenborn.base.ui.view.load;

import android.content.Context;
import android.view.View;

/**
 * Contract used by VaryViewHelperController: inflate a state layout, show it in place of the
 * content view, then restoreView to bring the content back.
 */
public interface IVaryViewHelper
{

	/**
	 * 
	 * @return content view
	 */
	public View getView();
	
	/**
	 * 
	 * @return Context
	 */
	public Context getContext();
	
	/**
	 * 
	 * @return The current Layout or null
	 */
	public View getCurrentLayout();
	
	/**
	 * show Layout
	 * @param view
	 */
	public void showLayout(View view);
	
	/**
	 * inflate view
	 * @param layoutId layout id
	 * @return inflate view
	 */
	public View inflate(int layoutId);
	
	/**
	 * restore view
	 */
	public void restoreView();
}
