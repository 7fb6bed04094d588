/*
 * Download pause callback that does nothing when a download pauses.
 */
package com.lanmedor.dailywatch.earn.videostatus;

import com.downloader.OnPauseListener;

public final class PausePlaybackListener implements OnPauseListener {
    @Override
    public final void onPause() {

    }
}
