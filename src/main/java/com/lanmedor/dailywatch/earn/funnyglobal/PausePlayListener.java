package com.lanmedor.dailywatch.earn.funnyglobal;

import com.downloader.b;

/**
 * Pause notifications from the downloader are accepted and ignored here.
 */
public final class PausePlayListener implements b {
    @Override
    public void onPause() {

    }
}
