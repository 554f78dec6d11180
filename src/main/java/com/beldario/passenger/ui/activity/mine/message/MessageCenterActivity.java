/*
 * Shows a vertical, divided list of ten sample messages with numbered titles and subtitles that
 * are built locally. initData builds the rows and attaches the adapter, which binds each row's
 * title and subtitle. createPresenter hands the activity to a MessageCenterPresenter as its view.
 */
package com.beldario.passenger.ui.activity.mine.message;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseActivity;
import com.beldario.passenger.base.BaseRecyclerAdapter;
import com.beldario.passenger.base.BaseRecyclerViewHolder;
import com.beldario.passenger.bean.AdapterBean;
import com.beldario.passenger.widget.decoration.ColorDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import app.contract.MessageCenterContract;

/**
 * @function 消息中心
 */
public class MessageCenterActivity extends BaseActivity<MessageCenterPresenter> implements MessageCenterContract.View
{
	@BindView(R.id.center_message_rv)
	public RecyclerView recyclerView;
	
	private void setupList()
	{
		List<AdapterBean> items = new ArrayList<>();
		
		// Always ten rows, with titles and subtitles numbered 0 to 9 and no data from the
		// presenter.
		for (int i = 0; i < 10; i++)
		{
			AdapterBean item = new AdapterBean();
			item.setTitle("标题"+i);
			item.setSubTitle("副标题"+i);
			
			items.add(item);
		}
		
		LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(manager);
		// Draws a coloured divider between rows.
		recyclerView.addItemDecoration(new ColorDividerItemDecoration(getContext()));
		
		MessageCenterAdapter adapter = new MessageCenterAdapter(getContext(), items);
		recyclerView.setAdapter(adapter);
	}
	
	@Override
	public void initData()
	{
		setupList();
	}
	
	@Override
	public void initViews()
	{
		setTitle(R.string.title_center_message);
	}
	
	@Override
	public MessageCenterPresenter createPresenter()
	{
		// The activity passes itself, as MessageCenterContract.View, to the presenter.
		return new MessageCenterPresenter(this);
	}
	
	@Override
	public int getLayoutId()
	{
		return R.layout.activity_center_message;
	}
	
	public class MessageCenterAdapter extends BaseRecyclerAdapter<AdapterBean>
	{
		public MessageCenterAdapter(Context context, List<AdapterBean> items)
		{
			super(context, items);
		}
		
		@Override
		public void convert(BaseRecyclerViewHolder holder, int position, AdapterBean item)
		{
			// Each row shows only the title and subtitle from its AdapterBean.
			holder.setText(R.id.item_center_message_title, item.getTitle());
			holder.setText(R.id.item_center_message_subtitle, item.getSubTitle());
		}
		
		@Override
		public int getItemLayout(int viewType)
		{
			return R.layout.rv_item_center_message;
		}
	}
}
