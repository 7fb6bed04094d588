/*
 * Holds an id, a package name, an icon string and an app name, all set by the constructor.
 */
package com.lanmedor.dailywatch.earn.model;

public class Devloperads_model {
    public int id;
    public String packageName;
    public String appIcon;
    public String appName;

    public Devloperads_model(int id, String packageName, String appIcon, String appName) {
        this.id = id;
        this.packageName = packageName;
        this.appIcon = appIcon;
        this.appName = appName;
    }

    public int getId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public String getAppName() {
        return appName;
    }

    /**
     * The only setter. The other three fields change only by direct assignment, since they are
     * public.
     */
    public void setId(int id) {
        this.id = id;
    }
}
