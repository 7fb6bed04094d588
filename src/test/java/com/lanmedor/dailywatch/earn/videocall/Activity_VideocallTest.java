/*
 * Checks that the video-call screen plays one of the clips from the server and removes it from the
 * shared list. StartActivity is built first so that the static watchModels list fills with three
 * clips. Activity_Videocall then plays one of them, and the test accepts any of the three. Two
 * clips must remain, and the played one must not be among them.
 */
package com.lanmedor.dailywatch.earn.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanmedor.dailywatch.earn.Waits;
import com.lanmedor.dailywatch.earn.model.watchmodel;
import com.lanmedor.dailywatch.earn.startmenu.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Activity_VideocallTest {

    @Test
    public void playsAClipTheServerSentAndDropsItFromTheList() throws Exception {
        String base = Waits.server().baseUrl();
        // Clearing first lets the size-3 wait see this activity's fill and not a list left by
        // another test.
        StartActivity.watchModels.clear();
        Robolectric.buildActivity(StartActivity.class).setup();
        Waits.until(() -> StartActivity.watchModels.size() == 3);

        Activity_Videocall call = Robolectric.buildActivity(Activity_Videocall.class).setup().get();
        // String.valueOf turns a null URL into the text "null". The contains check below then
        // fails with that text as its message, not with a NullPointerException.
        String played = String.valueOf(call.videoPlayer.jzDataSource.getCurrentUrl());
        assertTrue(played, List.of(base + "/media/call1.mp4", base + "/media/call2.mp4", base + "/media/call3.mp4").contains(played));
        List<String> left = new ArrayList<>();
        for (watchmodel clip : StartActivity.watchModels) left.add(clip.getVid_url());
        assertEquals(2, left.size());
        assertTrue(!left.contains(played));
    }
}
