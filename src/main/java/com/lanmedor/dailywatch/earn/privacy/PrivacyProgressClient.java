/*
 * Shows its ProgressBar while a WebView page loads and hides it when progress reaches 100. The
 * values 8 and 0 are View.GONE and View.VISIBLE, so the hidden bar takes no layout space.
 */
package com.lanmedor.dailywatch.earn.privacy;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

public final class PrivacyProgressClient extends WebChromeClient {

    public final ProgressBar progressBar;

    public PrivacyProgressClient(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final void onProgressChanged(WebView webView, int i) {
        // Progress runs from 0 to 100. Any value below 100, including the start of a new load,
        // makes the bar visible again.
        if (i == 100) {
            this.progressBar.setVisibility(8);
        } else {
            this.progressBar.setVisibility(0);
        }
    }
}
