/*
 * Robolectric tests of LoadingActivity. One covers the screen launched by openLoadingActivity,
 * which reports loaded and finishes after a delay. The other covers requestPermission, which
 * reports at once when every permission is granted and otherwise asks only for the missing ones.
 */
package cn.branotia.sdk.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import cn.branotia.u9kt.ui.LoadingActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class LoadingTest extends SdkTestBase {

    @Test
    public void theLoadingScreenShowsThenTellsTheListenerAndFinishes() {
        sdk.openLoadingActivity(activity, "true", this);
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, loading.findViewByName("mLoadingBar").getVisibility());
        assertTrue(events.isEmpty());
        // Advancing the main looper by 1500 ms runs the screen's delayed step; before this, the
        // listener had received nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("loaded", events.get(0));
        assertTrue(loading.isFinishing());
    }

    @Test
    public void requestPermissionGrantsAtOnceOrAsksAndReportsTheRefused() {
        LoadingActivity screen = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        screen.requestPermission(new String[]{Manifest.permission.INTERNET}, this);
        assertEquals("granted", events.get(0));

        // INTERNET is already granted, so only READ_PHONE_STATE is requested. The denial is fed
        // back by hand with request code 1, and the event lists the refused permission.
        screen.requestPermission(new String[]{Manifest.permission.INTERNET, Manifest.permission.READ_PHONE_STATE}, this);
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, request.requestedPermissions);
        screen.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("denied [android.permission.READ_PHONE_STATE]", events.get(1));
    }
}
