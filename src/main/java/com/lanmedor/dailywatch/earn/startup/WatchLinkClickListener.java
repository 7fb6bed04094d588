/*
 * Click handler for the config dialog's rate button: it opens url in whatever app handles
 * ACTION_VIEW for it, dismisses the dialog, and finishes StartupActivity only when finishFlag
 * equals "false" ignoring case.
 */
package com.lanmedor.dailywatch.earn.startup;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class WatchLinkClickListener implements View.OnClickListener {
    public final AppConfigCallback callback;
    public final String url;
    public final Dialog dialog;
    public final String finishFlag;

    public WatchLinkClickListener(AppConfigCallback callback, String url, Dialog dialog, String finishFlag) {
        this.callback = callback;
        this.url = url;
        this.dialog = dialog;
        this.finishFlag = finishFlag;
    }

    @Override
    public final void onClick(View v) {
        Intent i = new Intent("android.intent.action.VIEW", Uri.parse(url));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        callback.activity.startActivity(i);
        dialog.dismiss();
        // Null or any other value keeps the activity open behind the opened link.
        if ("false".equalsIgnoreCase(finishFlag)) {
            callback.activity.finish();
        }
    }
}
