/*
 * Builds a member centre screen with a horizontal gallery of top cards over two four-column grids
 * of benefit items, each list made from its bound string array. initData runs setupTop,
 * setupContent and setupPlus in turn. Each setup turns its titles into AdapterBean items, takes
 * each image from a position-based lookup, and then attaches a layout manager and adapter.
 * Selecting a gallery card passes its position to the content grid adapter's selectLevel, which
 * highlights a leading run of benefit items. The contentAdapter field is the only state the
 * listener shares with the rest of the activity.
 */
package com.beldario.passenger.ui.activity.mine.member;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;

import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseRecyclerAdapter;
import com.beldario.passenger.base.BaseRecyclerViewHolder;
import com.beldario.passenger.base.SimpleActivity;
import com.beldario.passenger.bean.AdapterBean;
import com.beldario.passenger.widget.decoration.MarginItemDecoration;
import com.beldario.passenger.widget.view.gallery.GalleryLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @function 会员中心
 */
public class MemberCenterActivity extends SimpleActivity
{
	@BindView(R.id.center_member_rv_top)
	public RecyclerView rvTop;
	/**
	 * 会员权益内容
	 */
	@BindView(R.id.center_member_rv_content)
	public RecyclerView rvContent;
	/**
	 * 会员权益Plus
	 */
	@BindView(R.id.center_member_rv_plus)
	public RecyclerView rvPlus;
	
	private List<AdapterBean> topItems;
	private List<AdapterBean> contentItems;
	private List<AdapterBean> plusItems;
	/**
	 * Kept as a field, unlike the plus adapter, so TopItemClickListener can reach it; it is
	 * assigned in setupContent, after setupTop has installed the listener.
	 */
	private MemberGridAdapter contentAdapter;
	
	/**
	 * The array lengths decide how many items each list gets, while the icon lookups only know
	 * fixed positions, so any extra entries get image id 0.
	 */
	@BindArray(R.array.center_member_top_titles)
	public String[] topTitles;
	@BindArray(R.array.center_member_content_titles)
	public String[] contentTitles;
	@BindArray(R.array.center_member_plus_titles)
	public String[] plusTitles;
	
	private void setupContent()
	{
		contentItems = new ArrayList<>();
		
		// Icons are chosen by index, so the order of the titles array must match the icon order in
		// getContentIconId.
		for (int i = 0; i < contentTitles.length; i++)
		{
			AdapterBean item = new AdapterBean();
			item.setImageId(getContentIconId(i));
			item.setTitle(contentTitles[i]);
			
			contentItems.add(item);
		}
		
		// Four columns per row, and nested scrolling is turned off so the grid does not take part
		// in nested scrolling with its parent.
		GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
		rvContent.setLayoutManager(manager);
		rvContent.setNestedScrollingEnabled(false);
		// Only the content grid gets the margin decoration; the plus grid is laid out without it.
		rvContent.addItemDecoration(new MarginItemDecoration(getContext()));
		
		contentAdapter = new MemberGridAdapter(getContext(), contentItems, false);
		rvContent.setAdapter(contentAdapter);
	}
	
	private void setupPlus()
	{
		plusItems = new ArrayList<>();
		
		for (int i = 0; i < plusTitles.length; i++)
		{
			AdapterBean item = new AdapterBean();
			item.setImageId(getPlusIconId(i));
			item.setTitle(plusTitles[i]);
			
			plusItems.add(item);
		}
		
		GridLayoutManager plusManager = new GridLayoutManager(getContext(), 4);
		rvPlus.setLayoutManager(plusManager);
		rvPlus.setNestedScrollingEnabled(false);
		// Passing true makes every plus title gold whatever its selected flag, so selectLevel has
		// no visible effect here.
		MemberGridAdapter plusAdapter = new MemberGridAdapter(getContext(), plusItems, true);
		rvPlus.setAdapter(plusAdapter);
	}
	
	private void setupTop()
	{
		topItems = new ArrayList<>();
		
		for (int i = 0; i < topTitles.length; i++)
		{
			AdapterBean item = new AdapterBean();
			item.setImageId(getTopBgId(i));
			item.setTitle(topTitles[i]);
			
			topItems.add(item);
		}
		
		GalleryLayoutManager manager = new GalleryLayoutManager(LinearLayoutManager.HORIZONTAL);
		manager.attach(rvTop, 0);
		// Gallery selection drives the highlight in the content grid via TopItemClickListener.
		manager.setOnItemSelectedListener(new TopItemClickListener());
		TopGalleryAdapter adapter = new TopGalleryAdapter(getContext(), topItems);
		rvTop.setAdapter(adapter);
	}
	
	@Override
	public void initData()
	{
		setupTop();
		
		setupContent();
		
		setupPlus();
	}
	
	@Override
	public void initViews()
	{
		setTitle(R.string.title_center_member);
	}
	
	@Override
	public int getLayoutId()
	{
		return R.layout.activity_center_member;
	}
	
	/**
	 * Maps an item position to its icon. Positions 4 and 5 share icon_member5, position 6 gives
	 * icon_member7, and position 8 or any other unlisted position returns 0.
	 */
	private int getContentIconId(int position)
	{
		int result = 0;
		switch (position)
		{
			case 0:
				result = R.mipmap.icon_member1;
				break;
			case 1:
				result = R.mipmap.icon_member2;
				break;
			case 2:
				result = R.mipmap.icon_member3;
				break;
			case 3:
				result = R.mipmap.icon_member4;
				break;
			case 6:
				result = R.mipmap.icon_member7;
				break;
			case 7:
				result = R.mipmap.icon_member8;
				break;
			case 4:
			case 5:
				result = R.mipmap.icon_member5;
				break;
			
			default:
				break;
		}
		return result;
	}
	
	/**
	 * Positions 0 to 3 map to the four plus icons; any other position returns 0.
	 */
	private int getPlusIconId(int position)
	{
		int result = 0;
		
		switch (position)
		{
			case 0:
				result = R.mipmap.icon_member_plus1;
				break;
			case 1:
				result = R.mipmap.icon_member_plus2;
				break;
			case 2:
				result = R.mipmap.icon_member_plus3;
				break;
			case 3:
				result = R.mipmap.icon_member_plus4;
				break;
			
			default:
				break;
		}
		
		return result;
	}
	
	/**
	 * Positions 0 to 3 map to the four card backgrounds; any other position returns 0.
	 */
	private int getTopBgId(int position)
	{
		int result = 0;
		switch (position)
		{
			case 0:
				result = R.mipmap.bg_member0;
				break;
			case 1:
				result = R.mipmap.bg_member1;
				break;
			case 2:
				result = R.mipmap.bg_member2;
				break;
			case 3:
				result = R.mipmap.bg_member3;
				break;
			
			default:
				break;
		}
		
		return result;
	}
	
	/**
	 * 会员权益网格适配器
	 */
	public class MemberGridAdapter extends BaseRecyclerAdapter<AdapterBean>
	{
		/**
		 * When true, titles are always drawn gold; when false, their colour follows the item's
		 * selected flag.
		 */
		private boolean isPlus;
		
		public MemberGridAdapter(Context context, List<AdapterBean> items, boolean isPlus)
		{
			super(context, items);
			this.isPlus = isPlus;
		}
		
		/**
		 * 选中前 (level + 1) * 2 个权益项，其余取消选中
		 */
		private void selectLevel(int level)
		{
			// Level 0 selects 2 items and level 2 selects 6. If the count exceeds the list size,
			// for example level 4 asking for 10 of 8 items, nothing is changed and the earlier
			// selection stays on screen.
			int number = level + 1;
			
			int selectedNumber = 2 * number;
			
			int itemsNumber = getItems().size();
			
			if (selectedNumber <= itemsNumber)
			{
				for (int i = 0; i < itemsNumber; i++)
				{
					if(i < selectedNumber)
					{
						getItems().get(i).setSelected(true);
					}
					else
					{
						getItems().get(i).setSelected(false);
					}
				}
				
				// Rebinds every row so convert can recolour titles from the updated selected
				// flags.
				notifyDataSetChanged();
			}
		}
		
		@Override
		public void convert(BaseRecyclerViewHolder holder, int position, AdapterBean item)
		{
			holder.setImageRes(R.id.item_member_content_iv, item.getImageId());
			TextView tvTitle = holder.getView(R.id.item_member_content_tv_title);
			tvTitle.setText(item.getTitle());
			
			if (isPlus)
			{
				tvTitle.setTextColor(getResources().getColor(R.color.gold_middle));
			}
			else
			{
				// In the ordinary grid, selected items get white titles and the rest get the light
				// slate colour.
				if (item.isSelected())
				{
					tvTitle.setTextColor(getResources().getColor(R.color.white));
				}
				else
				{
					tvTitle.setTextColor(getResources().getColor(R.color.blue_slate_light));
				}
			}
		}
		
		@Override
		public int getItemLayout(int viewType)
		{
			return R.layout.rv_item_normal_member_content;
		}
	}
	
	public class TopGalleryAdapter extends BaseRecyclerAdapter<AdapterBean>
	{
		public TopGalleryAdapter(Context context, List<AdapterBean> items)
		{
			super(context, items);
		}
		
		@Override
		public void convert(BaseRecyclerViewHolder holder, int position, AdapterBean item)
		{
			holder.setImageRes(R.id.item_member_top_iv, item.getImageId());
			holder.setText(R.id.item_member_top_tv_title, item.getTitle());
		}
		
		@Override
		public int getItemLayout(int viewType)
		{
			return R.layout.rv_item_member_top;
		}
	}
	
	public class TopItemClickListener implements GalleryLayoutManager.OnItemSelectedListener
	{
		/**
		 * A private constructor, so only the enclosing activity creates the listener.
		 */
		private TopItemClickListener()
		{
		}
		
		@Override
		public void onItemSelected(RecyclerView parent, View view, int position)
		{
			// The gallery position is used directly as the level, so card 0 highlights 2 benefits
			// and card 1 highlights 4.
			contentAdapter.selectLevel(position);
		}
	}
}
