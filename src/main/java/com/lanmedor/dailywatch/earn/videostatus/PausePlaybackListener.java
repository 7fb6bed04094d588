package com.lanmedor.dailywatch.earn.videostatus;

import com.downloader.b;

/**
 * This listener is empty, so onPause changes nothing on screen.
 */
public final class PausePlaybackListener implements b {
    @Override
    public final void onPause() {

    }
}
