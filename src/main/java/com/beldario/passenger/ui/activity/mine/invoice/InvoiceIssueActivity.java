/*
 * Builds and submits the electronic invoice form for the trips picked on the itinerary screen.
 * start passes the trip count, the total price and the order ids; initViews reads them and hooks
 * the header radio group, and initData asks the presenter for the saved invoice headers. When the
 * headers arrive, or the personal/enterprise choice changes, refreshForms picks the matching
 * header and rebuilds the detail and addressee rows. The submit button checks the required rows,
 * then submitInvoice maps rows by position into request parameters. A successful submission
 * returns RESULT_OK to the caller and closes the screen.
 */
package com.beldario.passenger.ui.activity.mine.invoice;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseActivity;
import com.beldario.passenger.bean.AdapterBean;
import com.beldario.passenger.bean.InvoiceHeaderBean;
import com.beldario.passenger.ui.adapter.InvoiceAdapter;

import app.util.MapUtils;
import app.util.StringUtils;
import app.util.UserPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.contract.InvoiceIssueContract;

public class InvoiceIssueActivity extends BaseActivity<InvoiceIssuePresenter> implements InvoiceIssueContract.InvoiceIssueView {

    /**
     * Both adapters are created on the first build of their list and are only notified on later
     * rebuilds.
     */
    private InvoiceAdapter detailAdapter;
    private InvoiceAdapter addresseeAdapter;
    @BindView(R.id.invoice_issue_rv_detail)
    public RecyclerView rvDetail;
    @BindView(R.id.invoice_issue_rv_addressee)
    public RecyclerView rvAddressee;
    @BindView(R.id.invoice_issue_tv_type)
    public TextView tvType;
    @BindView(R.id.invoice_issue_rg_header)
    public RadioGroup rgHeader;
    /**
     * Rows of the two forms. Each rebuild clears and refills them in place, so the list instances
     * handed to the adapters stay the same.
     */
    private List<AdapterBean> detailItems;
    private List<AdapterBean> addresseeItems;
    /**
     * Saved headers from the server. refreshForms uses the first one whose type matches the
     * checked radio button.
     */
    private List<InvoiceHeaderBean> invoiceHeaders;
    /**
     * Order ids string from the caller, sent unchanged as order_id.
     */
    private String orderId;

    private int selectCount;
    /**
     * Total of the selected trips in the unit MapUtils.centToYuan takes; it is shown read-only in
     * detail row 3.
     */
    private int priceSum;

    /**
     * Detail rows are paired by index with detailSubtitles, so that array needs at least as many
     * entries. Indexes 0 to 4 have fixed meanings in buildDetailList and submitInvoice.
     */
    @BindArray(R.array.invoice_issue_detail_titles)
    public String[] detailTitles;
    @BindArray(R.array.invoice_issue_detail_subtitles)
    public String[] detailSubtitles;

    /**
     * Four extra rows appended only for the enterprise type, in the order address, company phone,
     * bank name and bank number.
     */
    @BindArray(R.array.invoice_issue_detail_more_titles)
    public String[] detailMoreTitles;
    @BindArray(R.array.invoice_issue_detail_more_subtitles)
    public String[] detailMoreSubtitles;

    /**
     * Addressee rows: index 0 is the phone and index 1 the email.
     */
    @BindArray(R.array.invoice_issue_addressee_titles)
    public String[] addresseeTitles;
    @BindArray(R.array.invoice_issue_addressee_subtitles)
    public String[] addresseeSubtitles;

    /**
     * Request code 2000 is the one InvoiceItineraryActivity.onActivityResult checks before it
     * refreshes its list.
     */
    public static void start(Activity activity, int selectCount, int priceSum, String orderIds) {
        Intent intent = new Intent(activity, InvoiceIssueActivity.class);
        intent.putExtra("selectCount", selectCount);
        intent.putExtra("priceSum", priceSum);
        intent.putExtra("order_id", orderIds);
        activity.startActivityForResult(intent, 2000);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_issue;
    }

    @Override
    public void onHeadersLoaded(List<InvoiceHeaderBean> invoiceHeaders) {
        // Until this arrives, refreshForms has not run and both item lists are still null, so the
        // submit button does nothing.
        this.invoiceHeaders = invoiceHeaders;
        refreshForms();
    }

    @Override
    public void initData() {
        // The forms are built only when the answer reaches onHeadersLoaded.
        getPresenter().loadHeaders();
    }

    @Override
    public void initViews() {
        setTitle(R.string.title_invoice_issue_electronic);
        Intent intent = getIntent();
        // Missing extras fall back to 0 and a null order id.
        selectCount = intent.getIntExtra("selectCount", 0);
        priceSum = intent.getIntExtra("priceSum", 0);
        orderId = intent.getStringExtra("order_id");
        // Formats the selected trip count into the type line.
        tvType.setText(getResources().getString(R.string.invoice_issue_type_content, selectCount));
        rgHeader.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Rebuilds both forms from scratch, so typed text not yet submitted is replaced by
                // the stored header values.
                refreshForms();
            }
        });
    }

    @Override
    public void onSubmitResult(boolean isSuccess) {
        if (isSuccess) {
            showToast(R.string.invoice_issue_success);
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            showToast(R.string.invoice_issue_fail);
        }
    }

    @OnClick({R.id.invoice_issue_btn})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.invoice_issue_btn) {
            // Nothing to submit before the headers have built the forms.
            if (detailItems == null) {
                return;
            }
            // A row blocks submission only if it is editable, blank and not marked optional, and
            // its subtitle becomes the toast text. Fixed rows 2 and 3 are not editable and the
            // remark row is marked optional. For example, an enterprise form with an empty bank
            // name stops here with that row's subtitle.
            for (int i = 0; i < detailItems.size(); i++) {
                AdapterBean adapterBean = detailItems.get(i);
                if (adapterBean.isEdited() && StringUtils.isBlank(adapterBean.getContent()) && !adapterBean.isSelected()) {
                    showToast(adapterBean.getSubTitle());
                    return;
                }
            }

            // addresseeItems is built in the same refreshForms call as detailItems, so it is not
            // null here.
            for (int i = 0; i < addresseeItems.size(); i++) {
                AdapterBean adapterBean = addresseeItems.get(i);
                if (adapterBean.isEdited() && StringUtils.isBlank(adapterBean.getContent()) && !adapterBean.isSelected()) {
                    showToast(adapterBean.getSubTitle());
                    return;
                }
            }

            submitInvoice();
        }
    }

    @Override
    public InvoiceIssuePresenter createPresenter() {
        return new InvoiceIssuePresenter(this);
    }

    /**
     * Rebuilds the detail rows for type 0 (personal) or 1 (enterprise), filling editable rows from
     * the header only where its value is not blank.
     */
    private void buildDetailList(InvoiceHeaderBean invoiceHeader, int type) {
        if (detailItems == null) {
            detailItems = new ArrayList<>();
        } else {
            detailItems.clear();
        }

        for (int i = 0; i < detailTitles.length; i++) {
            AdapterBean item = new AdapterBean();
            item.setTitle(detailTitles[i]);
            // Rows 2 and 3 are display only: row 2 shows its fixed subtitle text as content and
            // row 3 the formatted price, and neither gets a subtitle.
            if (i == 2 || i == 3) {
                if (i == 3) {
                    item.setContent(MapUtils.centToYuan(priceSum));
                } else {
                    item.setContent(detailSubtitles[i]);
                }
                item.setEdited(false);
            } else {
                item.setSubTitle(detailSubtitles[i]);
                item.setEdited(true);
                // The remark row (4) is optional for the check in onClick.
                item.setSelected(i == 4);
                if (invoiceHeader != null) {
                    switch (i) {
                        case 0:
                            if (!StringUtils.isBlank(invoiceHeader.getTitle())) {
                                item.setContent(invoiceHeader.getTitle());
                            }
                            break;
                        case 1:
                            if (!StringUtils.isBlank(invoiceHeader.getIdentity_code())) {
                                item.setContent(invoiceHeader.getIdentity_code());
                            }
                            break;
                        case 4:
                            if (!StringUtils.isBlank(invoiceHeader.getRemark())) {
                                item.setContent(invoiceHeader.getRemark());
                            }
                            break;
                    }
                }
            }
            // A personal form drops row 1, so its list is title, content, price and remark at
            // positions 0 to 3. An enterprise form keeps all five rows and then appends four more,
            // giving positions 0 to 8.
            if (i != 1 || type != 0) {
                detailItems.add(item);
            }
        }
        if (type == 1) {
            for (int i = 0; i < detailMoreTitles.length; i++) {
                AdapterBean item = new AdapterBean();
                item.setTitle(detailMoreTitles[i]);
                item.setSubTitle(detailMoreSubtitles[i]);
                item.setEdited(true);
                if (invoiceHeader != null) {
                    switch (i) {
                        case 0:
                            if (!StringUtils.isBlank(invoiceHeader.getAddress())) {
                                item.setContent(invoiceHeader.getAddress());
                            }
                            break;
                        case 1:
                            if (!StringUtils.isBlank(invoiceHeader.getCorp_phone())) {
                                item.setContent(invoiceHeader.getCorp_phone());
                            }
                            break;
                        case 2:
                            if (!StringUtils.isBlank(invoiceHeader.getBank_name())) {
                                item.setContent(invoiceHeader.getBank_name());
                            }
                            break;
                        case 3:
                            if (!StringUtils.isBlank(invoiceHeader.getBank_no())) {
                                item.setContent(invoiceHeader.getBank_no());
                            }
                            break;
                    }

                }
                detailItems.add(item);
            }
        }

        // The layout manager and adapter are set up once; later rebuilds reuse the cleared list
        // and only notify.
        if (detailAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            rvDetail.setLayoutManager(layoutManager);
            detailAdapter = new InvoiceAdapter(getContext(), detailItems);
            rvDetail.setAdapter(detailAdapter);
        } else {
            detailAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Both addressee rows are editable; phone and email prefill only when they are not blank.
     */
    private void buildAddresseeList(String phone, String email) {
        if (addresseeItems == null) {
            addresseeItems = new ArrayList<>();
        } else {
            addresseeItems.clear();
        }
        for (int i = 0; i < addresseeTitles.length; i++) {
            AdapterBean item = new AdapterBean();
            item.setTitle(addresseeTitles[i]);
            item.setSubTitle(addresseeSubtitles[i]);
            item.setEdited(true);
            switch (i) {
                case 0:
                    if (!StringUtils.isBlank(phone)) {
                        item.setContent(phone);
                    }
                    break;
                case 1:
                    if (!StringUtils.isBlank(email)) {
                        item.setContent(email);
                    }
                    break;
            }
            addresseeItems.add(item);
        }
        if (addresseeAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            rvAddressee.setLayoutManager(layoutManager);
            addresseeAdapter = new InvoiceAdapter(getContext(), addresseeItems);
            rvAddressee.setAdapter(addresseeAdapter);
        } else {
            addresseeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Anything but the enterprise button, including no selection (-1), counts as the personal type
     * 0.
     */
    private void refreshForms() {
        int type = rgHeader.getCheckedRadioButtonId();

        int typeId = type == R.id.invoice_issue_rb_enterprise ? 1 : 0;

        InvoiceHeaderBean invoiceHeaderBean = null;

        String phone = null;
        String email = null;
        // Takes the first header whose type equals typeId. The addressee phone and email come from
        // that same header, so with no match both forms start empty.
        if (invoiceHeaders != null && invoiceHeaders.size() > 0) {
            for (int i = 0; i < invoiceHeaders.size(); i++) {
                if (typeId == invoiceHeaders.get(i).getType()) {
                    invoiceHeaderBean = invoiceHeaders.get(i);

                    phone = invoiceHeaderBean.getPhone();
                    email = invoiceHeaderBean.getEmail();
                    break;
                }
            }
        }

        buildDetailList(invoiceHeaderBean, typeId);
        buildAddresseeList(phone, email);
    }

    /**
     * Reads the rows by the positions fixed in buildDetailList. An enterprise form sends
     * identity_code from position 1 and remark from position 4, while a personal form sends
     * content from 1 and remark from 3.
     */
    private void submitInvoice() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserPreferences.getUid());
        params.put("material", "2");//material: 2电子发票
        int type = rgHeader.getCheckedRadioButtonId() == R.id.invoice_issue_rb_enterprise ? 1 : 0;
        params.put("type", String.valueOf(type));//发票类型，type: 0个人 , type=1单位。

        params.put("title", detailItems.get(0).getContent());
        // The branch follows the radio group; since changing it rebuilds the forms, the row layout
        // here matches the checked type.
        if (rgHeader.getCheckedRadioButtonId() == R.id.invoice_issue_rb_enterprise) {
            params.put("identity_code", detailItems.get(1).getContent());
            params.put("content", detailItems.get(2).getContent());

            String remark = detailItems.get(4).getContent();
            // Remark is optional, so it is sent only when it has non-blank text.
            if (!StringUtils.isBlank(remark)) {
                params.put("remark", remark);
            }
            params.put("address", detailItems.get(5).getContent());
            params.put("corp_phone", detailItems.get(6).getContent());
            params.put("bank_name", detailItems.get(7).getContent());
            params.put("bank_no", detailItems.get(8).getContent());
        } else {
            params.put("content", detailItems.get(1).getContent());
            String remark = detailItems.get(3).getContent();
            if (!StringUtils.isBlank(remark)) {
                params.put("remark", remark);
            }
        }

        params.put("phone", addresseeItems.get(0).getContent());
        params.put("email", addresseeItems.get(1).getContent());
        params.put("order_id", orderId);

        // The presenter reports success through onSubmitResult.
        getPresenter().submitInvoice(params);
    }
}
