/*
 * Ignores PRDownloader pause events; the download views stay as they are.
 */
package com.lanmedor.dailywatch.earn.girlvideo;

import com.downloader.OnPauseListener;

public class PauseListener implements OnPauseListener {
    @Override
    public void onPause() {
    }
}
