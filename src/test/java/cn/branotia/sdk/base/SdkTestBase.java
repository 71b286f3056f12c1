/*
 * Base class for the SDK's Robolectric tests. Each test starts a fresh SdkServer, points
 * GlobalConfig at it, resets the SDK's static state and builds an Activity. The test itself is
 * every SDK listener and appends one line per callback to events, so assertions compare strings
 * such as "pay 1002 G1". Replies arrive on worker threads and post to the main looper, so tests
 * wait with await, awaitEvent or settle, which idle the main looper while they poll.
 */
package cn.branotia.sdk.base;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import cn.branotia.u9kt.interfaces.EnterGameResultListen;
import cn.branotia.u9kt.interfaces.InitGameSuccess;
import cn.branotia.u9kt.interfaces.LoadingFinishListen;
import cn.branotia.u9kt.interfaces.LoginOutResultListen;
import cn.branotia.u9kt.interfaces.LoginSuccessListen;
import cn.branotia.u9kt.interfaces.PayForResultCallBack;
import cn.branotia.u9kt.interfaces.PermissionListener;
import cn.branotia.u9kt.interfaces.RoleLevelListen;
import cn.branotia.u9kt.net.config.GlobalConfig;
import cn.branotia.u9kt.ui.LoginDialog;
import cn.branotia.u9kt.util.AlertUtil;
import cn.branotia.u9kt.util.ViewUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.SdkServer;

/**
 * The SDK against the stand-in server; the test itself is every listener and records what it is told.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase implements InitGameSuccess, LoginSuccessListen, LoginOutResultListen,
        EnterGameResultListen, PayForResultCallBack, RoleLevelListen, LoadingFinishListen, PermissionListener {
    protected SdkServer server;
    protected SdkHelper sdk;
    protected Activity activity;
    /**
     * Callback lines in arrival order. firstLogin clears this list, so a test sees only its own
     * calls.
     */
    protected final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        server = SdkServer.start();
        GlobalConfig.baseUrl = server.url;
        // These statics outlive a test, so each setUp clears the login and the singleton before
        // getInstance builds a new SdkHelper.
        GlobalConfig.token = null;
        GlobalConfig.setLoggedIn(false);
        AppHelper.application = RuntimeEnvironment.getApplication();
        AlertUtil.setContext(null);
        SdkHelper.instance = null;
        sdk = SdkHelper.getInstance();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Settle first, so that no request from this test is still running when the server stops.
        settle();
        server.stop();
    }

    /** Runs the main looper until the condition holds; replies come from worker threads. */
    protected void await(BooleanSupplier done) {
        // Polls for up to 10 seconds, idling the looper every 10 ms. A timeout fails with the
        // events and server calls seen so far.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure rather than being swallowed.
                throw new AssertionError(e);
            }
        }
        fail("timed out; events " + events + ", calls " + server.calls);
    }

    /** Waits until no request is in flight, then runs what the replies posted. */
    protected void settle() {
        // A request counts as in flight while any thread has a stack frame in ApiClient. The
        // prefix match also covers ApiClient's nested and anonymous classes.
        await(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> Arrays.stream(t.getStackTrace())
                .anyMatch(f -> f.getClassName().startsWith("cn.branotia.u9kt.net.api.ApiClient"))));
        // One more idle runs whatever the last reply posted after the check passed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void awaitEvent(String prefix) {
        await(() -> event(prefix) != null);
    }

    protected String event(String prefix) {
        // Returns only the first match, or null if none. The prefix "level" matches both "level
        // true" and "level false".
        return events.stream().filter(e -> e.startsWith(prefix)).findFirst().orElse(null);
    }

    protected Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    /** The last shown dialog of this type: a BaseDialog shows its loading dialog after itself. */
    protected <T extends Dialog> T shown(Class<T> type) {
        // The reduce step keeps the last match, and the result is null when no dialog of that type
        // was shown.
        return ShadowDialog.getShownDialogs().stream().filter(type::isInstance).map(type::cast).reduce((a, b) -> b).orElse(null);
    }

    protected void click(int button) {
        ((AlertDialog) latest()).getButton(button).performClick();
        // Idling runs the work the click posted, so the next step sees its result. The latest
        // dialog must be an AlertDialog, or the cast fails.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected <T extends View> T view(Dialog dialog, String name) {
        // The id is looked up by resource name, so tests name views as the layouts do.
        return dialog.findViewById(ViewUtil.getIdRs(activity, name));
    }

    /** A first run: openLoginAct registers, LoginDialog shows the account, its button logs in. */
    protected String firstLogin() {
        sdk.openLoginAct(activity, this);
        await(() -> latest() instanceof LoginDialog);
        // mLogin is the login button of the LoginDialog that is currently shown.
        view(latest(), "mLogin").performClick();
        awaitEvent("login");
        events.clear();
        // The loginName is the key into server.accounts, so tests can reach the account's state on
        // the server.
        return AccountStore.getCurrentLogin().loginName;
    }

    @Override
    public void initGameSuccess() {
        events.add("init");
    }

    @Override
    public void loginSuccess(String userid, String token, boolean auth_identity, int authAge) {
        // Only userid and token are kept; auth_identity and authAge are dropped.
        events.add("login " + userid + " " + token);
    }

    @Override
    public void loginOutResult() {
        events.add("logout");
    }

    @Override
    public void enterGameSuccess() {
        events.add("enter");
    }

    @Override
    public void payForResult(int code, String msg, String orderNo) {
        // msg is dropped; only the code and the order number are recorded.
        events.add("pay " + code + " " + orderNo);
    }

    @Override
    public void roleLevelResult(boolean success, String msg) {
        events.add("level " + success + " " + msg);
    }

    @Override
    public void loadingFinish() {
        events.add("loaded");
    }

    @Override
    public void onGranted() {
        events.add("granted");
    }

    @Override
    public void onDenied(List<String> deniedPermissions) {
        events.add("denied " + deniedPermissions);
    }
}
