package com.lanmedor.dailywatch.earn.giftbox;

import android.view.View;

import com.lanmedor.dailywatch.earn.extracoin.ExtracoinPaypalAdGateClickListener;

/**
 * PayPal gift list (see Activity_Allgift_brand); the dialog's button runs ExtracoinPaypalAdGateClickListener default.
 */
public class Activity_Allgift_paypal extends Activity_Allgift_brand {

    public Activity_Allgift_paypal() {
        super("PayPal Gift Cards");
    }

    @Override
    View.OnClickListener addButtonListener() {
        return new ExtracoinPaypalAdGateClickListener(this, 1);
    }
}
