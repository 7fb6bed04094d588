package com.lanmedor.dailywatch.earn.girlvideo;

import com.downloader.b;

/**
 * Pause events from the download request are ignored.
 */
public class PauseListener implements b {
    @Override
    public void onPause() {
    }
}
