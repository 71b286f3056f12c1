/*
 * Robolectric tests of SDK start-up against the stub server. Each test drives initGame or
 * checkVersion, then checks the JSON fields the server recorded, the dialogs shown and the
 * listener events.
 */
package cn.branotia.sdk.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import cn.branotia.example.GameActivity;
import cn.branotia.u9kt.ui.LoginDialog;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

public class InitTest extends SdkTestBase {

    @Test
    public void initGameSendsTheGameSettingsAndReachesInitGameSuccess() {
        sdk.initGame(activity, this);
        awaitEvent("init");
        JsonObject init = server.last("sdk/init");
        // g, sn, ra, v, cu and sid must carry the values the test setup supplies, and the same sid
        // must also reach sdk/initGame.
        assertEquals("1001", init.get("g").getAsString());
        assertEquals("example-key", init.get("sn").getAsString());
        assertEquals("1", init.get("ra").getAsString());
        assertEquals("1.0.0", init.get("v").getAsString());
        assertEquals("88", init.get("cu").getAsString());
        assertEquals("7", init.get("sid").getAsString());
        assertEquals("7", server.last("sdk/initGame").get("sid").getAsString());
    }

    @Test
    public void theExampleGameInitsThenRegistersOnItsFirstRun() {
        // The server's latest version is set equal to the app's 1.0.0, so no update is due on this
        // run.
        server.latestVersion = "1.0.0";
        Robolectric.buildActivity(GameActivity.class).setup();
        await(() -> latest() instanceof LoginDialog);
        assertEquals(1, server.count("user/register"));
    }

    @Test
    public void aFailedInitOffersARetryThatSendsInitAgain() {
        // With no games on the server, init fails and a retry dialog appears. Retrying sends
        // sdk/init a second time, and still no init event is reported.
        server.games.clear();
        sdk.initGame(activity, this);
        await(() -> latest() instanceof AlertDialog);
        click(AlertDialog.BUTTON_POSITIVE);
        await(() -> server.count("sdk/init") == 2);
        assertTrue(events.isEmpty());
    }

    @Test
    public void reInitDoesNothingUntilSettingsAreSaved() {
        // initGame without an activity sends nothing until one init has succeeded. After that, it
        // resends sdk/init and reports init again.
        sdk.initGame(this);
        settle();
        assertTrue(server.calls.isEmpty());

        sdk.initGame(activity, this);
        awaitEvent("init");
        events.clear();
        sdk.initGame(this);
        awaitEvent("init");
        assertEquals(2, server.count("sdk/init"));
    }

    @Test
    public void theUpdateDialogShowsOnlyForAnOlderVersionAndOpensTheApk() {
        sdk.checkVersion(activity, "1001", "1.0.0", "example-key");
        await(() -> latest() instanceof AlertDialog);
        click(AlertDialog.BUTTON_POSITIVE);
        // The positive button starts a view intent for the server's apk url for version 1.1.0.
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(server.url + "/apk/1.1.0.apk", open.getDataString());

        AlertDialog shown = (AlertDialog) latest();
        // With the app already at 1.1.0 the check is still sent, but no new dialog appears, so
        // latest() is the same dialog as before.
        sdk.checkVersion(activity, "1001", "1.1.0", "example-key");
        settle();
        assertEquals(2, server.count("sdk/checkVersion"));
        assertSame(shown, latest());
    }
}
