/*
 * Drives the example end to end under Robolectric. It starts the loopback server stub, then builds
 * GameActivity through its lifecycle so that its onCreate inits, logs in and pays. It pumps the
 * main looper until a toast shows, then prints what the YSDKApi stub's buyGoods recorded and the
 * toast's text.
 */
package com.drametor.gamesdk.example;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.drametor.gamesdk.stub.SdkServerStub;
import com.tencent.ysdk.api.YSDKApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the example game under Robolectric with the server stand-in, a line a step. Not a test:
 * the README's example command runs it by name.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    @Test
    public void play() throws Exception {
        // Runs before the activity is built so the server is already listening when onCreate's
        // calls begin. A second call does nothing, because start keeps one server.
        SdkServerStub.start(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(GameActivity.class).setup();
        // Stops at the first toast or after 200 rounds, about 4 seconds of sleeping. Each idle
        // runs what was posted to the main looper, and the sleep gives work on other threads time
        // to post more.
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Reads what buyGoods recorded. If the loop ended before any buyGoods call in this JVM,
        // lastPayItem is still null and this line throws NullPointerException.
        GameActivity.say("order created: item " + YSDKApi.lastPayItem.id + " \"" + YSDKApi.lastPayItem.name
                + "\" price " + YSDKApi.lastPayItem.price + ", zone " + YSDKApi.lastZoneId + ", order id " + YSDKApi.lastYsdkExt);
        // Prints "null" when the loop ran out of rounds without any toast.
        GameActivity.say("pay answer toast: " + ShadowToast.getTextOfLatestToast());
    }
}
