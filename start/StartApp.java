/*
 * Runs the app's launch path from the splash screen to the main menu, as a single Robolectric
 * test. Each pass of the loop lets the current screen settle and prints its visible texts. On the
 * start screen it taps Start, then waits for the next started intent and builds that activity from
 * it. The loop ends once a StartActivity is built and printed, and then the server is stopped.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanmedor.dailywatch.earn.Activity_Splashscreen;
import com.lanmedor.dailywatch.earn.R;
import com.lanmedor.dailywatch.earn.Waits;
import com.lanmedor.dailywatch.earn.startup.StartupActivity;
import com.lanmedor.dailywatch.earn.startmenu.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The start command (README): starts the stand-in server, then does the host's part under
 * Robolectric: creates the app, starts the launcher activity and each activity the app itself
 * starts, printing what each screen shows, until the main menu is up. On the start screen it taps
 * Start, as the user does. As on a device, the host hands Retrofit's answers to the main looper
 * (Retrofit sees no Dalvik VM here) and names its network "WIFI" (Robolectric's has no name),
 * both through the tests' Waits.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = Waits.server();
        System.out.println("stand-in server at " + server.baseUrl());
        Waits.wifi(NetworkInfo.State.CONNECTED);
        Activity screen = Robolectric.buildActivity(Activity_Splashscreen.class).setup().get();
        // The loop has no count limit. It stops only when a StartActivity is reached.
        while (true) {
            print(screen);
            if (screen instanceof StartActivity) break;
            if (screen instanceof StartupActivity) {
                System.out.println("-- tap Start");
                screen.findViewById(R.id.startup).performClick();
            }
            Intent next = nextStarted(screen);
            // The activity class comes from the intent's component, and passing the intent in
            // means its extras reach the new screen.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        server.stop();
    }

    /**
     * Checks the screen's own started activities first, then the application's, because a start
     * can go through either context. The one-element array lets the lambda hand back what it
     * found. Intents without a component are consumed and dropped, and polling goes on.
     */
    private static Intent nextStarted(Activity screen) {
        Intent[] next = new Intent[1];
        Waits.until(() -> {
            next[0] = shadowOf(screen).getNextStartedActivity();
            if (next[0] == null) next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next[0] != null && next[0].getComponent() != null;
        });
        return next[0];
    }

    private static void print(Activity screen) throws InterruptedException {
        // Twenty-five rounds of idling and 20 ms sleeps, about half a second, let answers from
        // background threads reach the main looper and run before the texts are read.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("== " + screen.getClass().getSimpleName());
        texts(screen.getWindow().getDecorView());
    }

    /**
     * Walks the view tree depth first. A view that is not VISIBLE cuts off its whole subtree. Any
     * TextView with text is printed, which includes buttons.
     */
    private static void texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i));
        }
    }
}
