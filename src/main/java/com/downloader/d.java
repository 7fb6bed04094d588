package com.downloader;

public interface d {
    /**
     * Single no-argument hook; with one abstract method it can be a lambda.
     */
    void a();
}
