/*
 * Switches a host view between loading, empty, error and no-network layouts and back to its
 * content. Each show method has the helper inflate a layout and fills in its text and icon. The
 * message states may also attach a click listener to the layout root, and only after that is the
 * layout passed to showLayout; restore calls restoreView. The helper is the sole state, and every
 * non-constructor method returns without effect when it is null.
 */
package com.drabebex.zenborn.base.ui.view.load;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabebex.baselib.utils.StringUtils;
import com.drabebex.zenborn.R;

public class VaryViewHelperController
{
	/**
	 * The View constructor always creates a new VaryViewHelper, so null here can only come from
	 * passing null to the other constructor.
	 */
	private IVaryViewHelper helper;

	public VaryViewHelperController(View view)
	{
		this(new VaryViewHelper(view));
	}

	public VaryViewHelperController(IVaryViewHelper helper)
	{
		this.helper =helper;
	}

	/**
	 * show Loading View
	 */
	public void showLoading(String msg)
	{
		if(helper ==null)
			return;

		View layout = helper.inflate(R.layout.loading);

		// When StringUtils.isEmpty(msg) holds, the loading layout keeps its own text.
		if(!StringUtils.isEmpty(msg)){
			TextView tv_info = (TextView) layout.findViewById(R.id.loading_msg);
			tv_info.setText(msg);
		}
		helper.showLayout(layout);
	}

	/**
	 * show Empty View
	 */
	public void showEmpty(String msg,View.OnClickListener listener)

	{
		if (helper == null)
		{
			return;
		}
		// R.layout.message must contain message_info, tv_reload and message_icon, or findViewById
		// returns null and the next call on it throws.
		View layout = helper.inflate(R.layout.message);
		TextView tv_info = (TextView) layout.findViewById(R.id.message_info);
		TextView tv_reload = (TextView) layout.findViewById(R.id.tv_reload);
		// Hidden for empty states; showError and showNetworkError make it visible.
		tv_reload.setVisibility(View.GONE);
		if (!StringUtils.isEmpty(msg)) {
			tv_info.setText(msg);
		} else {
			tv_info.setText("暂时没有数据哦");
		}
		ImageView image_icon = (ImageView) layout.findViewById(R.id.message_icon);
		image_icon.setImageResource(R.drawable.loading_empty);
		// Set on the layout root, so a tap anywhere on the layout fires it; a null listener leaves
		// none set here.
		if(listener!=null)layout.setOnClickListener(listener); //重新加载点击事件
		helper.showLayout(layout);
	}

	/**
	 * Differs from the other showEmpty only in taking the icon as a caller-supplied drawable
	 * resource id.
	 */
	public void showEmpty(String msg,int drawable,View.OnClickListener listener)
	{
		if (helper == null)
		{
			return;
		}
		View layout = helper.inflate(R.layout.message);
		TextView tv_info = (TextView) layout.findViewById(R.id.message_info);
		TextView tv_reload = (TextView) layout.findViewById(R.id.tv_reload);
		tv_reload.setVisibility(View.GONE);
		if (!StringUtils.isEmpty(msg)) {
			tv_info.setText(msg);
		} else {
			tv_info.setText("暂时没有数据哦");
		}
		ImageView image_icon = (ImageView) layout.findViewById(R.id.message_icon);
		image_icon.setImageResource(drawable);
		if(listener!=null)layout.setOnClickListener(listener); //重新加载点击事件
		helper.showLayout(layout);
	}

	/**
	 * 显示错误
	 */
	public void showError(String msg,View.OnClickListener listener)
	{
		if (helper == null)
		{
			return;
		}
		View layout = helper.inflate(R.layout.message);
		TextView tv_info = (TextView) layout.findViewById(R.id.message_info);
		TextView tv_reload = (TextView) layout.findViewById(R.id.tv_reload);
		tv_reload.setVisibility(View.VISIBLE);
		if (!StringUtils.isEmpty(msg)) {
			tv_info.setText(msg);
		} else {
			tv_info.setText("页面加载失败咯");
		}
		ImageView image_icon = (ImageView) layout.findViewById(R.id.message_icon);
		image_icon.setImageResource(R.drawable.loading_failure);
		if(listener!=null)layout.setOnClickListener(listener); //重新加载点击事件
		helper.showLayout(layout);
	}

	/**
	 * 显示无网络
	 */
	public void showNetworkError(View.OnClickListener listener)
	{
		if (helper == null)
		{
			return;
		}
		View layout = helper.inflate(R.layout.message);
		TextView tv_info = (TextView) layout.findViewById(R.id.message_info);
		// Fixed text, because unlike showError there is no message parameter.
		tv_info.setText("网络不给力，点击屏幕重试");
		TextView tv_reload = (TextView) layout.findViewById(R.id.tv_reload);
		tv_reload.setVisibility(View.VISIBLE);
		ImageView image_icon = (ImageView) layout.findViewById(R.id.message_icon);
		image_icon.setImageResource(R.drawable.loading_failure);
		if(listener!=null)layout.setOnClickListener(listener); //重新加载点击事件
		helper.showLayout(layout);
	}

	public void restore()
	{
		if(helper ==null)return;
		helper.restoreView();
	}
}
