package com.downloader;

public interface c {
    /**
     * Receives a Progress snapshot holding the current and total byte counts.
     */
    void a(Progress progress);
}
