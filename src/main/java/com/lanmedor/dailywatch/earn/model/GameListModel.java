/*
 * One list entry with string details plus an int viewtype. It has two constructors: one fills the
 * content fields, and one sets only viewtype.
 */
package com.lanmedor.dailywatch.earn.model;

import java.util.ArrayList;

public class GameListModel {

    public String mostplay;

    public String getTitle() {
        return title;
    }

    public String title;
    public String level;
    public String orientation;
    public String success;
    public String url;
    public String thumb;
    public int viewtype;
    public int id;
    public String tag;
    /**
     * A nested list of the same type, never set by either constructor.
     */
    public ArrayList<GameListModel> array;

    /**
     * Sets eight fields but never viewtype, success or array, so entries built this way report a
     * viewtype of 0. Each argument lands in its same-named field, whatever its position.
     */
    public GameListModel(int id, String thumb, String tag, String mostplay, String level, String orientation, String url,String title) {
        this.id = id;
        this.thumb = thumb;
        this.url = url;
        this.tag = tag;
        this.title = title;
        this.level=level;
        this.orientation=orientation;
        this.mostplay = mostplay;
    }


    /**
     * Builds an entry with only viewtype set. Here id is 0 and every string, including title and
     * url, stays null.
     */
    public GameListModel(int viewtype) {
        this.viewtype = viewtype;
    }

    public int getId() {
        return id;
    }

    public String getThumb() {
        return thumb;
    }

    public String getUrl() {
        return url;
    }

    public int getViewtype() {
        return viewtype;
    }

    public String getTag() {
        return tag;
    }

    public String getLevel(){
        return level;
    }

    public String getOrientation() {
        return orientation;
    }

    public String getMostplay() {
        return mostplay;
    }
}
