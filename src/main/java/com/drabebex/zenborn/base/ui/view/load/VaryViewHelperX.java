package com.drabebex.zenborn.base.ui.view.load;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class VaryViewHelperX implements IVaryViewHelper
{
	private View view;
	private IVaryViewHelper helper;

	public VaryViewHelperX(View view)
	{
		this.view = view;
		// view must already sit in a ViewGroup parent, or this cast or removeView fails.
		ViewGroup parent = (ViewGroup) view.getParent();
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		FrameLayout frameLayout = new FrameLayout(view.getContext());
		// Detach before adding to frameLayout, since Android refuses to add a child that still has
		// a parent. The wrapper takes the view's place among its siblings.
		int index = parent.indexOfChild(view);
		parent.removeView(view);
		parent.addView(frameLayout, index, lp);

		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		// overlay view stacked above the content; state layouts replace it
		View newView = new View(view.getContext());
		frameLayout.addView(view, params);
		frameLayout.addView(newView, params);
		// State layouts replace newView, never view. getView still returns the original content
		// view.
		helper = new VaryViewHelper(newView);
	}



	@Override
	public Context getContext() {
		return helper.getContext();
	}

	@Override
	public View getCurrentLayout() {
		return helper.getCurrentLayout();
	}

	@Override
	public View getView() {
		return view;
	}

	@Override
	public View inflate(int layoutId) {
		return helper.inflate(layoutId);
	}

	@Override
	public void restoreView() {
		helper.restoreView();
	}

	@Override
	public void showLayout(View view) {
		helper.showLayout(view);
	}
}
