/*
 * Fetches one URL with HttpURLConnection on PRDownloader's shared pool and writes the body to
 * disk, reporting start, progress and the outcome through listeners. DownloadRequestBuilder
 * supplies the url, directory and file name. The setters attach optional listeners and must be
 * called before start, because run reads those fields later on the worker thread. run uses the
 * timeouts and user agent of the current PRDownloader.config, streams the body into the temporary
 * file, renames it, and posts exactly one of onDownloadComplete or onError.
 */
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One download of url into dirPath/fileName. The body is written to fileName + ".temp" and renamed
 * when complete, so the target file only exists once it holds the whole body. Listeners run on the
 * main thread.
 */
public class DownloadRequest {
    private final String url;
    private final String dirPath;
    private final String fileName;
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnPauseListener onPauseListener;
    private OnProgressListener onProgressListener;

    DownloadRequest(DownloadRequestBuilder builder) {
        url = builder.url;
        dirPath = builder.dirPath;
        fileName = builder.fileName;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener onStartOrResumeListener) {
        this.onStartOrResumeListener = onStartOrResumeListener;
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener onPauseListener) {
        this.onPauseListener = onPauseListener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
        return this;
    }

    /**
     * Queues the download on a background thread and returns its id.
     */
    public int start(OnDownloadListener onDownloadListener) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        PRDownloader.executor.execute(() -> run(mainHandler, onDownloadListener));
        // The id is the hash of url, dirPath and fileName joined by the separator, so the same
        // three strings always give the same id. Two different requests can still share an id, as
        // with any int hash. The id is returned at once, before the download has begun.
        return (url + File.separator + dirPath + File.separator + fileName).hashCode();
    }

    private void run(Handler mainHandler, OnDownloadListener onDownloadListener) {
        // Start is posted before any network work. The Handler keeps posting order, so on the main
        // thread it comes before every progress and outcome callback.
        if (onStartOrResumeListener != null) {
            mainHandler.post(onStartOrResumeListener::onStartOrResume);
        }
        // The config is read once per download, so a later initialize call only affects downloads
        // that reach this line afterwards.
        PRDownloaderConfig config = PRDownloader.config;
        File file = new File(dirPath, fileName);
        File tempFile = new File(dirPath, fileName + ".temp");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setReadTimeout(config.readTimeout);
            connection.setConnectTimeout(config.connectTimeout);
            connection.setRequestProperty("User-Agent", config.userAgent);
            int responseCode = connection.getResponseCode();
            // Any answer outside 200..299, such as a 404, becomes an IOException and takes the
            // error path before any file is written.
            if (responseCode < 200 || responseCode >= 300) {
                throw new IOException("HTTP " + responseCode + " for " + url);
            }
            // getContentLengthLong returns -1 when the server sends no length, so
            // Progress.totalBytes can be -1 while currentBytes keeps growing.
            long totalBytes = connection.getContentLengthLong();
            long currentBytes = 0;
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tempFile)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    currentBytes += n;
                    if (onProgressListener != null) {
                        // A new Progress is made for every chunk because the posted lambda runs
                        // later and must see this chunk's counts. For example, a 20000-byte body
                        // read as 8192, 8192 and 3616 bytes posts 8192, 16384 and 20000.
                        Progress progress = new Progress(currentBytes, totalBytes);
                        mainHandler.post(() -> onProgressListener.onProgress(progress));
                    }
                }
            }
            // The rename comes after the try-with-resources has closed both streams, so the target
            // only ever holds a complete body. renameTo reports failure by returning false, not by
            // throwing.
            if (!tempFile.renameTo(file)) {
                throw new IOException("cannot rename " + tempFile + " to " + file);
            }
            mainHandler.post(onDownloadListener::onDownloadComplete);
        } catch (Exception e) {
            e.printStackTrace();
            tempFile.delete();
            mainHandler.post(() -> onDownloadListener.onError(new Error()));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
