/*
 * Holds an overlay FrameLayout together with weak references to the activity and the optional
 * container that host it, so this object does not keep them from being garbage collected. destroy
 * detaches the overlay from its container.
 */
package com.lanmedor.dailywatch.earn.videocall;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

public final class OverlayLayer {
    public FrameLayout layerView;
    public WeakReference<Activity> activityRef;
    public WeakReference<ViewGroup> containerRef;
    public int[] position = new int[]{0, 0};
    public Bitmap snapshot;


    /**
     * Removes the overlay from containerRef when that reference still points to a view, or else
     * from the activity's android.R.id.content root. layerView is nulled after removal, so a
     * second call does nothing. A null activityRef throws LayerException, and an activity that has
     * been collected only logs an error.
     */
    public final void destroy() {
        if (this.activityRef == null) {
            throw new LayerException("Could not create the layer as not activity reference was provided.");
        } else {
            Activity activity = (Activity)this.activityRef.get();
            if (activity != null) {
                ViewGroup container = this.containerRef != null && this.containerRef.get() != null ? (ViewGroup)this.containerRef.get() : (ViewGroup)activity.findViewById(android.R.id.content);
                if (this.layerView != null) {
                    container.removeView(this.layerView);
                    this.layerView = null;
                }

            } else {
                Log.e(OverlayLayer.class.getSimpleName(), "Could not destroy the layer as the layer was never created.");
            }
        }
    }


    public static final class LayerException extends RuntimeException {
        public LayerException(String message) {
            super(message);
        }
    }
}
