/*
 * One video entry with id, title, url, thumb and language, plus a private viewtype reachable only
 * through its getter and setter.
 */
package com.lanmedor.dailywatch.earn.model;

public class VideoColumname {
    public int id;
    public String title;
    public String video_url;
    public String video_thumb;
    public String language;
    private int viewtype;

    /**
     * Leaves viewtype at 0. Call setViewtype afterwards for any other value.
     */
    public VideoColumname(int id, String title, String video_url, String video_thumb, String language) {
        this.id = id;
        this.title = title;
        this.video_url = video_url;
        this.video_thumb = video_thumb;
        this.language = language;
    }

    /**
     * Sets only viewtype. The id stays 0 and every string stays null.
     */
    public VideoColumname(int viewtype) {
        this.viewtype = viewtype;
    }

    /**
     * Leaves every field at null or 0.
     */
    public VideoColumname() {
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns video_url. The getter name differs from the field name.
     */
    public String getVid_url() {
        return video_url;
    }

    public String getVid_thumb() {
        return video_thumb;
    }

    public String getLanguage() {
        return language;
    }

    public void setViewtype(int viewtype) {
        this.viewtype = viewtype;
    }

    public int getViewtype() {
        return viewtype;
    }
}
