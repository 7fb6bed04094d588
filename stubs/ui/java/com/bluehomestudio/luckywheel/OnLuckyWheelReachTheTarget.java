// Replacement for the LuckyWheel library's reach-target listener, holding only what the app calls.
package com.bluehomestudio.luckywheel;

public interface OnLuckyWheelReachTheTarget {
    void onReachTarget();
}
