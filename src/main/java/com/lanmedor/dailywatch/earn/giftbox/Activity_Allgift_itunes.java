package com.lanmedor.dailywatch.earn.giftbox;

import android.view.View;

import com.lanmedor.dailywatch.earn.extracoin.MultiActivityAdGateClickListener;

/**
 * iTunes gift list (see Activity_Allgift_brand); the dialog's button runs MultiActivityAdGateClickListener case 1.
 */
public class Activity_Allgift_itunes extends Activity_Allgift_brand {

    public Activity_Allgift_itunes() {
        super("iTunes Gift Cards");
    }

    @Override
    View.OnClickListener addButtonListener() {
        return new MultiActivityAdGateClickListener(this, 1);
    }
}
