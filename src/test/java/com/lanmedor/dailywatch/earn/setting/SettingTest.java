/*
 * Checks the two switches of Activity_Setting against the app's default preferences file. The mute
 * switch stores its state under mute, and a new screen shows the stored value. The notification
 * switch stores its state under notification and turns OneSignal push off or on.
 */
package com.lanmedor.dailywatch.earn.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.onesignal.OneSignal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /**
     * The file named after the package, opened with mode 0 (MODE_PRIVATE), is the one the screen
     * reads and writes.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName(), 0);

    @Test
    public void muteSwitchStoresItsStateAndShowsTheStoredOne() {
        Activity_Setting s = Robolectric.buildActivity(Activity_Setting.class).setup().get();
        // With nothing stored, the switch starts checked.
        assertTrue(s.muteSwitch.isChecked());
        s.muteSwitch.performClick();
        assertFalse(prefs.getBoolean("mute", true));
        // A second screen built after the change reads the stored false.
        assertFalse(Robolectric.buildActivity(Activity_Setting.class).setup().get().muteSwitch.isChecked());
        s.muteSwitch.performClick();
        assertTrue(prefs.getBoolean("mute", false));
    }

    @Test
    public void notificationSwitchTurnsPushOffAndOn() {
        // pushDisabled is a static field, so it is reset before the screen opens.
        OneSignal.pushDisabled = false;
        Activity_Setting s = Robolectric.buildActivity(Activity_Setting.class).setup().get();
        s.notificationSwitch.performClick();
        assertTrue(OneSignal.pushDisabled);
        assertFalse(prefs.getBoolean("notification", true));
        s.notificationSwitch.performClick();
        assertFalse(OneSignal.pushDisabled);
        assertTrue(prefs.getBoolean("notification", false));
    }
}
