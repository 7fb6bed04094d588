/*
 * Holds fifteen String fields, one int and a list of Customads_model, all public with no methods,
 * so callers read and write them directly. Unset fields stay null or 0.
 */
package com.lanmedor.dailywatch.earn.model;

import java.util.ArrayList;

public class Adsid_model {
    public String Applovin_zoneid;
    public String Applovin_banner_zoneid;
    public String Banner_facebook;

    public String Native_Banner_facebook;

    public String Interstitial_facebook;

    public String Native_facebook;

    public String vungleId;

    public String vungle_Interstitial_Id;

    public String vungle_Rewarded_Id;

    public String Unity_Banner_Id;

    public String Unity_Interstitial_Id;

    public String Unity_Rewarded_Id;
    public String UnityId;

    public int Interstitial_call;

    public String custom_ads;

    public String watchvideo;

    public ArrayList<Customads_model> items_custom;
}
