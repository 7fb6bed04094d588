// Stand-in for the Unity Ads SDK's UnityBannerSize, holding only what the app calls.
package com.unity3d.services.banners;

public class UnityBannerSize {
    /**
     * Width and height are dropped in this stub, unlike Unity Ads, which keeps them.
     */
    public UnityBannerSize(int width, int height) {
    }
}
