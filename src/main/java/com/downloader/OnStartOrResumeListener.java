/*
 * Posted once by DownloadRequest.run, before the connection is opened.
 */
package com.downloader;

public interface OnStartOrResumeListener {
    /**
     * Single no-argument hook; with one abstract method it can be a lambda.
     */
    void onStartOrResume();
}
