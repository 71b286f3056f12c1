/*
 * Robolectric tests of the account flows against the stub SdkServer, using SdkTestBase's sdk,
 * activity, server, events and await helpers. Each test calls the public SDK methods or taps views
 * found by name. It then checks the dialogs shown, the requests the server recorded, and the
 * listener events, which are strings such as "login <userid> <token>". Many tests start with
 * firstLogin, which logs one account in once and returns its name.
 */
package cn.branotia.sdk.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.text.method.PasswordTransformationMethod;
import android.widget.TextView;

import cn.branotia.u9kt.model.entity.UserInfo;
import cn.branotia.u9kt.net.PasswordHasher;
import cn.branotia.u9kt.net.config.GlobalConfig;
import cn.branotia.u9kt.ui.LoginDialog;
import cn.branotia.u9kt.ui.PasswordLoginDialog;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.SdkServer;

public class AccountTest extends SdkTestBase {

    @Test
    public void aFirstRunRegistersShowsTheAccountAndLogsIn() {
        sdk.openLoginAct(activity, this);
        // On a first run the SDK registers an account by itself, so the login dialog shows a name
        // the server created and an unmasked password.
        await(() -> latest() instanceof LoginDialog);
        String name = ((TextView) view(latest(), "mAccount")).getText().toString();
        String password = ((TextView) view(latest(), "mPassword")).getText().toString();
        SdkServer.Account account = server.accounts.get(name);
        // The server stores a PasswordHasher hash, so matching the hashes proves the shown
        // password is the registered one.
        assertEquals(PasswordHasher.hash(password), account.pwd);
        // The password must be visible here, unlike in the saved-account dialog checked further
        // down.
        assertFalse(((TextView) view(latest(), "mPassword")).getTransformationMethod() instanceof PasswordTransformationMethod);

        view(latest(), "mLogin").performClick();
        awaitEvent("login");
        // The event carries the server's userid and the token now in GlobalConfig. That token must
        // be one the server issued.
        assertEquals("login " + account.userid + " " + GlobalConfig.token, events.get(0));
        assertEquals(PasswordHasher.hash(password), server.last("user/login").get("userPwd").getAsString());
        assertTrue(server.tokens.containsKey(GlobalConfig.token));
        assertEquals(account.userid, AccountStore.getCurrentUserId());
    }

    @Test
    public void openRegisterShowsANewAccount() {
        sdk.openRegister(activity, this);
        await(() -> latest() instanceof LoginDialog);
        assertTrue(server.accounts.containsKey(((TextView) view(latest(), "mAccount")).getText().toString()));
    }

    @Test
    public void aReturningUserContinuesFromTheWelcomeBackDialog() {
        firstLogin();
        sdk.openLoginAct(activity, this);
        // The welcome-back dialog's positive button reuses the saved account, so the server sees a
        // second user/login.
        click(AlertDialog.BUTTON_POSITIVE);
        awaitEvent("login");
        assertEquals(2, server.count("user/login"));
    }

    @Test
    public void switchingAccountLogsOutThenOpensTheLoginDialog() {
        String name = firstLogin();
        sdk.openLoginAct(activity, this);
        // The negative button sends user/logout and then opens exactly PasswordLoginDialog,
        // prefilled with the previous account name.
        click(AlertDialog.BUTTON_NEGATIVE);
        await(() -> latest().getClass() == PasswordLoginDialog.class);
        assertEquals(1, server.count("user/logout"));
        assertEquals(name, ((TextView) view(latest(), "mAccount")).getText().toString());
    }

    @Test
    public void savedAccountsWithoutALoginOpenThePasswordLoginDialogAndEmptyFieldsSendNothing() {
        firstLogin();
        // With the current login cleared but the account still saved, openLoginAct shows
        // PasswordLoginDialog synchronously, with the password masked.
        sdk.clearCurrentLoginUser();
        sdk.openLoginAct(activity, this);
        assertEquals(PasswordLoginDialog.class, latest().getClass());
        assertTrue(((TextView) view(latest(), "mPassword")).getTransformationMethod() instanceof PasswordTransformationMethod);
        ((TextView) view(latest(), "mPassword")).setText("");
        // An empty password stops before any request. Only the toast appears, and the login count
        // stays at the one from firstLogin.
        view(latest(), "mLogin").performClick();
        settle();
        assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.count("user/login"));
    }

    @Test
    public void aWrongPasswordFailsWithoutLoginSuccess() {
        firstLogin();
        sdk.clearCurrentLoginUser();
        sdk.openLoginAct(activity, this);
        ((TextView) view(latest(), "mPassword")).setText("wrong");
        view(latest(), "mLogin").performClick();
        // Waiting on the server count proves the request went out. Only then does the test check
        // that no login event came and that the dialog closed.
        await(() -> server.count("user/login") == 2);
        settle();
        assertTrue(events.isEmpty());
        assertFalse(latest().isShowing());
    }

    @Test
    public void anIdentityType2UserSeesTheTipOnlyOnce() {
        sdk.openRegister(activity, this);
        await(() -> latest() instanceof LoginDialog);
        // Marking the only stored account with identityType 2 before the tap makes the login show
        // an AlertDialog first. The login event arrives only after that dialog's positive button.
        server.accounts.values().iterator().next().identityType = 2;
        view(latest(), "mLogin").performClick();
        await(() -> latest() instanceof AlertDialog);
        assertTrue(events.isEmpty());
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, events.size());

        // A second login of the same user reports at once, without the tip, and leaves no dialog
        // showing.
        sdk.loginWithSavedAccount(null, this, activity);
        await(() -> events.size() == 2);
        assertFalse(latest().isShowing());
    }

    @Test
    public void confirmedLogoutForgetsTheLoginAndTellsTheListener() {
        firstLogin();
        sdk.showLoginOutTip(activity, this);
        click(AlertDialog.BUTTON_POSITIVE);
        awaitEvent("logout");
        // A confirmed logout must clear the stored login, the global loggedIn flag and every token
        // on the server.
        assertNull(AccountStore.getCurrentLogin());
        assertFalse(GlobalConfig.loggedIn);
        assertTrue(server.tokens.isEmpty());

        events.clear();
        // loginOut reports logout immediately, with no confirmation. After both logouts the server
        // has seen exactly one user/logout request.
        sdk.loginOut(this);
        assertEquals("logout", events.get(0));
        assertEquals(1, server.count("user/logout"));
    }

    @Test
    public void accountStoreKeepsOneEntryPerNameNewestFirst() {
        AccountStore.saveAccount(user("a", "1"));
        AccountStore.saveAccount(user("b", "2"));
        // Saving a again replaces its older entry and moves it to the front. Two entries remain,
        // with b second, and the newest save also becomes the current login.
        AccountStore.saveAccount(user("a", "3"));
        List<UserInfo> list = AccountStore.getAccountList();
        assertEquals(2, list.size());
        assertEquals("3", AccountStore.getFirstAccount().loginPwd);
        assertEquals("b", list.get(1).loginName);
        assertEquals("a", AccountStore.getCurrentLogin().loginName);

        // Removing a leaves b first in the list and clears the current login, which pointed at a.
        AccountStore.removeAccount(user("a", "3"));
        assertEquals(1, AccountStore.getAccountList().size());
        assertEquals("b", AccountStore.getFirstAccount().loginName);
        assertNull(AccountStore.getCurrentLogin());
    }

    /**
     * Only the name and password are set; loginType keeps its default.
     */
    private static UserInfo user(String name, String password) {
        UserInfo info = new UserInfo();
        info.loginName = name;
        info.loginPwd = password;
        return info;
    }
}
