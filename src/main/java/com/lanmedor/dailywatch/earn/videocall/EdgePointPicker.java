/*
 * Returns a random point on one edge of the display as {x, y} in pixels, read from the activity's
 * display metrics. A named edge fixes one coordinate at 0 or at the full width or height, and the
 * other coordinate is drawn uniformly. Any other position picks one of the four edges at random
 * and recurses once.
 */
package com.lanmedor.dailywatch.earn.videocall;

import android.app.Activity;

import com.lanmedor.dailywatch.earn.Appconfig;

import java.util.Random;

public final class EdgePointPicker {

    /**
     * Example on a 1080 by 1920 screen: TOP gives {0..1079, 0} and RIGHT gives {1080, 0..1919}.
     * nextInt throws IllegalArgumentException if the width or height is 0.
     */
    public final int[] pickEdgePoint(Activity activity, Appconfig.AdPosition position) {
        switch (position) {
            case TOP:
                int screenWidth0 = activity.getResources().getDisplayMetrics().widthPixels;
                int x = new java.util.Random().nextInt(screenWidth0);  // Random X coordinate on the top
                return new int[]{x, 0}; // Y = 0 (Top)
            case BOTTOM:
                int screenWidth1 = activity.getResources().getDisplayMetrics().widthPixels;
                int screenHeight1 = activity.getResources().getDisplayMetrics().heightPixels;
                int y1 = screenHeight1;
                int x2 = new java.util.Random().nextInt(screenWidth1);  // Random X coordinate on the bottom
                return new int[]{x2, y1}; // Y = screenHeight1 (Bottom)
                case LEFT:
                int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
                int yL = new java.util.Random().nextInt(screenHeight);
                int xL = 0;
                return new int[]{xL, yL};
                case RIGHT:
                    int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
                    int screenHeightR = activity.getResources().getDisplayMetrics().heightPixels;
                    int xR = screenWidth;
                    int yR = new java.util.Random().nextInt(screenHeightR);
                    return new int[]{xR, yR};
            default:
                // any other position picks a random edge
                Appconfig.AdPosition[] edges = {Appconfig.AdPosition.LEFT, Appconfig.AdPosition.TOP, Appconfig.AdPosition.BOTTOM, Appconfig.AdPosition.RIGHT};
                Appconfig.AdPosition randomEdge = edges[new java.util.Random().nextInt(edges.length)];
                // The recursion goes only one level deep, because every entry in edges is handled
                // by one of the cases above.
                return pickEdgePoint(activity, randomEdge);
        }
    }
}
