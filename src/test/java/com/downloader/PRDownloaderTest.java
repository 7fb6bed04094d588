/*
 * Runs real downloads under Robolectric against the server from Waits, and records each listener
 * call as a string in events. DownloadRequest posts its callbacks to the main looper, and
 * Waits.until drains that looper until an outcome arrives. One test checks callback order and file
 * contents for a file that exists. The other checks that a missing path ends in onError and leaves
 * no target file.
 */
package com.downloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.lanmedor.dailywatch.earn.Waits;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PRDownloaderTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Only written on the main looper, because every listener is posted there.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Every download targets clip.mp4 in the per-test temporary folder, which lets the error test
     * check for that same name.
     */
    private int start(String url) {
        return PRDownloader.download(url, dir.getRoot().getPath(), "clip.mp4").build()
                .setOnStartOrResumeListener(() -> events.add("start"))
                .setOnProgressListener(progress -> events.add("progress " + progress.currentBytes + "/" + progress.totalBytes))
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        events.add("complete");
                    }

                    @Override
                    public void onError(Error error) {
                        events.add("error");
                    }
                });
    }

    @Test
    public void downloadsWithProgressIntoTheFile() throws Exception {
        String url = Waits.server().baseUrl() + "/media/clip.mp4";
        byte[] served;
        // Reads the expected bytes directly first, so the comparison uses whatever the server
        // actually serves.
        try (InputStream in = new URL(url).openStream()) {
            served = in.readAllBytes();
        }
        start(url);
        Waits.until(() -> events.contains("complete") || events.contains("error"));
        assertEquals("start", events.get(0));
        // The second-to-last event must be the final progress, where current equals total because
        // the server sends a length.
        assertEquals("progress " + served.length + "/" + served.length, events.get(events.size() - 2));
        assertEquals("complete", events.get(events.size() - 1));
        assertArrayEquals(served, Files.readAllBytes(new File(dir.getRoot(), "clip.mp4").toPath()));
    }

    @Test
    public void missingFileReachesOnError() throws Exception {
        start(Waits.server().baseUrl() + "/media/missing.bin");
        Waits.until(() -> events.contains("error") || events.contains("complete"));
        assertEquals("error", events.get(events.size() - 1));
        // The target file never appears: the rename is never reached, and the error path deletes
        // only the temp file.
        assertFalse(new File(dir.getRoot(), "clip.mp4").exists());
    }
}
