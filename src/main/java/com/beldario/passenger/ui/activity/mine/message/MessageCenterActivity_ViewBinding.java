/*
 * Fills MessageCenterActivity's one bound RecyclerView from a source view, by default the window's
 * decor view. unbind clears that field once and then hands off to the superclass.
 */
package com.beldario.passenger.ui.activity.mine.message;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity_ViewBinding;

public class MessageCenterActivity_ViewBinding extends SimpleActivity_ViewBinding
{
	private MessageCenterActivity target;
	
	@UiThread
	public MessageCenterActivity_ViewBinding(MessageCenterActivity target)
	{
		this(target, target.getWindow().getDecorView());
	}
	
	@Override
	public void unbind()
	{
		MessageCenterActivity target = this.target;
		// A second unbind finds target already null and throws.
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		
		target.recyclerView = null;
		
		super.unbind();
	}
	
	@UiThread
	public MessageCenterActivity_ViewBinding(MessageCenterActivity target, View source)
	{
		super(target, source);
		
		this.target = target;
		
		// Fails if the view is missing or not a RecyclerView, naming the field in the message.
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.center_message_rv, "field 'recyclerView'", RecyclerView.class);
	}
}
