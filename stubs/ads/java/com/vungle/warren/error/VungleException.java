// Stand-in for the Vungle SDK's VungleException, holding only what the app calls.
package com.vungle.warren.error;

public class VungleException extends Exception {
    public static final int NO_SERVE = 1;
    public static final int AD_UNABLE_TO_PLAY = 10;

    /**
     * The code is kept only in the message in this stub, unlike the Vungle SDK, which keeps it for
     * getExceptionCode.
     */
    public VungleException(int code) {
        super("Vungle error " + code);
    }
}
