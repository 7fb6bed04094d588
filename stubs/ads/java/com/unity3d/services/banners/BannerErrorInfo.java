// Stand-in for the Unity Ads SDK's BannerErrorInfo, holding only what the app calls.
package com.unity3d.services.banners;

public class BannerErrorInfo {
    public final String errorMessage;

    public BannerErrorInfo(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
