/*
 * Pause callback that DownloadRequest stores through setOnPauseListener.
 */
package com.downloader;

/**
 * Listener called through onPause; takes no arguments and returns nothing.
 */
public interface OnPauseListener {
    void onPause();
}
