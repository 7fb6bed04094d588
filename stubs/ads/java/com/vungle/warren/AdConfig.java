// Stand-in for the Vungle SDK's AdConfig, holding only what the app calls (it passes null).
package com.vungle.warren;

public class AdConfig {
}
