/*
 * Shows the signed-in passenger's profile as rows built from the infor_titles array, filled from
 * the static MainMenuFragment.cachedPersonalInfo and from UserPreferences. Tapping a row either
 * opens a sex or birthday picker here or opens another screen, whose results come back through
 * onActivityResult. Nickname, phone, sex and birthday edits update the cache and the matching row,
 * notify that adapter position, then call saveUserInfo, which rebuilds the whole request from the
 * rows and hands it to the presenter. Several methods address rows by fixed index, so they depend
 * on the order of the titles array.
 */
package com.beldario.passenger.ui.activity.mine.information;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;

import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseActivity;
import com.beldario.passenger.base.BaseRecyclerAdapter;
import com.beldario.passenger.bean.AdapterBean;
import com.beldario.passenger.ui.activity.mine.member.MemberCenterActivity;
import com.beldario.passenger.ui.adapter.InformationAdapter;
import com.beldario.passenger.ui.fragment.main.MainMenuFragment;
import com.beldario.passenger.widget.decoration.ColorDividerItemDecoration;

import app.util.DateUtils;
import app.util.StringUtils;
import app.util.UserPreferences;

import app.contract2.PersonalInformationContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

// 个人信息
public class PersonalInformationActivity extends BaseActivity<PersonalInformationPresenter> implements PersonalInformationContract.PersonalInformationView {
    /**
     * Assigned by the view binding class when the activity is bound, before initData builds the
     * list.
     */
    @BindView(R.id.infor_rv)
    public RecyclerView recyclerView;

    /**
     * Drives both which rows exist and the click dispatch; the switch statements match these
     * Chinese strings exactly, so a title matching no case gets a bare row that does nothing when
     * tapped.
     */
    @BindArray(R.array.infor_titles)
    public String[] titles;

    /**
     * Index 0 corresponds to stored sex value "1" and the man head icon, index 1 to "2" and the
     * woman icon.
     */
    @BindArray(R.array.infor_sex_titles)
    public String[] sexTitles;

    /**
     * Created on the first populateList call; whether it is null decides between setting up the
     * RecyclerView and only refreshing it.
     */
    private InformationAdapter adapter;

    /**
     * The same list instance is kept for the activity's life so the adapter, which received it
     * once, sees every change.
     */
    private List<AdapterBean> items;

    /**
     * Both pickers are built lazily on first show and then reused.
     */
    private TimePickerView birthdayPicker;
    private OptionsPickerView<String> sexPicker;

    /**
     * Fixed-size list view over sexTitles, created once and shared by the sex picker and its
     * listener.
     */
    private List<String> sexList;

    private static final String DATE_PATTERN = "yyyy-MM-dd";

    /**
     * Uses request code 100; because finish always sets RESULT_OK, the fragment receives OK
     * whenever this screen closes through finish, edited or not.
     */
    public static void launch(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), PersonalInformationActivity.class);
        fragment.startActivityForResult(intent, 100);
    }

    @Override
    public void initData() {
        populateList();
    }

    @Override
    public void initViews() {
        setTitle(R.string.title_personal_information);
    }

    @Override
    public void onInfoUpdated(boolean success) {

    }

    @Override
    public void onIdentityVerified(boolean success) {
        // Only a true result changes anything: the cache is marked verified and row 5 becomes
        // "已认证", which also stops that row from opening verification again, since the click
        // handler acts only on "待认证".
        if (success) {
            MainMenuFragment.cachedPersonalInfo.setIs_verify(1);
            items.get(5).setContent("已认证");
            adapter.notifyItemChanged(5);
        }
    }

    @Override
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    public PersonalInformationPresenter createPresenter() {
        return new PersonalInformationPresenter(this);
    }

    /**
     * Rebuilds every row from the current cache, reusing the list and adapter if they already
     * exist.
     */
    private void populateList() {
        if (sexList == null)
            sexList = Arrays.asList(sexTitles);

        // Clearing rather than reallocating keeps the list instance the adapter already holds.
        if (items == null) {
            items = new ArrayList<>();
        } else {
            items.clear();
        }

        // Only "1" counts as male; null, blank or any other value falls to the woman icon and "女".
        // For example "2" gives icon_head_woman and "女".
        String gender = MainMenuFragment.cachedPersonalInfo.getSex();

        for (int i = 0; i < titles.length; ++i) {
            AdapterBean bean = new AdapterBean();
            bean.setTitle(titles[i]);

            switch (titles[i]) {
                case "头像":
                    bean.setImageId(!StringUtils.isBlank(gender) && gender.equals("1") ? R.mipmap.icon_head_man : R.mipmap.icon_head_woman);
                    break;
                case "昵称":
                    bean.setContent(MainMenuFragment.cachedPersonalInfo.getNick_name());
                    break;
                case "性别":
                    bean.setContent(!StringUtils.isBlank(gender) && gender.equals("1") ? "男" : "女");
                    break;
                case "生日":
                    bean.setSubTitle("设置生日有机会获得随机福利");
                    String birthday = MainMenuFragment.cachedPersonalInfo.getBirthday();
                    // A blank birthday leaves the row's content unset, so no date is shown.
                    if (!StringUtils.isBlank(birthday))
                        bean.setContent(birthday);
                    break;
                case "电话":
                    bean.setContent(StringUtils.maskPhoneNumber(UserPreferences.getPhone()));
                    break;
                case "白银会员":
                    bean.setSubTitle("用车0次/0.00公里");
                    break;
                case "身份认证":
                    int is_verify = MainMenuFragment.cachedPersonalInfo.getIs_verify();
                    // Any non-zero value is shown as verified, not just 1.
                    if (is_verify == 0)
                        bean.setContent("待认证");
                    else
                        bean.setContent("已认证");
                    break;
            }

            items.add(bean);
        }

        // The first call sets up layout, divider and click listener; later calls only notify, so
        // the divider decoration is never added twice.
        if (adapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.addItemDecoration(new ColorDividerItemDecoration(getContext()));

            adapter = new InformationAdapter(getContext(), items);
            adapter.setOnItemClickListener(new ItemClickListener());
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancel, is ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //修改名字之后
                case 101:
                    // Request 101 returns the new nickname in the "name" extra; row 1 is the row
                    // saveUserInfo reads the nickname from.
                    if (data != null) {
                        String name = data.getStringExtra("name");
                        // 重新更新缓存
                        MainMenuFragment.cachedPersonalInfo.setNick_name(name);
                        items.get(1).setContent(name);
                        adapter.notifyItemChanged(1);

                        // Sends the full profile, not only the changed name.
                        saveUserInfo();
                    }
                    break;
                //修改手机号之后
                case 102:
                    if (data != null) {
                        String phone = data.getStringExtra("phone");
                        // 重新更新缓存
                        MainMenuFragment.cachedPersonalInfo.setPhone(phone);
                        // The row text is re-read from UserPreferences.getPhone() and masked, not
                        // taken from the returned extra.
                        items.get(3).setContent(StringUtils.maskPhoneNumber(UserPreferences.getPhone()));
                        adapter.notifyItemChanged(3);

                        saveUserInfo();
                    }
                    break;
                // Request 103 changes no row itself; the identity row only updates when the
                // presenter later calls onIdentityVerified(true).
                case 103:
                    if (data != null) {
                        String realName = data.getStringExtra("realName");
                        String idCard = data.getStringExtra("idCard");
                        getPresenter().verifyIdentity(realName, idCard);
                    }
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Dismisses open pickers before the activity is torn down.
        releasePickers();
        super.onDestroy();
    }

    /**
     * Only pickers currently showing are dismissed and dropped; a built but hidden picker keeps
     * its reference.
     */
    private void releasePickers() {
        if (birthdayPicker != null && birthdayPicker.isShowing()) {
            birthdayPicker.dismiss();
            birthdayPicker = null;
        }

        if (sexPicker != null && sexPicker.isShowing()) {
            sexPicker.dismiss();
            sexPicker = null;
        }
    }

    /**
     * Builds the request from the displayed rows each time, so every field is sent whatever was
     * edited. Row 2 text "男" gives sex "1" and any other text gives "2"; phone comes from
     * UserPreferences; a blank row 4 omits the birthday key entirely.
     */
    private void saveUserInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserPreferences.getUid());
        // 昵称
        params.put("nick_name", items.get(1).getContent());
        // 性别
        params.put("sex", items.get(2).getContent().equals("男") ? "1" : "2");
        // 电话
        params.put("phone", UserPreferences.getPhone());
        // 生日
        String birthday = items.get(4).getContent();
        if (!StringUtils.isBlank(birthday))
            params.put("birthday", birthday);
        getPresenter().updateUserInfo(params);
    }

    private void showSexPicker() {
        if (sexPicker == null) {
            sexPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // options1 is the zero-based choice, so +1 gives the stored code: 0 gives "1",
                    // 1 gives "2", matching the "1" check in populateList.
                    String value = (options1 + 1) + "";
                    MainMenuFragment.cachedPersonalInfo.setSex(value);

                    // Rows are updated before the save because saveUserInfo reads the sex from row
                    // 2's text.
                    items.get(2).setContent(sexList.get(options1));
                    adapter.notifyItemChanged(2);
                    items.get(0).setImageId(options1 == 0 ? R.mipmap.icon_head_man : R.mipmap.icon_head_woman);
                    adapter.notifyItemChanged(0);

                    // submit info.
                    saveUserInfo();
                }
            }).isDialog(false)
                    .setItemVisibleCount(5)
                    .setLineSpacingMultiplier(3.0F)
                    .isAlphaGradient(false)
                    .setTitleText(getResources().getString(R.string.select_sex))
                    .build();

            // The options are set only when the picker is created; sexList never changes
            // afterwards.
            sexPicker.setPicker(sexList);
        }

        sexPicker.show();
    }

    /**
     * The bounds are computed on every call, but only the first call, which builds the picker,
     * uses them for the range, so the upper bound stays the date of first opening.
     */
    private void showBirthdayPicker(String defaultBirthday) {
        Calendar c = DateUtils.getCalendarOf(1970, 0, 1);
        // Formatting today's date and parsing it back with the same pattern drops the time of day,
        // leaving a date-only upper bound.
        Calendar c1 = DateUtils.parseCalendar(DateUtils.getCurrentDate(DATE_PATTERN), DATE_PATTERN);

        if (birthdayPicker == null) {
            birthdayPicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The date is stored as "yyyy-MM-dd", e.g. 5 March 1990 becomes "1990-03-05",
                    // in both the cache and row 4.
                    MainMenuFragment.cachedPersonalInfo.setBirthday(DateUtils.formatDate(date, DATE_PATTERN));

                    items.get(4).setContent(DateUtils.formatDate(date, DATE_PATTERN));
                    adapter.notifyItemChanged(4);

                    // submit info.
                    saveUserInfo();
                }
            }).setRangDate(c, c1)
                    .setCyclic(true)
                    .setItemVisibleCount(5)
                    .setLineSpacingMultiplier(3.0F)
                    .isAlphaGradient(true)
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setTitleText(getResources().getString(R.string.select_birthday))
                    .build();
        }

        // With no current birthday the wheel starts at the lower bound; otherwise it starts at the
        // date parsed from the row text.
        if (StringUtils.isBlank(defaultBirthday))
            birthdayPicker.setDate(c);
        else
            birthdayPicker.setDate(DateUtils.parseCalendar(defaultBirthday, DATE_PATTERN));

        birthdayPicker.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_information;
    }

    /**
     * Dispatches taps by the tapped row's title text rather than by position.
     */
    public class ItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {

        private ItemClickListener() {
        }

        @Override
        public void onItemClick(View view, int position) {
            switch (items.get(position).getTitle()) {
                case "生日":
                    showBirthdayPicker(items.get(position).getContent());
                    break;
                case "性别":
                    showSexPicker();
                    break;
                case "昵称":
                    ModifyNameActivity.start(PersonalInformationActivity.this, items.get(position).getContent());
                    break;
                case "电话":
                    // The phone can only be changed when no order id is stored; otherwise a toast
                    // explains why.
                    String orderId = UserPreferences.getOrderId();
                    if (StringUtils.isBlank(orderId))
                        ModifyPhoneActivity.start(PersonalInformationActivity.this);
                    else
                        showToast(R.string.order_incomplete_please);
                    break;
                case "白银会员":
                    navigateTo(MemberCenterActivity.class);
                    break;
                case "身份认证":
                    // Verification opens only from the "待认证" state, so a verified row does nothing
                    // when tapped.
                    if (items.get(position).getContent().equals("待认证")) {
                        ModifyIdentityActivity.start(PersonalInformationActivity.this);
                    }
                    break;
            }
        }
    }
}
