/*
 * Per-chunk callback, posted by DownloadRequest.run after each write to the temp file.
 */
package com.downloader;

public interface OnProgressListener {
    /**
     * Receives a Progress snapshot holding the current and total byte counts.
     */
    void onProgress(Progress progress);
}
