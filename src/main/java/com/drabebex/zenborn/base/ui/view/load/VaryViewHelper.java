package com.drabebex.zenborn.base.ui.view.load;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Swaps a state layout into the content view's place in its parent (same index, same
 * LayoutParams), and puts the content view back on restoreView.
 */
public class VaryViewHelper implements IVaryViewHelper
{
	private View view;
	private ViewGroup parentView;
	private int viewIndex;
	private ViewGroup.LayoutParams params;
	private View currentView;

	public VaryViewHelper(View view)
	{
		this.view = view;
	}

	// The parent is read on first use, once the view sits in its layout.
	private void init()
	{
		params = view.getLayoutParams();
		parentView = (ViewGroup) view.getParent();
		viewIndex = parentView.indexOfChild(view);
		currentView = view;
	}

	@Override
	public View getView()
	{
		return view;
	}

	@Override
	public Context getContext()
	{
		return view.getContext();
	}

	@Override
	public View getCurrentLayout()
	{
		return currentView;
	}

	@Override
	public void showLayout(View layout)
	{
		if (parentView == null)
			init();
		if (currentView == layout)
			return;
		currentView = layout;
		ViewGroup oldParent = (ViewGroup) layout.getParent();
		if (oldParent != null)
			oldParent.removeView(layout);
		parentView.removeViewAt(viewIndex);
		parentView.addView(layout, viewIndex, params);
	}

	@Override
	public View inflate(int layoutId)
	{
		return LayoutInflater.from(view.getContext()).inflate(layoutId, null);
	}

	@Override
	public void restoreView()
	{
		showLayout(view);
	}
}
