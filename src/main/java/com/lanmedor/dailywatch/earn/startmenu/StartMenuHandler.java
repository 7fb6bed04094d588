package com.lanmedor.dailywatch.earn.startmenu;

import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.model.VideoColumname;
import com.google.common.base.Predicate;

import java.util.ArrayList;

// Shared implementation of several small callbacks; StartActivity's share result uses KIND_0
public final class StartMenuHandler implements ActivityResultCallback<ActivityResult>, Predicate<Object> {
    /**
     * The four shared instances differ only in type, which none of the kept members reads.
     */
    public static final StartMenuHandler KIND_0 = new StartMenuHandler(0);
    public static final StartMenuHandler KIND_1 = new StartMenuHandler(1);
    public static final StartMenuHandler KIND_2 = new StartMenuHandler(2);
    public static final StartMenuHandler KIND_3 = new StartMenuHandler(3);
    public final int type;

    public StartMenuHandler(int type) {
        this.type = type;
    }

    // Activity result: RESULT_OK (-1) increments the counters
    @Override
    public final void onActivityResult(ActivityResult result) {
        ArrayList<VideoColumname> videogrid = StartActivity.videoColumnsFirst;
        // Any other result code, including a cancel, leaves all five counters unchanged.
        if (result.getResultCode() == -1) {
            Appconfig.card++;
            Appconfig.cardDaily++;
            Appconfig.cardBig++;
            Appconfig.cardSlot++;
            Appconfig.cardFlip++;
        }
    }

    // Matches size spans
    @Override
    public final boolean apply(Object obj) {
        // Returns true for either size span class, and false for null or any other object.
        if (!(obj instanceof AbsoluteSizeSpan) && !(obj instanceof RelativeSizeSpan)) {
            return false;
        }
        return true;
    }
}
