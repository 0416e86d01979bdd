package com.galratro.h5shellsdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.zk.chameleon.channel.SdkInfo;
import com.zk.server.StandInServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the program in Robolectric against one stand-in server, which the two server settings
 * point at.
 */
public class StandIn {
    /**
     * Static, so every test in the JVM shares one server and its recorded requests.
     */
    public static final StandInServer server;

    static {
        try {
            server = new StandInServer();
        } catch (IOException e) {
            // A server that cannot start fails class loading, and with it every test that uses
            // StandIn.
            throw new UncheckedIOException(e);
        }
        // Both the app id and the agent app id are accepted with the same union server secret, so
        // requests signed for either pass.
        server.apps.put(SdkInfo.getInstance().getAppId(), SdkInfo.getInstance().getUnionServerSecret());
        server.apps.put(SdkInfo.getInstance().getAgentAppId(), SdkInfo.getInstance().getUnionServerSecret());
    }

    public static Bundle settings() {
        Application app = RuntimeEnvironment.getApplication();
        // The installed package's live meta-data, so a put or remove here changes the settings the
        // app reads.
        return shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
    }

    /**
     * Starts H5GameActivity as the launcher would.
     */
    public static ActivityController<H5GameActivity> start() {
        Bundle settings = settings();
        // Written before each start so the settings point at this server even after a test edited
        // them.
        settings.putString("ZK_AGENT_SERVER", server.url() + "/agent");
        settings.putString("ZK_UNION_SERVER", server.url() + "/union");
        // setup takes the activity through create, start and resume; get on the returned
        // controller gives the activity.
        return Robolectric.buildActivity(H5GameActivity.class).setup();
    }

    public static WebView webView(Activity activity) {
        // The WebView lives in the content view's first child, an H5GameWebview, whose getView
        // returns it.
        return (WebView) ((H5GameWebview) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getView();
    }

    /**
     * The bridge object that the page calls as ZKh5game.
     */
    public static H5GameJsImpl js(Activity activity) {
        return (H5GameJsImpl) shadowOf(webView(activity)).getJavascriptInterface("ZKh5game");
    }

    public static String lastUrl(Activity activity) {
        return shadowOf(webView(activity)).getLastLoadedUrl();
    }

    /**
     * Answers the next Activity started for a result with this action, such as the sign-in or the
     * cashier, as the host would: with the request's own data, or with data when it is given.
     */
    public static Intent answer(Activity activity, String action, Intent data) {
        // A one-slot array lets the lambda record the intent, since a lambda can only capture
        // effectively final locals.
        Intent[] request = new Intent[1];
        await(() -> {
            // Each poll takes the next started activity off the queue, so one with another action
            // is passed over and never answered.
            IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
            if (next != null && action.equals(next.intent.getAction())) {
                request[0] = next.intent;
                // With null data the request intent itself is sent back as the result.
                shadowOf(activity).receiveResult(next.intent, Activity.RESULT_OK, data == null ? next.intent : data);
            }
            return request[0] != null;
        });
        return request[0];
    }

    /**
     * Idles the main looper until the condition holds, for ten seconds at most.
     */
    public static void await(BooleanSupplier condition) {
        // Ten-second deadline; each round idles the looper and then sleeps 20 ms so OkHttp threads
        // can post their answers.
        long end = System.currentTimeMillis() + 10000;
        boolean done;
        while (!(done = condition.getAsBoolean()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // One more idle after the loop, so tasks posted by the step that made the condition true
        // also run, even when it held at once.
        shadowOf(Looper.getMainLooper()).idle();
        // A condition still false at the deadline fails the test with "timed out".
        assertTrue("timed out", done);
    }

    /**
     * The text of each dialog showing, one string a dialog.
     */
    public static List<String> shown() {
        List<String> texts = new ArrayList<String>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // getShownDialogs keeps dialogs that were once shown, so dismissed ones are skipped
            // here.
            if (dialog.isShowing()) {
                StringBuilder text = new StringBuilder();
                collect(dialog.getWindow().getDecorView(), text);
                texts.add(text.toString().trim());
            }
        }
        return texts;
    }

    private static void collect(View view, StringBuilder text) {
        // Visibility is checked only on TextViews: a hidden label is left out, but text inside a
        // hidden ViewGroup is still collected.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            text.append(((TextView) view).getText()).append(' ');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    public static JSONObject lastRequest(String path) {
        // Searches from the newest request back, so the latest call to a path wins; null when the
        // path was never called.
        for (int i = server.requests.size() - 1; i >= 0; i--) {
            if (server.requests.get(i).optString("path").equals(path)) {
                return server.requests.get(i);
            }
        }
        return null;
    }
}
