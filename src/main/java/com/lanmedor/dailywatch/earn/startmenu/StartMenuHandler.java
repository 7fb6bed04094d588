package com.lanmedor.dailywatch.earn.startmenu;

import android.net.Uri;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;

import androidx.activity.result.b;

import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.model.VideoColumname;
import com.google.android.exoplayer2.extractor.l;
import com.google.android.exoplayer2.extractor.m;
import com.google.android.exoplayer2.extractor.ts.c0;
import com.google.android.exoplayer2.j1;
import com.google.android.exoplayer2.util.n;
import com.google.common.base.h;

import java.util.ArrayList;
import java.util.Map;

// Shared implementation of several small callbacks; which one applies depends on the type
public final class StartMenuHandler implements b, n.a, m, h {
    /**
     * The four shared instances differ only in type; type 2 selects the FLV extractor in d(), and
     * every other value selects the TS extractor.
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
    public final void a(Object result) {
        // The cast assumes the result is an activity result object; any other object throws
        // ClassCastException here.
        androidx.activity.result.a runnable = (androidx.activity.result.a) result;
        ArrayList<VideoColumname> videogrid = StartActivity.videoColumnsFirst;
        // Any other result code, including a cancel, leaves all five counters unchanged.
        if (runnable.a == -1) {
            Appconfig.videoLimit++;
            Appconfig.rewardAmount++;
            Appconfig.videoDurationSeconds++;
            Appconfig.cacheSize++;
            Appconfig.retryCount++;
        }
    }

    @Override
    public final void b(Object obj) {
        // The cast requires a j1.b instance; the call is forwarded to its onSeekProcessed.
        j1.b obj2 = (j1.b) obj;
        obj2.onSeekProcessed();
    }

    @Override
    public final com.google.android.exoplayer2.extractor.h[] c(Uri uri, Map map) {
        int flags;
        switch (type) {
            case 2: flags = l.a; break;
            default: flags = l.a; break;
        }
        // The uri and map are ignored, so the extractors chosen depend only on type.
        return d();
    }

    public final com.google.android.exoplayer2.extractor.h[] d() {
        switch (type) {
            // Each call builds a new one-element array holding a new extractor.
            case 2: return new com.google.android.exoplayer2.extractor.h[]{new com.google.android.exoplayer2.extractor.flv.b()};
            default: return new com.google.android.exoplayer2.extractor.h[]{new c0()};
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
