/*
 * Fills MemberCenterActivity's bound fields. The constructor finds the three RecyclerViews in a
 * source view, which defaults to the window's decor view, and copies the three title arrays from
 * resources. unbind clears the view fields once and then hands off to the superclass.
 */
package com.beldario.passenger.ui.activity.mine.member;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity_ViewBinding;

public class MemberCenterActivity_ViewBinding extends SimpleActivity_ViewBinding
{
	private MemberCenterActivity target;
	
	@UiThread
	public MemberCenterActivity_ViewBinding(MemberCenterActivity target)
	{
		// Uses the window's decor view as the source for the view lookups.
		this(target, target.getWindow().getDecorView());
	}
	
	@Override
	public void unbind()
	{
		MemberCenterActivity target = this.target;
		// A second unbind finds target already null and throws instead of clearing again.
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		
		// Only the view references are cleared; the title arrays stay on the activity.
		target.rvTop = null;
		target.rvContent = null;
		target.rvPlus = null;
		
		super.unbind();
	}
	
	@UiThread
	public MemberCenterActivity_ViewBinding(MemberCenterActivity target, View source)
	{
		super(target, source);
		
		this.target = target;
		
		Context context = source.getContext();
		Resources resources = context.getResources();
		
		// Each lookup fails if the id is missing or has another type, and names the field in its
		// message.
		target.rvTop = Utils.findRequiredViewAsType(source, R.id.center_member_rv_top, "field 'rvTop'", RecyclerView.class);
		target.rvContent = Utils.findRequiredViewAsType(source, R.id.center_member_rv_content, "field 'rvContent'", RecyclerView.class);
		target.rvPlus = Utils.findRequiredViewAsType(source, R.id.center_member_rv_plus, "field 'rvPlus'", RecyclerView.class);
		
		// The arrays are read here, in the constructor, so they exist before initData builds the
		// lists.
		target.topTitles = resources.getStringArray(R.array.center_member_top_titles);
		target.contentTitles = resources.getStringArray(R.array.center_member_content_titles);
		target.plusTitles = resources.getStringArray(R.array.center_member_plus_titles);
	}
}
