/*
 * Presenter for the message centre that only passes its view to BaseRxPresenter and adds no
 * behaviour.
 */
package com.beldario.passenger.ui.activity.mine.message;

import com.beldario.passenger.base.BaseRxPresenter;

import app.contract.MessageCenterContract;

public class MessageCenterPresenter extends BaseRxPresenter<MessageCenterContract.View> implements MessageCenterContract.Presenter
{
	public MessageCenterPresenter(MessageCenterContract.View view)
	{
		super(view);
	}
}
