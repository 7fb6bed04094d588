/*
 * Four public String fields for an icon, title, description and url, with an empty constructor.
 */
package com.lanmedor.dailywatch.earn.model;

public class Inner_devloperads_model {
    public String ads_icon;
    public String ads_title;
    public String ads_des;
    public String ads_url;

    public Inner_devloperads_model() {
    }
}
