/*
 * Lists the reasons for a set of requested Android permissions and asks the user to go on or
 * cancel. In initViews, buildItems turns each permission string into an AdapterBean through
 * createBean and drops repeats. The result feeds PermissionAdapter, which binds each bean's title
 * and subtitle into a row. needRequest only changes the right button's label. Both buttons dismiss
 * the dialog and then call onConfirm or onCancel on the listener held by BaseDialog.
 */
package com.beldario.passenger.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseRecyclerAdapter;
import com.beldario.passenger.base.BaseRecyclerViewHolder;
import com.beldario.passenger.bean.AdapterBean;
import com.beldario.passenger.widget.dialog.base.BaseDialog;

import app.constants.PermissionNames;

import java.util.ArrayList;
import java.util.List;

public class PermissionDialog extends BaseDialog implements View.OnClickListener {

    private String[] permissions;
    private boolean needRequest;

    private List<AdapterBean> items;

    private PermissionAdapter adapter;

    /**
     * Binds only the title and subtitle of each bean; the permission string stored as content is
     * not shown.
     */
    public class PermissionAdapter extends BaseRecyclerAdapter<AdapterBean> {

        public PermissionAdapter(Context context, List<AdapterBean> list) {
            super(context, list);
        }

        @Override
        public void convert(BaseRecyclerViewHolder holder, int position, AdapterBean item) {
            holder.setText(R.id.item_dialog_per_tv_title, item.getTitle());
            holder.setText(R.id.item_dialog_per_tv_content, item.getSubTitle());
        }

        @Override
        public int getItemLayout(int viewType) {
            return R.layout.rv_item_dialog_permission;
        }
    }

    public PermissionDialog(Context context, String[] permissions, boolean isNeedRequsetPermission) {
        super(context);
        this.permissions = permissions;
        this.needRequest = isNeedRequsetPermission;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_permission;
    }

    @Override
    public void bindData() {
    }

    @Override
    public String getTitle() {
        return PermissionDialog.class.getSimpleName();
    }

    private AdapterBean createBean(String s) {
        AdapterBean item = new AdapterBean();
        item.setContent(s);
        // The indices into PermissionNames.PERMISSIONS group related permissions under one
        // heading, such as indices 0, 1 and 7 for location. A string that matches none is compared
        // against every index up to 9, so the array must hold at least ten entries. Such a bean
        // keeps only its content and has no title.
        String[] names = PermissionNames.PERMISSIONS;
        if (s.equals(names[0])
                || s.equals(names[1])
                || s.equals(names[7])) {
            item.setTitle("定位权限");
            item.setSubTitle("用于基于您的位置确定服务城市、推荐周边司机。");
        } else if (s.equals(names[2])
                || s.equals(names[3])) {
            item.setTitle("存储权限");
            item.setSubTitle("用于存储离线地图、日志等数据。");
        } else if (s.equals(names[4])) {
            item.setTitle("设备权限");
            item.setSubTitle("用于检测您的设备、保障人车一致及账号安全。");
        } else if (s.equals(names[5])) {
            item.setTitle("录音权限");
            item.setSubTitle("用于产生纠纷时调查取证，以录音为依据，明确责任方。");
        } else if (s.equals(names[6])) {
            item.setTitle("相机权限");
            item.setSubTitle("用于拍摄照片。");
        } else if (s.equals(names[8])) {
            item.setTitle("拨打电话权限");
            item.setSubTitle("用于联系客服和司机。");
        } else if (s.equals(names[9])) {
            item.setTitle("联系人权限");
            item.setSubTitle("用于选择乘客。");
        }
        return item;
    }

    private void buildItems() {
        List<AdapterBean> temp = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            temp.add(createBean(permissions[i]));
        }
        items = new ArrayList<>();
        for (AdapterBean item : temp) {
            // contains relies on AdapterBean's equals, so that method decides which beans count as
            // repeats. The first occurrence is kept and the input order is preserved.
            if (!items.contains(item)) {
                items.add(item);
            }
        }
    }

    @Override
    public void initViews() {
        RecyclerView rv = this.findViewById(R.id.dialog_per_rv);

        Button left = ((Button) this.findViewById(R.id.dialog_per_btn_left));
        Button right = ((Button) this.findViewById(R.id.dialog_per_btn_right));

        // The left button is always cancel. The right button shows R.string.agreement_confirm when
        // needRequest is set, and R.string.setting otherwise.
        if (needRequest) {
            left.setText(R.string.cancel);
            right.setText(R.string.agreement_confirm);
        } else {
            left.setText(R.string.cancel);
            right.setText(R.string.setting);
        }

        left.setOnClickListener(this);
        right.setOnClickListener(this);

        // Items are built before the adapter is created, because the adapter is given the items
        // list directly.
        buildItems();

        rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new PermissionAdapter(getContext(), items);
        rv.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The right button always reports onConfirm, whatever label needRequest gave it; the
            // left button reports onCancel.
            case R.id.dialog_per_btn_right: {
                this.dismiss();
                if (getDialogListener() != null) {
                    getDialogListener().onConfirm();
                }
                break;
            }
            case R.id.dialog_per_btn_left: {
                this.dismiss();
                if (getDialogListener() != null) {
                    getDialogListener().onCancel();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public int getStyle() {
        return 0;
    }

    @Override
    public int getMinHeight() {
        return 400;
    }
}
