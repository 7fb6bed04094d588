// Stand-in for the AppLovin SDK's AppLovinSdkConfiguration, holding only what the app calls.
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
}
