/*
 * Pause listener for video downloads that takes no action when a download pauses.
 */
package com.lanmedor.dailywatch.earn.funnyglobal;

import com.downloader.OnPauseListener;

public final class PausePlayListener implements OnPauseListener {
    @Override
    public void onPause() {

    }
}
