package com.zenretia;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;

import com.zenretia.bottomtab.FirstPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the stand-in server on 127.0.0.1, the app pointed at it, FirstPage launched under
 * Robolectric and each activity it starts followed, printing what every screen shows. With
 * -Dmobile=N it then signs in on the Profile tab as the seeded user with that mobile number.
 * Run with: mvn -q test -Dtest=Start [-Dmobile=N]   (see README)
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        AppRun.startServer();
        try {
            Activity screen = Robolectric.buildActivity(FirstPage.class).setup().get();
            AppRun.settle();
            screen = show(screen);
            String mobile = System.getProperty("mobile", "");
            if (!mobile.isEmpty()) {
                screen.findViewById(R.id.navigation_profile).performClick();
                AppRun.settle();
                ((EditText) screen.findViewById(R.id.signin_mobile)).setText(mobile);
                ((Button) screen.findViewById(R.id.signin_button)).performClick();
                AppRun.settle();
                show(screen);
            }
        } finally {
            AppRun.stopServer();
        }
    }

    /** Prints the screen, then follows the activities it starts; answers the last one. */
    static Activity show(Activity screen) throws Exception {
        print(screen);
        for (Activity next = AppRun.follow(screen); next != null; next = AppRun.follow(next)) {
            print(next);
            screen = next;
        }
        return screen;
    }

    static void print(Activity screen) {
        System.out.println("=== " + screen.getClass().getSimpleName() + " ===");
        for (String text : AppRun.texts(screen)) System.out.println("  " + text);
    }
}
