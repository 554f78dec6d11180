/*
 * Displays a URL passed in the launching intent inside a WebView, with a progress bar and the
 * title taken from the intent. openWebPage builds the intent; initViews installs the clients and
 * settings; initData reads the extras and loads the page. Page alerts appear in the app's own
 * dialog, and SSL errors cancel the load. The back key walks the WebView's history before closing,
 * and onDestroy tears the WebView down.
 */
package com.beldario.passenger.ui.activity.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity;
import com.beldario.passenger.widget.dialog.CommonDialog;

import app.util.LogUtils;
import app.util.StringUtils;
import app.util.SystemUtils;

import com.beldario.passenger.widget.dialog.base.CommonDialogListener;

public class WebActivity extends SimpleActivity
{
    @BindView(R.id.web_view)
    public WebView webView;

    @BindView(R.id.web_progressbar)
    public ProgressBar progressBar;

    /**
     * Shows the progress bar while a page loads and hides it when the page finishes.
     */
    private WebViewClient webViewClient = new WebViewClient()
    {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // When the url is non-blank and the WebView reports no hit-test result, the url is
            // loaded in this same WebView and true is returned. In every other case the default
            // handling decides.
            WebView.HitTestResult hitTestResult = view.getHitTestResult();
            if (!StringUtils.isBlank(url) && hitTestResult == null)
            {
                view.loadUrl(url);
                return true;
            }

            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
        {
            // https证书校验: pages with an invalid certificate are not loaded
            handler.cancel();
        }
    };

    /**
     * Feeds the load progress (0 to 100) into the progress bar; the title callback only calls
     * super.
     */
    private WebChromeClient webChromeClient = new WebChromeClient()
    {
        @Override
        public void onReceivedTitle(WebView view, String title)
        {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress)
        {
            super.onProgressChanged(view, newProgress);
            progressBar.setProgress(newProgress);
        }

        // The page's alert is shown in the app's own single-button dialog. Returning true claims
        // the alert, and result.confirm() releases the page when the button is pressed; a cancel
        // (back key or outside tap) releases it with result.cancel().
        @Override
        public boolean onJsAlert(WebView view, String url, final String message, final JsResult result)
        {
            CommonDialog commonDialog = new CommonDialog(getContext());
            commonDialog.setListener(new CommonDialogListener()
            {
                @Override
                public void onConfirm()
                {
                    result.confirm();
                }

                @Override
                public void onCancel()
                {
                    result.cancel();
                }
            });
            // Dismissing the dialog without the button also releases the page, so the script never
            // waits forever on an unanswered alert.
            commonDialog.setOnCancelListener(dialog -> result.cancel());
            commonDialog.setSingleButton(true);
            commonDialog.setContent(message);
            showDialog(commonDialog);
            return true;
        }
    };

    /**
     * The extra keys "title" and "url" must match the keys read in initData.
     */
    public static void openWebPage(Activity activity, String title, String url)
    {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @Override
    public void initData()
    {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String url = intent.getStringExtra("url");
        // A missing or blank url makes the activity finish.
        if (StringUtils.isBlank(url))
        {
            finish();
        }

        setTitle(title);
        setLeftIconVisible(true);
        webView.loadUrl(url);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void initViews()
    {
        // The clients and settings are installed here, before initData loads the page.
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);

        WebSettings settings = webView.getSettings();
        // Mixed content is allowed only when SystemUtils says so; otherwise the WebView keeps its
        // default mode.
        if (SystemUtils.shouldAllowMixedContent())
        {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Debug builds always fetch from the network. Otherwise cached copies are used whenever
        // they exist, even if expired, and the network only when there is none.
        if (LogUtils.isDebug())
        {
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else
        {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        // JavaScript and DOM storage are enabled for the loaded pages.
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        // Pinch zoom stays available, but the on-screen zoom buttons are hidden.
        settings.setDisplayZoomControls(false);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_web;
    }

    @Override
    public void onDestroy()
    {
        // The null check and the reset to null make the teardown run once; the history is cleared
        // and the view destroyed before the base onDestroy.
        if (webView != null)
        {
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The back key steps back through page history while there is any; other keys, or back
        // with no history, take the default path.
        if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK)
        {
            webView.goBack();
            return true;
        } else
        {
            return super.onKeyDown(keyCode, event);
        }
    }
}
