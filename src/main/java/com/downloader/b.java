package com.downloader;

/**
 * Listener called through onPause; takes no arguments and returns nothing.
 */
public interface b {
    void onPause();
}
