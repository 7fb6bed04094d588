/*
 * Outcome callback for DownloadRequest.start; run posts exactly one of these two methods per
 * download.
 */
package com.downloader;

/**
 * Two-hook callback run on the main thread: onError when the download fails, else onDownloadComplete.
 */
public interface OnDownloadListener {
    void onError(Error error);

    void onDownloadComplete();
}
