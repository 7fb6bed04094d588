/*
 * Carries a next-page token, a success string and a list of VideoColumname entries.
 */
package com.lanmedor.dailywatch.earn.model;

import java.util.ArrayList;

public class VideoModel {

    public String nextPageToken;
    public String success;
    public ArrayList<VideoColumname> items;

}
