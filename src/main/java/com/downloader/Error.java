package com.downloader;

/**
 * Passed to OnDownloadListener.onError; the callers read nothing from it.
 */
public class Error {
}
