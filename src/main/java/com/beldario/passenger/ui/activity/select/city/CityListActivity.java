/*
 * Shows a city list fetched by the presenter, grouped and sorted by the first pinyin letter of
 * each name, with a side letter index, a floating letter header and a text filter. Picking a city
 * returns it to the caller as the "city" extra with RESULT_OK. initData builds both lists and then
 * requests cities. showCities appends the reply, sortCities assigns letters and builds the
 * distinct letter list, and updateLetterIndex creates or refreshes the index. Tapping a letter
 * scrolls the list, and scrolling updates the header and the index selection. Typing swaps the
 * full list for a search list filtered by substring.
 */
package com.beldario.passenger.ui.activity.select.city;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.CityListContract;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseActivity;
import com.beldario.passenger.base.BaseRecyclerAdapter;
import com.beldario.passenger.bean.CityBean;
import com.beldario.passenger.ui.adapter.CityAdapter;
import com.beldario.passenger.widget.decoration.ColorDividerItemDecoration;
import com.beldario.passenger.widget.view.LetterListview;

import app.util.DensityUtils;
import app.util.UserPreferences;

import app.pinyin.CityLetterComparator;
import app.pinyin.PinyinConverter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CityListActivity extends BaseActivity<CityListPresenter> implements CityListContract.View {

	@BindView(R.id.city_list_et)
	public EditText etSelect;

	@BindView(R.id.city_list_tv_city)
	public TextView tvCity;

	@BindView(R.id.city_list_tv_letter)
	public TextView tvLetter;

	@BindView(R.id.city_list_rl_container)
	public RelativeLayout rlContainer;

    @BindView(R.id.city_list_rv_city)
    public RecyclerView rvCity;

	@BindView(R.id.city_list_rv_select)
	public RecyclerView rvSelect;
    
    /**
     * Created lazily on the first non-empty load; null means the index has not been added to the
     * layout yet.
     */
    private LetterListview letterListview;
    /**
     * Distinct group letters in sorted-list order, rebuilt by each sortCities.
     */
    private List<String> letters;
    /**
     * Backing list shared with cityAdapter. It is changed in place, so the adapter sees the
     * changes after notifyDataSetChanged.
     */
    private List<CityBean> cities;
    private CityAdapter cityAdapter;
	/**
	 * Backing list shared with searchAdapter, refilled in place by filterCities.
	 */
	private List<CityBean> searchResults;
	private CityAdapter searchAdapter;
    /**
     * First visible position at the last header update; -1 means none yet, so the first scroll
     * always refreshes the header.
     */
    private int selectedPosition = -1;
    
    /**
     * Width of the letter index in dp, converted to pixels when the index is attached.
     */
    private static final int letterWidthDp = 30;
    
    @Override
    public void initViews(){
    	// The current_position_city string is a format pattern that takes the stored city name.
    	tvCity.setText(String.format(getResources().getString(R.string.current_position_city), UserPreferences.getCity()));
    }
    
    @Override
    public void initData() {
        // Both adapters must exist before the fetch, since showCities writes into cities and
        // refreshes cityAdapter.
        initCityList();
        initSearchList();
        getPresenter().fetchCities();
    }
    
    public class CityScrollListener extends RecyclerView.OnScrollListener {

		@Override
		public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The header follows the top visible row. For example, if the top row moves from
            // position 4 to a "B" city at 5, the header and index switch to "B"; while the top row
            // stays at 5, nothing is redone.
            int firstPosition = ((LinearLayoutManager) rvCity.getLayoutManager()).findFirstVisibleItemPosition();
            if (selectedPosition != firstPosition) {
            	CityBean city = cities.get(firstPosition);
                String letter = city.getLetter();
                tvLetter.setText(letter);
                letterListview.setSelected(letter);
                selectedPosition = firstPosition;
            }
		}
    }
    
	public class LetterSelectListener implements LetterListview.OnLetterChangeListener {

		@Override
		public void onLetterChanged(String letter) {
            // The adapter is asked for the first row of the letter's group; a result of -1 is
            // ignored and leaves the list where it is.
            int position = cityAdapter.getPositionForSection(letter.charAt(0));
            if (position != -1) {
                LinearLayoutManager llm = (LinearLayoutManager) rvCity.getLayoutManager();
                // Offset 0 puts the group's first city at the very top of the list instead of
                // merely bringing it into view.
                llm.scrollToPositionWithOffset(position, 0);
            }
		}
    	
    }
	
    public class CityItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {

		@Override
		public void onItemClick(View v, int pos) {
			Intent data = new Intent();
			// pos indexes the full sorted list. The cast requires CityBean to implement
			// Serializable, and the caller reads the bean back under "city".
			data.putExtra("city", (Serializable) cities.get(pos));
			setResult(Activity.RESULT_OK, data);
			finish();
		}
    	
    }
    
    private void initCityList(){
        // The scroll and letter listeners cast rvCity's layout manager to LinearLayoutManager, so
        // it must stay one.
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvCity.setLayoutManager(llm);
        rvCity.addItemDecoration(new ColorDividerItemDecoration(getContext()));
        cities = new ArrayList<>();
        cityAdapter = new CityAdapter(getContext(), cities, true);
		cityAdapter.setOnItemClickListener(new CityItemClickListener());
        rvCity.setAdapter(cityAdapter);
    }
    
    private void sortCities(){
    	// Nothing to sort for an empty list, and letters is then left as it was.
    	if(cities == null || cities.size() == 0)
    		return;

    	//拼音转换器
    	PinyinConverter converter = PinyinConverter.getInstance();
    	
    	//给地区对象设置所属字母
        for (CityBean city : cities) {
            String name = city.getName();
            if(!TextUtils.isEmpty(name)){
                // The group letter is the first pinyin character, upper-cased; anything outside
                // A-Z falls into "#". For example, a name whose pinyin starts "bei" gets "B", and
                // a name starting with a digit gets "#". Empty names keep whatever letter they
                // already had.
                String source = converter.toPinyin(name);
                String py = source.substring(0, 1);
                py = py.toUpperCase(Locale.CHINESE);
                if(py.matches("[A-Z]")){
                	city.setLetter(py);
                }else{
                	city.setLetter("#");
                }
            }
    	}

        //地区列表排序
        Collections.sort(cities, new CityLetterComparator());
        // Letters are collected in sorted order and de-duplicated, keeping first occurrences, so
        // the index follows the group order; for example A, A, B, # becomes A, B, #.
        List<String > letterMix = new ArrayList<>();
        for (int i = 0; i < cities.size(); i++) {
        	letterMix.add(cities.get(i).getLetter());
		}
        letters = new ArrayList<>();
        for (int j = 0; j < letterMix.size(); j++) {
			String ls = letterMix.get(j);
			if(!letters.contains(ls)){
				letters.add(ls);
			}
		}
    }

    private void updateLetterIndex() {
    	// With no letters the floating header is hidden instead.
    	if(letters.size() > 0){
    		// The first call builds and attaches the index and the scroll listener; later calls
    		// only replace its letters, so neither is added twice.
    		if(letterListview == null){
    			letterListview = new LetterListview(getContext());
                letterListview.setCharStr(letters.toArray(new String[letters.size()]));
                letterListview.setOnLetterChangeListener(new LetterSelectListener());
                RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                		DensityUtils.dp2px(getContext(), letterWidthDp), RelativeLayout.LayoutParams.WRAP_CONTENT);
                p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                p.addRule(RelativeLayout.CENTER_VERTICAL);
                rlContainer.addView(letterListview, p);
                rvCity.addOnScrollListener(new CityScrollListener());
    		}else{
                letterListview.updateCharStr(letters.toArray(new String[letters.size()]));
    		}
            // A refresh is needed because showCities and sortCities changed cities in place.
            cityAdapter.notifyDataSetChanged();
            // The header starts on the first group, matching a list scrolled to the top.
            tvLetter.setText(letters.get(0));
            tvLetter.setVisibility(View.VISIBLE);
    	}else{
    		tvLetter.setVisibility(View.GONE);
    	}
    }

    public class SearchResultClickListener implements BaseRecyclerAdapter.OnItemClickListener {

        @Override
        public void onItemClick(View v, int pos) {
            Intent data = new Intent();
            // Here pos indexes searchResults, not cities, which is why this listener is separate
            // from CityItemClickListener.
            data.putExtra("city", (Serializable) searchResults.get(pos));
            setResult(Activity.RESULT_OK, data);
            finish();
        }

    }

    private void initSearchList() {
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvSelect.setLayoutManager(llm);
        rvSelect.addItemDecoration(new ColorDividerItemDecoration(getContext()));
        searchResults = new ArrayList<>();
        // A separate adapter over searchResults leaves the full list and its scroll position
        // untouched while searching.
        searchAdapter = new CityAdapter(getContext(), searchResults, false);
        searchAdapter.setOnItemClickListener(new SearchResultClickListener());
        rvSelect.setAdapter(searchAdapter);
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, CityListActivity.class);
        // Request code 3 identifies this screen's result in the caller's onActivityResult.
        activity.startActivityForResult(intent, 3);
    }
    
	@OnClick(R.id.city_list_tv_cancel)
	public void onClick(){
		// Cancel finishes without setResult, so the caller receives the default RESULT_CANCELED.
		finish();
	}
	
    private void filterCities(String keyword) {
        // An empty keyword brings back the full list and hides the search list.
        if (TextUtils.isEmpty(keyword)) {
            searchResults.clear();
            rvSelect.setVisibility(View.GONE);
            rlContainer.setVisibility(View.VISIBLE);
        } else {
            // drop the results of the previous keyword before searching again
            searchResults.clear();
            // Matching is a case-sensitive substring test of each name against the keyword, run
            // over the full city list.
            for (CityBean city : cities) {
                if (city.getName().contains(keyword)) {
                    searchResults.add(city);
                }
            }
            rlContainer.setVisibility(View.GONE);
            rvSelect.setVisibility(View.VISIBLE);
            searchAdapter.notifyDataSetChanged();
        }
    }
    
	@OnTextChanged(value = R.id.city_list_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
	public void onAfterTextChanged(Editable s) {
        // This runs after every edit, so each keystroke rescans all cities.
        filterCities(s.toString());
	}

	@Override
	public void showCities(List<CityBean> cities) {
		// A null or empty reply is ignored, and any list and index already shown stay as they
		// were.
		if(cities != null && cities.size() != 0){
			// The reply is appended to the existing list rather than replacing it; letters and
			// sorting are then rebuilt over the combined list.
			this.cities.addAll(cities);
	        sortCities();
	        updateLetterIndex();
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_city_list;
	}

	@Override
	public CityListPresenter createPresenter() {
		return new CityListPresenter(this);
	}

}
