// Replacement for the LuckyWheel library's WheelItem (com.bluehomestudio.luckywheel), holding only
// what the app calls: one slice's color, image and text.
package com.bluehomestudio.luckywheel;

import android.graphics.Bitmap;

public class WheelItem {
    public int color;
    public Bitmap bitmap;
    public String text;

    public WheelItem(int color, Bitmap bitmap, String text) {
        this.color = color;
        this.bitmap = bitmap;
        this.text = text;
    }
}
