/*
 * Lets a passenger tick reasons for cancelling an order and then cancel it, paying a fee first
 * when one is due. Reason groups and their child reasons come from bound string arrays and appear
 * in a list whose groups start expanded, and tapping a child row toggles its text in
 * selectedReasons. The cancel button joins those reasons into cancelReason and asks the presenter
 * for the fee. The fee callback opens a dialog, and confirming it either cancels at once when the
 * fee is zero or opens the payment screen. confirmCancel, reached from the dialog or from the
 * presenter's bus subscription, sends the cancel, and a successful result broadcasts and closes
 * the screen.
 */
package com.beldario.passenger.ui.activity.order.cancel;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.beldario.passenger.R;
import com.beldario.passenger.app.App;
import com.beldario.passenger.base.BaseActivity;
import com.beldario.passenger.bean.CancelDescBean;
import com.beldario.passenger.bean.OrderCancelBean;
import com.beldario.passenger.ui.activity.order.payment.OrderPaymentActivity;
import com.beldario.passenger.widget.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.MapUtils;
import com.beldario.passenger.widget.dialog.base.CommonDialogListener;
import app.contract.OrderCancelContract;

public class OrderCancelActivity extends BaseActivity<OrderCancelPresenter> implements OrderCancelContract.View
{
    @BindView(R.id.order_cancel_elv)
    public ExpandableListView elv;

    @BindArray(R.array.cancel_group)
    public String[] groupStrs;

    @BindArray(R.array.cancel_child1)
    public String[] childStrs1;

    @BindArray(R.array.cancel_child2)
    public String[] childStrs2;

    @BindArray(R.array.cancel_child3)
    public String[] childStrs3;

    private String orderId;

    /**
     * Comma-joined form of selectedReasons, rebuilt on each button tap; it stays null when nothing
     * usable is ticked, so the presenter leaves the reason out of the request.
     */
    private String cancelReason;

    /**
     * Ticked reasons in the order they were tapped, matched by their text; initDescList creates it
     * empty.
     */
    private List<String> selectedReasons;

    private List<CancelDescBean> descList;

    /**
     * Fee from the last lookup, formatted with MapUtils.centToYuan for the dialog and sent as a
     * string with the cancel request; zero skips the payment step.
     */
    private int cancelFee;

    /**
     * Opens this screen for one order; the id travels in the "orderId" extra that initData reads
     * back.
     */
    public static void start(Activity activity, String orderId)
    {
        Intent intent = new Intent(activity, OrderCancelActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_order_cancel;
    }

    @Override
    public void initViews()
    {
        setTitle(R.string.title_order_cancel);
    }

    @Override
    public void initData()
    {
        orderId = getIntent().getStringExtra("orderId");
        // Relies on elv and the string arrays already being assigned by the view binding.
        initDescList();

        // 订阅 Bus
        getPresenter().subscribeBillType();
    }

    @Override
    public OrderCancelPresenter createPresenter()
    {
        return new OrderCancelPresenter(this);
    }

    @OnClick({R.id.order_cancel_btn})
    public void onClick(View view)
    {
        if (R.id.order_cancel_btn == view.getId())
        {
            // Built again on every tap, so reasons cleared since an earlier tap are not sent.
            cancelReason = null;
            if (selectedReasons != null && selectedReasons.size() > 0)
            {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < selectedReasons.size(); i++)
                {
                    stringBuilder.append(selectedReasons.get(i));
                    stringBuilder.append(",");
                }
                // With ticked reasons "A" and "B" the builder holds "A,B," and the trailing comma
                // is cut to give "A,B"; a single empty-string reason leaves only "," (length 1),
                // so cancelReason stays null.
                if (stringBuilder.length() > 1)
                {
                    cancelReason = stringBuilder.substring(0, stringBuilder.length() - 1);
                }
            }
            // Only the fee is fetched here; the cancel itself waits until onCancelFeeLoaded shows
            // the dialog and the user confirms.
            getPresenter().getCancelFee(orderId);
        }
    }

    @Override
    public void onCancelResult(boolean isSuccess)
    {
        if (isSuccess)
        {
            showToast(R.string.order_cancel_success);
            // 发送广播，通知界面
            Intent intent = new Intent();
            // Receivers registered for this action are told about the cancel; the application
            // context is used because this activity finishes right after.
            intent.setAction("com.beldario.passenger.action.OrderBroadcastReceiver");
            App.getInstance().getApplicationContext().sendBroadcast(intent);
            finish();
        }
    }

    @Override
    public void onCancelFeeLoaded(OrderCancelBean orderCancelBean)
    {
        // A null bean is ignored, so no dialog appears and nothing is cancelled.
        if (orderCancelBean != null)
        {
            cancelFee = orderCancelBean.getFee();
            showCancelDialog();
        }
    }

    @Override
    public void confirmCancel(boolean isSuccess)
    {
        if (isSuccess)
        {
            // The fee goes as its decimal string, so 0 becomes "0", along with a reason that may
            // be null.
            getPresenter().cancelOrder(orderId, cancelFee + "", cancelReason);
        }
    }

    private void initDescList()
    {
        selectedReasons = new ArrayList<>();
        descList = new ArrayList<>();
        CancelDescBean desc;
        for (int i = 0; i < groupStrs.length; i++)
        {
            desc = new CancelDescBean();
            desc.setGroupName(groupStrs[i]);
            // Group i gets child array i+1 for i from 0 to 2; any further group gets no child
            // list.
            switch (i)
            {
                case 0:
                    desc.setChildList(Arrays.asList(childStrs1));
                    break;
                case 1:
                    desc.setChildList(Arrays.asList(childStrs2));
                    break;
                case 2:
                    desc.setChildList(Arrays.asList(childStrs3));
                    break;
                default:
                    break;
            }
            descList.add(desc);
        }
        DescAdapter adapter = new DescAdapter();
        elv.setAdapter(adapter);

        // Every group starts open so all reasons show without tapping a header.
        for (int i = 0; i < adapter.getGroupCount(); i++)
        {
            elv.expandGroup(i);
        }
    }

    private void showCancelDialog()
    {
        CommonDialog dialog = new CommonDialog(getContext());
        dialog.setTitle(getResources().getString(R.string.tip));
        dialog.setContent(getResources().getString(R.string.order_cancel_fee, MapUtils.centToYuan(cancelFee)));
        dialog.setSingleButton(false);
        dialog.setContentCenter(false);
        dialog.setCancelText(getResources().getString(R.string.order_cancel_wait));
        dialog.setConfirmText(getResources().getString(R.string.order_cancel_still));
        dialog.setListener(new CommonDialogListener()
        {
            @Override
            public void onConfirm()
            {
                // With no fee the cancel is sent at once; otherwise the payment screen opens with
                // type 4 and the fee, and the cancel waits until a billType event of 4 reaches
                // subscribeBillType, which calls confirmCancel(true).
                if (cancelFee == 0)
                {
                    confirmCancel(true);
                }
                else
                {
                    OrderPaymentActivity.start(OrderCancelActivity.this, 4, cancelFee);
                }
            }

            // Dismissing keeps the order; tapping the button again fetches the fee anew.
            @Override
            public void onCancel()
            {

            }
        });
        showDialog(dialog);
    }

    /**
     * Reads descList directly and holds no data of its own, so it shows whatever initDescList
     * built.
     */
    public class DescAdapter extends BaseExpandableListAdapter
    {
        private DescAdapter()
        {
        }

        @Override
        public int getGroupCount()
        {
            return descList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition)
        {
            return descList.get(groupPosition).getChildList().size();
        }

        @Override
        public boolean hasStableIds()
        {
            // Ids are plain positions, which stay valid because descList is not changed after the
            // adapter is set.
            return true;
        }

        @Override
        public Object getGroup(int groupPosition)
        {
            return descList.get(groupPosition);
        }

        @Override
        public long getGroupId(int groupPosition)
        {
            return groupPosition;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition)
        {
            return descList.get(groupPosition).getChildList().get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition)
        {
            return childPosition;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition)
        {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
        {
            GroupViewHolder holder;
            if (null == convertView)
            {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.lv_item_desc_group, null);
                holder = new GroupViewHolder();
                holder.textView = convertView.findViewById(R.id.item_desc_tv_group);
                holder.imageView = convertView.findViewById(R.id.item_desc_iv_group);
                convertView.setTag(holder);
            }
            else
            {
                holder = (GroupViewHolder) convertView.getTag();
            }
            String name = descList.get(groupPosition).getGroupName();
            holder.textView.setText(name);
            // The arrow sits at 0 degrees while its group is open and 90 while it is closed.
            if (isExpanded)
            {
                holder.imageView.setRotation(0);
            }
            else
            {
                holder.imageView.setRotation(90);
            }
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
        {
            // UI 刷新由 checkbox 来做
            ChildViewHolder holder;
            if (null == convertView)
            {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.lv_item_desc_child, null);
                holder = new ChildViewHolder();
                holder.layout = convertView.findViewById(R.id.item_desc_ll_child);
                holder.textView = convertView.findViewById(R.id.item_desc_tv_child);
                holder.checkBox = convertView.findViewById(R.id.item_desc_checkbox_child);
                convertView.setTag(holder);
            }
            else
            {
                holder = (ChildViewHolder) convertView.getTag();
            }
            final String name = descList.get(groupPosition).getChildList().get(childPosition);
            holder.textView.setText(name);
            // Rows are recycled, so the check state is read from selectedReasons on every bind
            // instead of being left from the previous row; matching is by text, so two rows with
            // equal text show the same state.
            holder.checkBox.setChecked(selectedReasons.contains(name));

            final ChildViewHolder viewHolder = holder;
            // The listener is replaced on each bind so the captured name matches the row now
            // shown, and it updates selectedReasons and the checkbox together to keep them in
            // step.
            viewHolder.layout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (viewHolder.checkBox.isChecked())
                    {
                        selectedReasons.remove(name);
                        viewHolder.checkBox.setChecked(false);
                    }
                    else
                    {
                        selectedReasons.add(name);
                        viewHolder.checkBox.setChecked(true);
                    }
                }
            });
            return convertView;
        }

        /**
         * Holders kept in each row's tag so recycled rows skip repeated findViewById calls.
         */
        public class GroupViewHolder
        {
            private TextView textView;
            private ImageView imageView;
        }

        public class ChildViewHolder
        {
            private LinearLayout layout;
            private TextView textView;
            private CheckBox checkBox;
        }
    }
}
