/*
 * Checks enterGame and roleLevelUpdate against SdkServer. A logged-in role is stored under
 * "serverId/roleId", a refusal offers a retry, and the level reply reaches RoleLevelListen.
 */
package cn.branotia.sdk.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import cn.branotia.u9kt.bean.postBean.EnterGameData;
import cn.branotia.u9kt.net.callback.ApiCallbackWrapper;

import org.junit.Test;

import stubserver.SdkServer;

public class ReportTest extends SdkTestBase {

    /**
     * Server s1 and role r9 give the key "s1/r9", which the server keeps in Account.roles.
     */
    private static EnterGameData role() {
        EnterGameData data = new EnterGameData();
        data.si = "s1";
        data.sn = "一区";
        data.ri = "r9";
        data.rn = "勇者";
        data.rl = 1;
        return data;
    }

    @Test
    public void enterGameAfterALoginReachesTheListenerAndTheServerHoldsTheRole() {
        SdkServer.Account account = server.accounts.get(firstLogin());
        sdk.enterGame(activity, role(), this);
        awaitEvent("enter");
        assertTrue(account.roles.containsKey("s1/r9"));
    }

    @Test
    public void aRefusedEnterGameOffersARetryThatSendsTheSameDataAgain() {
        // Without firstLogin the request carries no token, so the server answers 403 and the SDK
        // shows a retry dialog.
        sdk.enterGame(activity, role(), this);
        await(() -> latest() instanceof AlertDialog);
        click(AlertDialog.BUTTON_POSITIVE);
        await(() -> server.count("role/enter") == 2);
        assertEquals("r9", server.last("role/enter").get("ri").getAsString());
        assertTrue(events.isEmpty());
    }

    @Test
    public void aReplyCode206WithoutAMessageShowsNoRetryDialog() {
        // Fed straight to the wrapper, a 206 reply with no msg must show no dialog at all.
        new ApiCallbackWrapper(new EnterGameCallback(sdk, this, activity, role())).onSuccess("{\"code\":206}");
        assertSame(null, latest());
    }

    @Test
    public void roleLevelUpdateTellsTheListenerTheServersAnswer() {
        SdkServer.Account account = server.accounts.get(firstLogin());
        sdk.roleLevelUpdate(12, this);
        awaitEvent("level");
        // The message is the reply's data object, so the stored level 12 comes back as {"rl":12}.
        assertEquals("level true {\"rl\":12}", events.get(0));
        assertEquals(Long.valueOf(12), account.level);
    }
}
