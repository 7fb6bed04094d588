/*
 * Named download states. Inserting a constant in the middle shifts the ordinal of every constant
 * after it.
 */
package com.downloader;

/**
 * Seven states; declaration order fixes each constant's ordinal value.
 */
public enum Status {
    QUEUED,
    RUNNING,
    PAUSED,
    COMPLETED,
    CANCELLED,
    FAILED,
    UNKNOWN
}
