/*
 * A confirm dialog whose title, body text and button labels are stored by setters and applied to
 * views in bindData. initViews looks up the views from R.layout.dialog_common and registers this
 * as the click listener for both buttons. onClick dismisses the dialog and then reports confirm or
 * cancel to the listener from BaseDialog, if one is set. bindData uses the views that initViews
 * found, so initViews must have run first.
 */
package com.beldario.passenger.widget.dialog;

import android.content.Context;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.beldario.passenger.R;
import com.beldario.passenger.widget.dialog.base.BaseDialog;

import app.util.StringUtils;

public class CommonDialog extends BaseDialog implements View.OnClickListener {

    private TextView titleView;
    private TextView contentView;

    private Button confirmButton;
    private Button cancelButton;

    private View dividerLine;

    private String title;
    private String content;

    private Spanned spannedContent;

    private String confirmText;
    private String cancelText;

    private boolean singleButton = false;
    private boolean contentCenter = true;

    public CommonDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_common;
    }

    @Override
    public String getTitle() {
        // Falls back to the class's simple name when the base title is blank. This is the value
        // from super.getTitle(), not the private title field that setTitle stores.
        String title = super.getTitle();
        if (StringUtils.isBlank(title)) {
            title = CommonDialog.class.getSimpleName();
        }
        return title;
    }

    @Override
    public int getStyle() {
        return 1;
    }

    @Override
    public int getMinHeight() {
        int minHeight = super.getMinHeight();
        // Zero or negative values from the base class become 1, so a positive minimum height is
        // always returned.
        if (minHeight <= 0) {
            minHeight = 1;
        }
        return minHeight;
    }

    @Override
    public void bindData() {

        if (!StringUtils.isBlank(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (contentCenter) {
            contentView.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            contentView.setGravity(Gravity.LEFT);
        }

        // A non-blank plain string takes precedence over spannedContent. The spanned text is shown
        // only when content is blank, and the view stays hidden when both are absent.
        if (!StringUtils.isBlank(content)) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(content);
        } else {
            contentView.setVisibility(View.GONE);
            if (spannedContent != null) {
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(spannedContent);
            }
        }

        // In single-button mode the cancel button and the line separating it from confirm are both
        // removed.
        dividerLine.setVisibility(singleButton ? View.GONE : View.VISIBLE);
        cancelButton.setVisibility(singleButton ? View.GONE : View.VISIBLE);

        // A label is replaced only when a non-blank text was set; otherwise the layout's own
        // button text stays.
        if (!StringUtils.isBlank(confirmText)) {
            confirmButton.setText(confirmText);
        }
        if (!StringUtils.isBlank(cancelText)) {
            cancelButton.setText(cancelText);
        }
    }

    @Override
    public void initViews() {

        titleView = this.findViewById(R.id.dialog_tv_title);
        contentView = this.findViewById(R.id.dialog_tv_content);
        confirmButton = this.findViewById(R.id.dialog_btn_confirm);
        cancelButton = this.findViewById(R.id.dialog_btn_cancel);
        dividerLine = this.findViewById(R.id.dialog_line);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_btn_confirm: {
                // For both buttons the dialog is dismissed before the listener is told. With no
                // listener set, a click only closes the dialog.
                this.dismiss();
                if (getDialogListener() != null) {
                    getDialogListener().onConfirm();
                }
                break;
            }

            case R.id.dialog_btn_cancel: {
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

    /**
     * The setters only store values; the views change only when bindData next runs.
     */
    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setSpannedContent(Spanned spannedContent) {
        this.spannedContent = spannedContent;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentCenter(boolean contentCenter) {
        this.contentCenter = contentCenter;
    }

    public void setSingleButton(boolean singleButton) {
        this.singleButton = singleButton;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
