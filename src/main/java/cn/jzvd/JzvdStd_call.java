/*
 * Subclass of JzvdStd that adds no behaviour of its own: both constructors pass straight to the
 * parent's.
 */
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The player of the video call screen (layout activity_videocall). It is the library's JzvdStd;
 * Activity_Videocall sets it up, hides its fullscreen button and starts it.
 */
public class JzvdStd_call extends JzvdStd {
    public JzvdStd_call(Context context) {
        super(context);
    }

    /**
     * View inflation calls this two-argument form when the player is declared in a layout XML
     * file.
     */
    public JzvdStd_call(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
