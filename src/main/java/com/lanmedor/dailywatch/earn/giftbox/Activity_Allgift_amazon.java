/*
 * Gives Activity_Allgift_brand the Amazon title and the dialog listener; the base class builds the
 * rest of the screen. Android uses the public no-argument constructor to create the activity.
 */
package com.lanmedor.dailywatch.earn.giftbox;

import android.view.View;

import com.lanmedor.dailywatch.earn.dailycheck.ActionClickListener;

/**
 * Amazon gift list (see Activity_Allgift_brand); the dialog's button runs ActionClickListener case 1.
 */
public class Activity_Allgift_amazon extends Activity_Allgift_brand {

    public Activity_Allgift_amazon() {
        super("Amazon Gift Cards");
    }

    @Override
    View.OnClickListener addButtonListener() {
        return new ActionClickListener(this, 1);
    }
}
