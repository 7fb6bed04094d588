package com.lanmedor.dailywatch.earn.giftbox;

import android.view.View;

/**
 * Paytm gift list (see Activity_Allgift_brand); the dialog's button runs GiftPaytmClickListener case 0.
 */
public class Activity_Allgift_paytm extends Activity_Allgift_brand {

    public Activity_Allgift_paytm() {
        super("Paytm Gift Cards");
    }

    @Override
    View.OnClickListener addButtonListener() {
        return new GiftPaytmClickListener(this, 0);
    }
}
