/*
 * Holds a download's bytes received so far and its expected total as public mutable fields. It is
 * Serializable so the pair can be stored or passed as one object, and toString prints both values.
 */
package com.downloader;

import java.io.Serializable;

public final class Progress implements Serializable {
    public long currentBytes;
    public long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }

    @Override
    public String toString() {
        return "Progress{" +
                "currentBytes=" + currentBytes +
                ", totalBytes=" + totalBytes +
                '}';
    }
}
