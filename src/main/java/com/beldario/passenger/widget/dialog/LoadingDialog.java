/*
 * Modal spinner built around a bare ProgressBar in the shared dialog style, with taps outside it
 * kept from closing it. Both outcome methods only dismiss it and ignore their message.
 */
package com.beldario.passenger.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.beldario.passenger.R;

/**
 * The spinner shown while a request runs. It is shown directly, not queued through
 * DialogWindowManager, and closes when the request ends either way.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.BaseDialog);
        setContentView(new ProgressBar(context));
        setCanceledOnTouchOutside(false);
    }

    public void showSuccess(String msg) {
        dismiss();
    }

    public void showFailure(String msg) {
        dismiss();
    }
}
