package com.lanmedor.dailywatch.earn.scratchwin;

import android.app.Dialog;
import android.view.View;
import android.widget.RelativeLayout;

import com.anupkumarpanwar.scratchview.ScratchView;
import com.lanmedor.dailywatch.earn.R;

/**
 * On reveal, opens the popup_notpossible dialog; clearing the card does nothing.
 */
public final class Activity_Scratch$RevealListener implements ScratchView.b {
        public final Activity_Scratch activity;


        public Activity_Scratch$RevealListener(Activity_Scratch activity) {
            this.activity = activity;
        }

        @Override
        public void onRevealed(ScratchView scratchView) {


        // A new dialog is created on every reveal.
        final Dialog ratingdialog = new Dialog(activity);

        ratingdialog.setContentView(R.layout.popup_notpossible);
        // The back key cannot cancel it, but a touch outside the dialog does.
        ratingdialog.setCancelable(false);
        ratingdialog.setCanceledOnTouchOutside(true);
        ratingdialog.show();


        RelativeLayout tryagain = ratingdialog.findViewById(R.id.tryagain);
        tryagain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ratingdialog.dismiss();
            }
        });
       }


        @Override
        public void onCleared(ScratchView scratchView) {
        }
    }
