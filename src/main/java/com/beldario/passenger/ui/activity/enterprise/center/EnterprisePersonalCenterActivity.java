/*
 * Shows the enterprise member's personal page: a header filled from values stored in
 * UserPreferences and a list of label and value rows. The values come from an
 * EnterprisePersonalInfoBean that start() places in the intent. initData() pairs each resource
 * title with one bean field by index, and EnterprisePersonalAdapter writes the two strings into
 * each row. ColorDividerItemDecoration draws the separators between rows.
 */
package com.beldario.passenger.ui.activity.enterprise.center;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;

import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseRecyclerAdapter;
import com.beldario.passenger.base.BaseRecyclerViewHolder;
import com.beldario.passenger.base.SimpleActivity;
import com.beldario.passenger.bean.AdapterBean;
import com.beldario.passenger.bean.EnterprisePersonalInfoBean;
import com.beldario.passenger.widget.decoration.ColorDividerItemDecoration;

import app.util.StringUtils;
import app.util.UserPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业用户个人中心
 */
public class EnterprisePersonalCenterActivity extends SimpleActivity {

    @BindView(R.id.enterprise_personal_center_iv_head)
    public ImageView ivHead;
    @BindView(R.id.enterprise_personal_center_tv_user_name)
    public TextView tvUserName;
    @BindView(R.id.enterprise_personal_center_tv_user_phone)
    public TextView tvUserPhone;
    @BindView(R.id.enterprise_personal_center_rv)
    public RecyclerView recyclerView;

    /**
     * Row labels. Entry i is paired with the bean field chosen for index i in initData, so the
     * order of the resource entries must match that switch.
     */
    @BindArray(R.array.enterprise_personal_titles)
    public String[] titles;

    private EnterprisePersonalAdapter adapter;
    private List<AdapterBean> items;

    /**
     * The extra key here must match the one initData uses to read the bean back.
     */
    public static void start(Activity activity, EnterprisePersonalInfoBean bean) {
        Intent intent = new Intent(activity, EnterprisePersonalCenterActivity.class);
        intent.putExtra("enterprisePersonalInfoBean", bean);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        // The bean must be in the intent, because its getters are called with no null check.
        EnterprisePersonalInfoBean bean = (EnterprisePersonalInfoBean) getIntent().
                getSerializableExtra("enterprisePersonalInfoBean");
        items = new ArrayList<>();
        // Indexes 0 to 3 take getCorp_name, getAdd_corp_at, getIdentify and getBalance. A title
        // past index 3 still gets a row, but its subtitle is never set.
        for (int i = 0; i < titles.length; i++) {
            AdapterBean item = new AdapterBean();
            item.setTitle(titles[i]);
            switch (i) {
                case 0:
                    item.setSubTitle(bean.getCorp_name());
                    break;
                case 1:
                    item.setSubTitle(bean.getAdd_corp_at());
                    break;
                case 2:
                    item.setSubTitle(bean.getIdentify());
                    break;
                case 3:
                    // Concatenating with an empty string turns the balance into text for the row.
                    item.setSubTitle("" + bean.getBalance());
                    break;
                default:
                    break;
            }
            items.add(item);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new ColorDividerItemDecoration(getContext()));
        adapter = new EnterprisePersonalAdapter(getContext(), items);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initViews() {
        setTitle(R.string.title_enterprise_personal_center);
        String sex = UserPreferences.getSex();
        // Only the exact value "1" picks the male icon. A blank or any other value falls through
        // to the female icon.
        if (!StringUtils.isBlank(sex) && sex.equals("1")) {
            ivHead.setImageResource(R.mipmap.icon_head_enterprise_man);
        } else {
            ivHead.setImageResource(R.mipmap.icon_head_enterprise_woman);
        }
        tvUserName.setText(UserPreferences.getName());
        // The stored phone number is passed through maskPhoneNumber before it is shown.
        tvUserPhone.setText(StringUtils.maskPhoneNumber(UserPreferences.getPhone()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprise_personal_center;
    }

    public class EnterprisePersonalAdapter extends BaseRecyclerAdapter<AdapterBean> {

        public EnterprisePersonalAdapter(Context context, List<AdapterBean> items) {
            super(context, items);
        }

        @Override
        public int getItemLayout(int viewType) {
            return R.layout.rv_item_enterprise_personal;
        }

        @Override
        public void convert(BaseRecyclerViewHolder holder, int position, AdapterBean item) {
            // The adapter holds no logic of its own and shows each row's title and subtitle
            // exactly as initData set them.
            holder.setText(R.id.item_enterprise_personal_tv_title, item.getTitle());
            holder.setText(R.id.item_enterprise_personal_tv_subtitle, item.getSubTitle());
        }
    }
}
