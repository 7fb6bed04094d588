package com.lanmedor.dailywatch.earn.giftbox;

import android.view.View;

/**
 * Google Play gift list (see Activity_Allgift_brand); the dialog's button runs GiftClickListener case 0.
 */
public class Activity_Allgift_googleplay extends Activity_Allgift_brand {

    public Activity_Allgift_googleplay() {
        super("Google Play Gift Cards");
    }

    @Override
    View.OnClickListener addButtonListener() {
        return new GiftClickListener(this, 0);
    }
}
