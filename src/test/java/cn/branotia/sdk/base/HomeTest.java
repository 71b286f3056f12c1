/*
 * Robolectric tests of the home dialog and the floating gift icon against the stub server.
 * openHomeList opens the home view and waits until the named list's adapter holds the expected
 * number of rows. row builds a fresh row view from the adapter, and text reads a TextView in that
 * row by resource name.
 */
package cn.branotia.sdk.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import cn.branotia.u9kt.ui.ActivityDetailDialog;
import cn.branotia.u9kt.ui.GiftDetailDialog;
import cn.branotia.u9kt.ui.SdkHomeDialog;
import cn.branotia.u9kt.util.ViewUtil;

import org.junit.Test;

import stubserver.SdkServer;

public class HomeTest extends SdkTestBase {

    private AbsListView openHomeList(String list, int count) {
        sdk.openMainView(activity);
        AbsListView view = view(shown(SdkHomeDialog.class), list);
        // The wait is needed because the lists fill only after the gift-list request returns.
        await(() -> view.getAdapter().getCount() == count);
        return view;
    }

    private View row(AbsListView list, int position) {
        // A null convertView forces a new row on each call, so texts reflect the adapter's current
        // data rather than a reused view.
        return list.getAdapter().getView(position, null, list);
    }

    private String text(View row, String name) {
        return ((TextView) row.findViewById(ViewUtil.getIdRs(activity, name))).getText().toString();
    }

    @Test
    public void theHomeListsTheGiftsAndAClaimShowsTheCode() {
        SdkServer.Account account = server.accounts.get(firstLogin());
        AbsListView gifts = openHomeList("mGiftList", 3);
        // The third gift shows as fully claimed, while the first is still claimable.
        assertEquals("已领完", text(row(gifts, 2), "mGiftCommit"));
        View first = row(gifts, 0);
        assertEquals("新手礼包", text(first, "mGiftName"));
        assertEquals("领取礼包", text(first, "mGiftCommit"));

        first.findViewById(ViewUtil.getIdRs(activity, "mGiftCommit")).performClick();
        await(() -> latest() instanceof AlertDialog);
        // The claim shows the account's code for gift 1 in an AlertDialog, relabels the row as
        // claimed, and lowers the server's unclaimed count to 4.
        assertTrue(shadowOf((AlertDialog) latest()).getMessage().toString().contains(account.giftCards.get(1)));
        assertEquals("已领取", text(row(gifts, 0), "mGiftCommit"));
        assertEquals(4, server.gifts.get(0).unclaimedNum);

        // Tapping the row itself, not its button, opens the gift's detail dialog.
        first.performClick();
        assertTrue(shown(GiftDetailDialog.class).isShowing());
    }

    @Test
    public void myGiftsCopyTheirCode() {
        SdkServer.Account account = server.accounts.get(firstLogin());
        // Gift 2 with code CODE2 is added before opening, so the my-gifts list holds exactly one
        // row.
        account.gifts.add(2);
        account.giftCards.put(2, "CODE2");
        AbsListView mine = openHomeList("mMyGiftList", 1);
        row(mine, 0).findViewById(ViewUtil.getIdRs(activity, "mMyGiftCopy")).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("CODE2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void anActivityShowsItsImageAndATapOpensItsDetail() {
        firstLogin();
        AbsListView activities = openHomeList("mActivityList", 2);
        row(activities, 0).findViewById(ViewUtil.getIdRs(activity, "mImageItem")).performClick();
        // The image request reaching the server shows the activity image was loaded. The detail
        // title comes from that activity's data.
        await(() -> server.calls.contains("img/1.png"));
        assertEquals("登录有礼", ((TextView) view(shown(ActivityDetailDialog.class), "mDetailTitle")).getText().toString());
    }

    @Test
    public void theGiftIconOpensTheHomeAndHides() {
        sdk.showGiftIcon(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        View icon = content.getChildAt(content.getChildCount() - 1);
        icon.performClick();
        assertTrue(shown(SdkHomeDialog.class).isShowing());

        // Hiding only sets GONE. Showing again reuses the same icon view instead of adding a new
        // one, so content still has a single child.
        sdk.hideGiftIcon();
        assertEquals(View.GONE, icon.getVisibility());
        sdk.showGiftIcon(activity);
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertEquals(1, content.getChildCount());
    }
}
