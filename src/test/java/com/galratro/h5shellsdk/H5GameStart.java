package com.galratro.h5shellsdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (not part of the test run): starts the program in its host, Robolectric,
 * against the stand-in server, waits for the SDK init and prints what the screen holds.
 * mvn -B -q test -Dtest=H5GameStart
 */
@RunWith(RobolectricTestRunner.class)
public class H5GameStart {
    @Test
    public void start() {
        H5GameActivity activity = StandIn.start().get();
        try {
            StandIn.await(() -> H5GameActivity.isInit != 0);
        } finally {
            System.out.println("page loaded: " + StandIn.lastUrl(activity));
            System.out.println("isInit = " + H5GameActivity.isInit);
            for (String text : StandIn.shown()) {
                System.out.println("dialog showing: " + text);
            }
        }
    }
}
