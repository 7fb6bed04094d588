package com.downloader;

/**
 * Two-hook callback; both methods take no arguments and return nothing.
 */
public interface a {
    void a();

    void b();
}
