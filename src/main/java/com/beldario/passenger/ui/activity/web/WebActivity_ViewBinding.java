/*
 * Binds WebActivity's web view and progress bar fields from the layout and clears them on unbind,
 * on top of the base bindings. No listeners are set here; WebActivity installs its own clients.
 * Unbind may run only once, and a second call throws.
 */
package com.beldario.passenger.ui.activity.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity_ViewBinding;

public class WebActivity_ViewBinding extends SimpleActivity_ViewBinding
{
    /**
     * Non-null until unbind; null marks the bindings as already cleared.
     */
    private WebActivity target53;

    @UiThread
    public WebActivity_ViewBinding(WebActivity target)
    {
        // Uses the window's decor view as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind()
    {
        WebActivity target = target53;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a second unbind stops at the check above.
        target53 = null;

        target.webView = null;
        target.progressBar = null;

        super.unbind();
    }

    @UiThread
    public WebActivity_ViewBinding(WebActivity target, View source)
    {
        super(target, source);
        target53 = target;
        // Both views are required; a missing view or one of the wrong type raises an error that
        // names the field.
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.web_progressbar, "field 'progressBar'", ProgressBar.class);
    }
}
