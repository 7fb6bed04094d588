/*
 * Settings read by DownloadRequest.run: read and connect timeouts in milliseconds, the User-Agent
 * header value, and a databaseEnabled flag. The fields are public and mutable, so a caller can
 * change a built config before handing it to PRDownloader.initialize.
 */
package com.downloader;

public final class PRDownloaderConfig {
    public int readTimeout;
    public int connectTimeout;
    public String userAgent;
    public boolean databaseEnabled;

    /**
     * Only databaseEnabled comes from the builder; both timeouts are fixed at 20000 ms, and userAgent
     * is fixed.
     */
    public PRDownloaderConfig(Builder builder) {
        readTimeout = 20000;
        connectTimeout = 20000;
        userAgent = "PRDownloader";
        databaseEnabled = builder.databaseEnabled;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public boolean databaseEnabled = false;

        public Builder setDatabaseEnabled(boolean databaseEnabled) {
            this.databaseEnabled = databaseEnabled;
            return this;
        }

        public final PRDownloaderConfig build() {
            return new PRDownloaderConfig(this);
        }
    }
}
