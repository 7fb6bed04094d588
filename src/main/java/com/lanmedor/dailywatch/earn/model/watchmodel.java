/*
 * A video entry with id, title and url, and a private viewtype. It also carries its own token,
 * success and items fields.
 */
package com.lanmedor.dailywatch.earn.model;

import java.util.ArrayList;

public class watchmodel {
    /**
     * Neither constructor sets these three fields, so they stay null unless assigned directly.
     */
    public String nextPageToken;
    public String success;
    public ArrayList<watchmodel> items;
    private int viewtype;
    public int id;
    public String title;
    public String video_url;

    /**
     * Leaves viewtype at 0.
     */
    public watchmodel(int id, String title, String video_url) {
        this.id = id;
        this.title = title;
        this.video_url = video_url;
    }

    /**
     * Sets only viewtype. The id stays 0, and title and url stay null.
     */
    public watchmodel(int viewtype) {
        this.viewtype = viewtype;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getVid_url() {
        return video_url;
    }

    public void setViewtype(int viewtype) {
        this.viewtype = viewtype;
    }

    public int getViewtype() {
        return viewtype;
    }
}
