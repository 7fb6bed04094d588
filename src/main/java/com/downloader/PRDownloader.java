/*
 * Static entry point for downloads. download creates a DownloadRequestBuilder, initialize replaces
 * the shared config, and a fixed pool of three threads runs every request. config and executor are
 * package fields that DownloadRequest reads directly, so calling initialize is optional; without
 * it the builder defaults apply. At most three downloads run at once, and further start calls wait
 * in the pool's queue.
 */
package com.downloader;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class PRDownloader {

    static PRDownloaderConfig config = PRDownloaderConfig.newBuilder().build();
    // Daemon threads, so a running download never keeps the process alive.
    static final Executor executor = Executors.newFixedThreadPool(3, r -> {
        // Every worker gets the same name, so thread dumps list them all as PRDownloader.
        Thread thread = new Thread(r, "PRDownloader");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Builder defaults: 20000 ms timeouts, database off.
     */
    public static void initialize(Context context) {
        PRDownloaderConfig defaultConfig = PRDownloaderConfig.newBuilder().build();
        initialize(context, defaultConfig);
    }

    /**
     * Replaces the shared settings used by every later download; a repeated call replaces
     * earlier values.
     */
    public static void initialize(Context context, PRDownloaderConfig config) {
        PRDownloader.config = config;
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
