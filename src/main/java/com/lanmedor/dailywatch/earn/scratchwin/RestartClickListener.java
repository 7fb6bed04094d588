/*
 * Dialog button handler that restarts its host activity by finishing it and starting it again with
 * the intent it was launched with. kind selects how host is cast: 0 treats it as Activity_Scratch,
 * any other value as StartupActivity. If the host does not match, the ClassCastException is caught
 * and only logged, and nothing restarts.
 */
package com.lanmedor.dailywatch.earn.scratchwin;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.lanmedor.dailywatch.earn.startup.StartupActivity;

public final class RestartClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public final AppCompatActivity host;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                int DEFAULT_VALUE = Activity_Scratch.DEFAULT_VALUE;
                try {
                    ((Activity_Scratch) host).finish();
                    ((Activity_Scratch) host).startActivity(((Activity_Scratch) host).getIntent());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default: {
                int DEFAULT_VALUE = StartupActivity.DEFAULT_VALUE;
                try {
                    ((StartupActivity) host).finish();
                    ((StartupActivity) host).startActivity(((StartupActivity) host).getIntent());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }

    public RestartClickListener(AppCompatActivity AppCompatActivity, int n) {
        kind = n;
        host = AppCompatActivity;
    }
}
