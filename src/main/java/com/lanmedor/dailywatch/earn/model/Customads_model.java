/*
 * Nine public String fields, each with a plain getter, so values can be read through the field or
 * the method alike.
 */
package com.lanmedor.dailywatch.earn.model;

public class Customads_model {

    /**
     * The class has only the implicit no-argument constructor and never assigns these fields, so
     * they stay null until written directly.
     */
    public String icon;

    public String des;

    public String appname;

    public String iconbig;

    public String iconmid;

    public String qureka;

    public String url;

    public String action;

    public String banner;

    public String getQureka() {
        return qureka;
    }

    public String getIcon() {
        return icon;
    }

    public String getDes() {
        return des;
    }

    public String getAppname() {
        return appname;
    }

    public String getIconbig() {
        return iconbig;
    }

    public String getIconmid() {
        return iconmid;
    }

    public String getUrl() {
        return url;
    }

    public String getAction() {
        return action;
    }

    public String getBanner() {
        return banner;
    }
}
