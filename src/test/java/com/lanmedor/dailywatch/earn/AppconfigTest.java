/*
 * Checks Appconfig.interleaveAds with adInterval set to 8 on 17 videos. It expects ad rows of view
 * type 1 at positions 8 and 17, giving 19 rows in all, with video t8 pushed to position 9 behind
 * the first ad.
 */
package com.lanmedor.dailywatch.earn;

import static org.junit.Assert.assertEquals;

import com.lanmedor.dailywatch.earn.model.VideoColumname;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppconfigTest {

    @Test
    public void interleaveAdsPutsAnAdRowBeforeEveryIntervalthVideo() {
        List<VideoColumname> videos = new ArrayList<>();
        for (int i = 0; i < 17; i++) videos.add(new VideoColumname(i, "t" + i, "u", "th", "l"));
        List<VideoColumname> rows = new ArrayList<>();
        Appconfig.adInterval = 8;
        Appconfig.interleaveAds(videos, rows);
        assertEquals(19, rows.size());
        for (int i = 0; i < rows.size(); i++) assertEquals(i == 8 || i == 17 ? 1 : 0, rows.get(i).getViewtype());
        assertEquals("t8", rows.get(9).getTitle());
    }
}
