/*
 * Pause listener for PRDownloader that deliberately ignores pause events.
 */
package com.lanmedor.dailywatch.earn.funnyvideo;

import com.downloader.OnPauseListener;

public final class EmptyPauseListener implements OnPauseListener {
    @Override
    public final void onPause() {
    }
}
