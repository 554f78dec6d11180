/*
 * Runs the charter-car booking screen, which opens with a start point from its caller and lets the
 * user set a start, a destination, a use time, a charter type, a vehicle class and a passenger.
 * initData fills the charter-type, vehicle-class and condition lists and attaches their adapters.
 * initViews reads the start point from the "select" bundle. onActivityResult writes back what the
 * address and passenger screens return, keyed by request code. The start fields are shared state:
 * picker results overwrite them, and both address screens are launched with their current values.
 */
package com.beldario.passenger.ui.activity.function.charter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ClickFilter;
import app.util.StringUtils;
import app.util.TimeSelectHelper;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.beldario.passenger.ui.activity.select.address.SelectAddressMapActivity;
import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseRecyclerAdapter;
import com.beldario.passenger.base.SimpleActivity;
import com.beldario.passenger.bean.AdapterBean;
import com.beldario.passenger.bean.ContactBean;
import com.beldario.passenger.bean.SearchAddressBean;
import com.hjq.toast.ToastUtils;
import com.beldario.passenger.ui.activity.select.address.SelectAddressListActivity;
import com.beldario.passenger.ui.activity.select.passenger.SelectPassengerActivity;
import com.beldario.passenger.ui.activity.select.requirement.RidingRequirementDialogActivity;
import com.beldario.passenger.ui.adapter.CharterCartypeAdapter;
import com.beldario.passenger.ui.adapter.SelectConditionAdapter;
import com.beldario.passenger.widget.view.gallery.GalleryLayoutManager;

import com.beldario.passenger.widget.view.gallery.GalleryTransformer;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class CharterCarActivity extends SimpleActivity {

    @BindView(R.id.charter_car_tv_time)
    public TextView tvTime;
    @BindView(R.id.charter_car_tv_type)
    public TextView tvType;
    @BindView(R.id.charter_car_tv_address_start)
    public TextView tvAddressStart;
    @BindView(R.id.charter_car_tv_address_end)
    public TextView tvAddressEnd;
    @BindView(R.id.charter_car_tv_price)
    public TextView tvPrice;
    @BindView(R.id.charter_car_rv_cartype)
    public RecyclerView rvCartype;
    @BindView(R.id.charter_car_rv_condition)
    public RecyclerView rvCondition;

    @BindArray(R.array.select_condition_titles)
    public String[] conditionTitles;
    @BindArray(R.array.select_cartype_titles)
    public String[] cartypeTitles;
    @BindArray(R.array.select_charter_types)
    public String[] charterTypes;

    private SelectConditionAdapter conditionAdapter;
    private CharterCartypeAdapter cartypeAdapter;
    private List<String> conditionList;
    private List<AdapterBean> cartypeBeans;
    private List<String> charterTypeList;
    private OptionsPickerView<String> typePicker;
    private ContactBean contact;//上车人信息
    private final TimeSelectHelper timePicker = new TimeSelectHelper(5, new TimeSelectListener());

    private String useTime;//用车时间

    private double startLatitude;
    private double startLongitude;
    private String startName;
    private String startAddress;
    private String startPoiId;

    /**
     * Packs the start point into a bundle under "select"; initViews reads back these same keys, so
     * renaming a key here must be matched there.
     */
    public static void start(Activity activity, double latitude, double longitude, String startName, String startAddress, String startPoiId) {
        Bundle bundle = new Bundle();
        bundle.putDouble("latitude", latitude);
        bundle.putDouble("longitude", longitude);
        bundle.putString("startName", startName);
        bundle.putString("startAddress", startAddress);
        bundle.putString("startPoiId", startPoiId);

        Intent intent = new Intent(activity, CharterCarActivity.class);
        intent.putExtra("select", bundle);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_charter_car;
    }

    @Override
    public void initData() {
        initCharterTypes();
        initCartypeList();
        initConditionList();
    }

    @Override
    public void initViews() {
        setTitle(R.string.title_charter_car);

        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("select");

        // Without the bundle there is no start point to show or to pass to the address screens, so
        // the screen closes rather than run on default values.
        if (bundle == null) {
            finish();
            return;
        }

        startLatitude = bundle.getDouble("latitude");
        startLongitude = bundle.getDouble("longitude");
        startName = bundle.getString("startName");
        startAddress = bundle.getString("startAddress");
        startPoiId = bundle.getString("startPoiId");

        // main_address_start is a format string filled with the start name, and Html.fromHtml lets
        // that resource carry markup.
        tvAddressStart.setText(Html.fromHtml(getResources().getString(R.string.main_address_start, startName)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result leaves every field as it was.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // Only the destination label changes here; no coordinates or other details of the
            // destination are kept.
            case 10:
                if (data != null) {
                    SearchAddressBean searchAddress = (SearchAddressBean) data.getSerializableExtra("searchAddress");
                    if (searchAddress != null) {
                        tvAddressEnd.setText(searchAddress.getName());
                    }
                }
                break;

            case 12://搜索出发地址
                if (data != null) {
                    SearchAddressBean start = (SearchAddressBean) data.getSerializableExtra("searchAddress");
                    if (start != null) {
                        // Replaces the whole start point, so the next map selection and
                        // destination search receive the new coordinates and names, not the ones
                        // from the launching bundle.
                        startLatitude = start.getLatitude();
                        startLongitude = start.getLongitude();

                        startName = start.getName();
                        startAddress = start.getAddress();
                        startPoiId = start.getPoiId();

                        tvAddressStart.setText(Html.fromHtml(getResources().getString(R.string.main_address_start, startName)));
                    }
                }
                break;

            case 13://上车人
                if (data != null) {
                    ContactBean contactBean = (ContactBean) data.getSerializableExtra("contact");
                    if (contactBean != null) {
                        String name = contactBean.getName();
                        // A contact with a blank name is shown by its phone number instead, e.g.
                        // name "" and a phone number put the number in the first row.
                        if (StringUtils.isBlank(name)) {
                            name = contactBean.getPhone();
                        }
                        // Row 0 is the passenger row, the same position ConditionClickListener
                        // treats as passenger selection; keeping contact lets the next selection
                        // start from this choice.
                        conditionList.set(0, name);
                        conditionAdapter.notifyItemChanged(0);
                        contact = contactBean;
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Closes an open type picker and releases the time helper before the base class tears the
        // activity down.
        dismissPicker();
        if (timePicker != null) {
            timePicker.release();
        }
        super.onDestroy();
    }

    @OnClick({R.id.charter_car_tv_time, R.id.charter_car_tv_type, R.id.charter_car_tv_address_start, R.id.charter_car_tv_address_end, R.id.charter_car_btn})
    public void onClick(View view) {
        // Rapid repeated taps are dropped before any picker or screen is opened.
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.charter_car_tv_time:
                timePicker.show(getContext(), false);
                break;
            case R.id.charter_car_tv_type:
                showCharterTypePicker();
                break;
            case R.id.charter_car_tv_address_start:
                // The constructor is given longitude before latitude in this call.
                SelectAddressMapActivity.launch(this, new SearchAddressBean(startName, startAddress, startLongitude, startLatitude, startPoiId));
                break;
            case R.id.charter_car_tv_address_end:
                SelectAddressListActivity.launch(this, startLatitude, startLongitude, "end_hailing");
                break;
            case R.id.charter_car_btn:
                ToastUtils.show(R.string.error_not_opened);
                break;
            default:
                break;
        }

    }

    private void initConditionList() {
        if (conditionList == null) {
            conditionList = new ArrayList<>();
        }
        // Starts at 1, so the first title is left out; e.g. titles {A, B, C} give the list [B, C].
        for (int i = 1; i < conditionTitles.length; i++) {
            conditionList.add(conditionTitles[i]);
        }

        // The span count equals the item count, so every condition sits in a single row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), conditionList.size());
        rvCondition.setLayoutManager(gridLayoutManager);

        //设置适配器
        conditionAdapter = new SelectConditionAdapter(getContext(), conditionList);
        conditionAdapter.setOnItemClickListener(new ConditionClickListener());
        rvCondition.setAdapter(conditionAdapter);
    }

    private void initCartypeList() {
        if (cartypeBeans == null) {
            cartypeBeans = new ArrayList<>();
        }
        Random random = new Random();
        // Builds one bean per title; getCartypeImage only maps indices 0 to 3, and any later index
        // gets image 0.
        for (int i = 0; i < cartypeTitles.length; i++) {
            AdapterBean bean = new AdapterBean();
            bean.setImageId(getCartypeImage(i));
            bean.setTitle(cartypeTitles[i]);
            // The subtitle is a random whole number from 0 to 99 as text, and
            // CartypeScrollListener shows it as the price.
            bean.setSubTitle("" + random.nextInt(100));
            cartypeBeans.add(bean);
        }

        GalleryLayoutManager galleryLayoutManager = new GalleryLayoutManager(0);
        galleryLayoutManager.attach(rvCartype, 1);
        galleryLayoutManager.setItemTransformer(new GalleryTransformer());
        galleryLayoutManager.setCallbackInFling(true);
        // Each newly selected vehicle class updates the price label.
        galleryLayoutManager.setOnItemSelectedListener(new CartypeScrollListener());

        cartypeAdapter = new CharterCartypeAdapter(getContext(), cartypeBeans);
        rvCartype.setAdapter(cartypeAdapter);
    }

    private void initCharterTypes() {
        // Arrays.asList gives a fixed-size list backed by the bound array, so the picker and its
        // select callback read the same entries.
        charterTypeList = Arrays.asList(charterTypes);
    }

    /**
     * Maps a vehicle-class index to its image; any index outside 0 to 3 returns 0.
     */
    private int getCartypeImage(int index) {
        int image = 0;
        switch (index) {
            case 0:
                image = R.mipmap.cartype_enjoy;
                break;
            case 1:
                image = R.mipmap.cartype_comfortable;
                break;
            case 2:
                image = R.mipmap.cartype_business6;
                break;
            case 3:
                image = R.mipmap.cartyoe_luxury;
                break;
        }
        return image;
    }

    private void showCharterTypePicker() {
        // The picker is built once and reused; the option list is handed to it only at build time.
        if (typePicker == null) {
            typePicker = new OptionsPickerBuilder(CharterCarActivity.this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // options1 indexes charterTypeList, the same list given to setPicker.
                    String time = charterTypeList.get(options1);
                    tvType.setText(time);
                }
            })
                    .isDialog(false)
                    .setItemVisibleCount(5)
                    .setLineSpacingMultiplier(3.0F)
                    .isAlphaGradient(false)
                    .setTitleText(getResources().getString(R.string.select_charter_type))
                    .build();
            typePicker.setPicker(charterTypeList);
        }
        typePicker.show();
    }

    private void dismissPicker() {
        // The picker is dropped only while it is showing; one that was built but is hidden stays
        // cached.
        if (typePicker != null && typePicker.isShowing()) {
            typePicker.dismiss();
            typePicker = null;
        }
    }

    public class CartypeScrollListener implements GalleryLayoutManager.OnItemSelectedListener {

        @Override
        public void onItemSelected(RecyclerView recyclerView, View item, int position) {
            // position indexes cartypeBeans, the same list the adapter displays, and its subtitle
            // fills the select_price format.
            AdapterBean bean = cartypeBeans.get(position);
            tvPrice.setText(String.format(getResources().getString(R.string.select_price), bean.getSubTitle()));
        }
    }

    public class TimeSelectListener implements TimeSelectHelper.TimeSelectCallback {

        @Override
        public void onTimeSelected(String date, String time) {
            // The time part is stored while the label shows the date part.
            useTime = time;
            tvTime.setText(date);
        }
    }

    public class ConditionClickListener implements BaseRecyclerAdapter.OnItemClickListener {

        @Override
        public void onItemClick(View view, int position) {
            // Row 0 opens passenger selection with the current contact, which is null until one
            // has been picked; row 1 opens riding requirements; any other row does nothing.
            switch (position) {
                case 0:
                    SelectPassengerActivity.startSelectPassenger(CharterCarActivity.this, contact);
                    break;
                case 1:
                    navigateTo(RidingRequirementDialogActivity.class);
                    break;
            }
        }
    }

}
