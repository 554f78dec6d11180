/*
 * Shows the user agreement screen. It sets up two texts whose 《…》 titles are clickable, and a list
 * of three icon items built from resource arrays. A tapped title asks AgreementPresenter to load
 * that agreement, and the presenter calls back openWebPage with the URL. Cancel opens a dialog
 * whose cancel button ends the process. Confirm needs the checkbox ticked, then saves consent,
 * initialises push and AMap privacy, and moves to SplashActivity.
 */
package com.beldario.passenger.ui.activity.agree;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.MapsInitializer;
import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseActivity;
import com.beldario.passenger.base.BaseRecyclerAdapter;
import com.beldario.passenger.base.BaseRecyclerViewHolder;
import com.beldario.passenger.bean.AdapterBean;
import com.beldario.passenger.ui.activity.splash.SplashActivity;
import com.beldario.passenger.ui.activity.web.WebActivity;
import com.beldario.passenger.widget.dialog.CommonDialog;
import com.beldario.passenger.widget.span.NoUnderlineSpan;

import app.constants.AppConstants;

import app.contract.AgreementContract;

import com.beldario.passenger.widget.dialog.base.CommonDialogListener;

import com.beldario.passenger.widget.span.LinkClickSpan;

import app.util.UserPreferences;
import app.util.ClickFilter;
import app.util.PushUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户协议
 */
public class AgreementActivity extends BaseActivity<AgreementPresenter> implements AgreementContract.View {

    /**
     * These views and the resource values below are filled by AgreementActivity_ViewBinding before
     * initData runs.
     */
    @BindView(R.id.agreement_tv_content)
    public TextView tvContent;
    @BindView(R.id.agreement_rv)
    public RecyclerView recyclerView;
    @BindView(R.id.agreement_checkbox)
    public CheckBox checkBox;
    @BindView(R.id.agreement_tv_tip)
    public TextView tvTip;

    /**
     * subTitles must have at least as many entries as titles, because initRecyclerView indexes
     * both arrays with the same i.
     */
    @BindArray(R.array.agreement_titles)
    public String[] titles;
    @BindArray(R.array.agreement_subtitles)
    public String[] subTitles;
    @BindString(R.string.agreement_content)
    public String agreementContent;
    @BindString(R.string.agreement_tip)
    public String agreementTip;

    @Override
    public int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
        // The content text is indented by StringUtils.addIndent before link spans are placed.
        // Indices are therefore found in the indented string, not the raw resource.
        setClickableText(StringUtils.addIndent(agreementContent), tvContent);
        setClickableText(agreementTip, tvTip);
        initRecyclerView();
    }

    /**
     * Called back by AgreementPresenter once a non-blank URL arrives. The same type picks the page
     * title, so the title matches the agreement that was requested.
     */
    @Override
    public void openWebPage(int type, String url) {
        WebActivity.openWebPage(this, AppConstants.getAgreementTitle(type), url);
    }

    /**
     * Builds one AdapterBean per title and shows them in a vertical list.
     */
    private void initRecyclerView() {
        List<AdapterBean> list = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            AdapterBean bean = new AdapterBean();
            bean.setTitle(titles[i]);
            bean.setSubTitle(subTitles[i]);
            // Only positions 0 to 2 get an icon; a fourth title would get image id 0.
            bean.setImageId(getItemIcon(i));
            list.add(bean);
        }
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // Nested scrolling is off, so the list does not scroll on its own and scrolling is left to
        // its parent.
        recyclerView.setNestedScrollingEnabled(false);
        AgreementItemAdapter adapter = new AgreementItemAdapter(getContext(), list);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 为书名号内的文字加入可点击链接
     */
    private void setClickableText(String src, TextView textView) {
        // The first 《 and first 》 mark the first title; the last 《 and last 》 mark the second. The
        // end index includes the 》. Example "X《A》Y《B》": index1=1, index3=4, index2=5, index4=8, so
        // the spans cover 《A》 and 《B》. With only one pair, both spans fall on the same range. The
        // text must contain at least one 《…》 pair for the indices to be valid.
        int index1, index2, index3, index4;
        index1 = src.indexOf("《");//第一个书名号开始下标
        index2 = src.lastIndexOf("《");//第二个书名号开始下标
        index3 = src.indexOf("》") + 1;//第一个书名号结束下标
        index4 = src.lastIndexOf("》") + 1;//第二个书名号结束下标
        SpannableString spannableString = new SpannableString(src);
        // NoUnderlineSpan removes the default link underline that a clickable span would otherwise
        // draw.
        spannableString.setSpan(new NoUnderlineSpan(), index1, index3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new NoUnderlineSpan(), index2, index4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // The first title loads agreement type 2 and the second loads type 1. The server request
        // goes through the presenter rather than opening a fixed URL.
        LinkClickSpan span1 = new LinkClickSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                getPresenter().loadAgreement(2);
            }
        };
        LinkClickSpan span2 = new LinkClickSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                getPresenter().loadAgreement(1);
            }
        };
        // The click spans and the orange colour spans use the same ranges as the no-underline
        // spans, so each title looks and acts as one link.
        spannableString.setSpan(span1, index1, index3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(span2, index2, index4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange_middle)), index1, index3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange_middle)), index2, index4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // A transparent highlight hides the pressed-link background. LinkMovementMethod is needed
        // for taps to reach the ClickableSpans at all.
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableString);
    }

    /**
     * 展示提示框
     */
    private void showExitDialog() {
        // Two-button dialog with left-aligned text. Cancel exits the app; confirm has an empty
        // callback, so it only returns the user to the agreement.
        CommonDialog dialog = new CommonDialog(getContext());
        dialog.setTitle(getResources().getString(R.string.tip));
        dialog.setContent(getResources().getString(R.string.agreement_please));
        dialog.setSingleButton(false);
        dialog.setContentCenter(false);
        dialog.setCancelText(getResources().getString(R.string.agreement_cancel_exit));
        dialog.setConfirmText(getResources().getString(R.string.agreement_see_agreement));
        dialog.setListener(new CommonDialogListener() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
                // Ends the whole process, since the app is not used without accepting the
                // agreement.
                System.exit(0);
            }
        });
        showDialog(dialog);
    }

    @OnClick({R.id.agreement_btn_cancel, R.id.agreement_btn_confirm})
    public void onClick(View view) {
        // Drops taps that come too soon after the previous one, so confirm cannot run its start-up
        // steps twice.
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.agreement_btn_cancel:
                showExitDialog();
                break;
            case R.id.agreement_btn_confirm:
                // Nothing is saved and the screen stays open until the checkbox is ticked.
                if (!checkBox.isChecked()) {
                    showToast(R.string.agreement_tip_please);
                    return;
                }
                //保存隐私政策协议
                UserPreferences.setAgreePrivacyAgreement(true);
                // Push and AMap privacy flags are set only after consent is stored. AMap's privacy
                // show and agree calls must run before its map services are used on later screens.
                PushUtils.initPush(getContext());
                MapsInitializer.updatePrivacyShow(getContext(), true, true);
                MapsInitializer.updatePrivacyAgree(getContext(), true);
                // finish removes this screen, so back from the splash screen does not return here.
                navigateTo(SplashActivity.class);
                finish();
                break;
        }
    }

    /**
     * Maps list position to icon. Positions 0, 1 and 2 have icons; any other gets 0.
     */
    private int getItemIcon(int i) {
        switch (i) {
            case 0:
                return R.mipmap.icon_glass_save;
            case 1:
                return R.mipmap.icon_glass_loc;
            case 2:
                return R.mipmap.icon_glass_notice;
            default:
                return 0;
        }
    }

    @Override
    public AgreementPresenter createPresenter() {
        return new AgreementPresenter(this);
    }

    /**
     * Inner adapter for the agreement list. It binds each AdapterBean's image, title and subtitle
     * into rv_item_agreement rows.
     */
    public class AgreementItemAdapter extends BaseRecyclerAdapter<AdapterBean> {

        public AgreementItemAdapter(Context context, List<AdapterBean> list) {
            super(context, list);
        }

        @Override
        public int getItemLayout(int viewType) {
            return R.layout.rv_item_agreement;
        }

        @Override
        public void convert(BaseRecyclerViewHolder holder, int position, AdapterBean data) {
            holder.setImageRes(R.id.item_agreement_iv, data.getImageId());
            holder.setText(R.id.item_agreement_tv_title, data.getTitle());
            holder.setText(R.id.item_agreement_tv_subtitle, data.getSubTitle());
        }
    }
}
