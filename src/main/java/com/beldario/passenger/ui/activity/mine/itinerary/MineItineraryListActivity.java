/*
 * Shows a list of itineraries passed in by the caller and loads nothing over the network itself.
 * start puts the list in the intent as a Serializable extra. initData reads it back and hands it
 * to ItineraryAdapter in a vertical RecyclerView with gray divider spacing.
 */
package com.beldario.passenger.ui.activity.mine.itinerary;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity;
import com.beldario.passenger.bean.ItineraryBean;
import com.beldario.passenger.ui.adapter.ItineraryAdapter;
import com.beldario.passenger.widget.decoration.ColorDividerItemDecoration;

import java.io.Serializable;
import java.util.List;

public class MineItineraryListActivity extends SimpleActivity {

    private List<ItineraryBean> itineraryList;
    private ItineraryAdapter adapter;

    @BindView(R.id.list_itinerary_rv)
    public RecyclerView recyclerView;

    public static void start(Activity context, List<ItineraryBean> itineraries) {
        Intent intent = new Intent(context, MineItineraryListActivity.class);
        // The cast needs a list implementation that is Serializable, such as ArrayList, or it
        // throws ClassCastException.
        intent.putExtra("list", (Serializable) itineraries);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // A launch without the list extra gives null here, and that null goes to the adapter as it
        // is.
        itineraryList = (List<ItineraryBean>) getIntent().getSerializableExtra("list");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new ColorDividerItemDecoration(getContext(), R.color.gray_light, R.dimen.margin_small, true, true));
        adapter = new ItineraryAdapter(getContext(), itineraryList, 1);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initViews() {
        setTitle(R.string.title_mine_itinerary_list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_itinerary_list;
    }
}
