/*
 * Offers an app update, then downloads and installs the package from a given URL. show resets the
 * progress to 0 and switches to the prompt state, and confirm starts FileDownloader. Its callbacks
 * switch to the progress state on start and update the bar and percentage text on progress. On
 * success or failure they dismiss the dialog, then install the file or show the message. dismiss
 * always calls dispose on the downloader first.
 */
package com.beldario.passenger.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.download.FileDownloader;
import app.download.DownloadListener;

import com.hjq.toast.ToastUtils;
import com.beldario.passenger.R;
import com.beldario.passenger.app.App;
import com.beldario.passenger.widget.dialog.base.BaseDialog;

import app.util.ApkInstaller;
import app.util.ImageLoader;

import java.io.File;

public class VersionDialog extends BaseDialog implements View.OnClickListener, DownloadListener {

    private TextView titleView;
    private TextView contentView;

    private Button confirmButton;
    private Button cancelButton;

    private View lineView;

    private TextView progressText;

    private ProgressBar progressBar;

    private boolean progressShown;

    private final String url;
    /**
     * Created with this as its listener, so its callbacks arrive at onStart, onProgress, onSuccess
     * and onFailure below.
     */
    private final FileDownloader downloader = new FileDownloader(this);

    public VersionDialog(Context context, String url) {
        super(context);
        this.url = url;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_update;
    }

    @Override
    public String getTitle() {
        return VersionDialog.class.getSimpleName();
    }

    @Override
    public int getStyle() {
        return 2;
    }

    @Override
    public void dismiss() {
        if (downloader != null) {
            downloader.dispose();
        }
        super.dismiss();
    }

    @Override
    public int getMinHeight() {
        return 500;
    }

    @Override
    public void bindData() {
    }

    @Override
    public void onStart() {
        setProgressVisible(true);
    }

    @Override
    public void onSuccess(File file) {
        // Dismissing first disposes the downloader before the downloaded file is passed to
        // ApkInstaller.
        dismiss();
        ApkInstaller.install(getContext(), file);
    }

    @Override
    public void onFailure(String message) {
        dismiss();
        ToastUtils.show(message);
    }

    @Override
    public void onProgress(int percent) {
        updateProgress(percent);
    }

    @Override
    public void initViews() {

        titleView = this.findViewById(R.id.dialog_update_tv_title);
        contentView = this.findViewById(R.id.dialog_update_tv_content);
        confirmButton = this.findViewById(R.id.dialog_update_btn_confirm);
        cancelButton = this.findViewById(R.id.dialog_update_btn_cancel);
        lineView = this.findViewById(R.id.dialog_update_line);

        progressText = this.findViewById(R.id.dialog_update_tv_progress);
        progressBar = this.findViewById(R.id.dialog_update_progressbar);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        ImageView iv = this.findViewById(R.id.dialog_update_iv);

        ImageLoader.loadResource(getContext(), R.mipmap.bg_dialog_update, iv);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.dialog_update_btn_confirm: {
                if (downloader != null) {
                    // The file is always saved as examplePassenger.apk under App.downloadPath. The
                    // confirm button stays clickable until onStart hides it.
                    downloader.downloadFile(url, App.downloadPath, "examplePassenger.apk");
                }
                break;
            }

            case R.id.dialog_update_btn_cancel: {
                this.dismiss();
                break;
            }

            default:
                break;
        }
    }

    public void updateProgress(int percent) {
        // For percent 42 the text reads 42% and the bar is set to 42.
        progressText.setText(percent + "%");
        progressBar.setProgress(percent);
    }

    @Override
    public void show() {
        super.show();
        // On the first show progressShown is still false, so setProgressVisible(false) returns at
        // once and the views keep their layout visibility. After a download has shown the progress
        // views, this call restores the prompt.
        updateProgress(0);
        setProgressVisible(false);
    }

    private void setProgressVisible(boolean isShowProgressBar) {

        // Skips the work when the requested state is already the current one.
        if (progressShown == isShowProgressBar) {
            return;
        }

        this.progressShown = isShowProgressBar;

        if (isShowProgressBar) {
            // The confirm button becomes INVISIBLE rather than GONE, so it keeps its space in the
            // layout. The cancel button stays usable during the download.
            confirmButton.setVisibility(View.INVISIBLE);
            lineView.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);

            progressText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            confirmButton.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);

            progressText.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }
}
