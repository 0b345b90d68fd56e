/*
 * Tests the WeChat paths: sharing a game from the detail screen to the timeline or a chat,
 * answering WeChat's pick request from the pick screen, and showing a message passed in by intent.
 * The wxApi's sent list keeps each request or response in order, and every check reads entry 0 of
 * the activity just built. pick builds the pick screen with transaction tx-42 in its extras and
 * waits for the first list load.
 */
package com.dalvotix.arcade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import football.sports.worldcups.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class WeChatTest extends ArcadeTest {

    @Test
    public void shareSendsPageToTimelineOrChat() throws Exception {
        GameDetailActivity detail = GameDetailTest.openFromHomeList(0);
        detail.findViewById(R.id.btnshare).performClick();
        SendMessageToWX.Req toTimeline = (SendMessageToWX.Req) detail.wxApi.sent.get(0);
        // With the timeline box left checked, the request goes to scene 1 (WXSceneTimeline).
        // Unchecking it below sends scene 0 (WXSceneSession).
        assertEquals(1, toTimeline.scene);
        assertEquals("童年记忆--疯狂街机", toTimeline.message.title);
        assertTrue(toTimeline.message.description.startsWith("伴我们长大的经典街机"));
        assertTrue(((WXWebpageObject) toTimeline.message.mediaObject).webpageUrl.endsWith("crazygame.apk"));
        assertTrue(toTimeline.message.thumbData.length > 0);
        assertTrue(toTimeline.transaction.startsWith("music"));
        // The detail screen finishes itself once it has shared.
        assertTrue(detail.isFinishing());

        // A fresh screen is built for each case, so sent.get(0) is that screen's only request.
        detail = GameDetailTest.openById(3);
        detail.timelineCheckBox.setChecked(false);
        detail.findViewById(R.id.btnshare).performClick();
        assertEquals(0, ((SendMessageToWX.Req) detail.wxApi.sent.get(0)).scene);

        detail = GameDetailTest.openById(3);
        // Request code 257 with RESULT_OK sends an app message carrying extra info instead of a
        // web page, and it also closes the screen.
        detail.onActivityResult(257, Activity.RESULT_OK, null);
        SendMessageToWX.Req toChat = (SendMessageToWX.Req) detail.wxApi.sent.get(0);
        assertTrue(((WXAppExtendObject) toChat.message.mediaObject).extInfo.length() > 0);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void pickAnswersWithTheStartingTransaction() {
        GetFromWXActivity pick = pick();
        ListView list = pick.listView.getRefreshableView();
        // The position getHeaderViewsCount() skips the pull list's header rows to reach the first
        // game row. In this screen the row's detail button answers WeChat.
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.btnGameDetail).performClick();
        GetMessageFromWX.Resp answer = (GetMessageFromWX.Resp) pick.wxApi.sent.get(0);
        // The response echoes the transaction read from the starting extras.
        assertEquals("tx-42", answer.transaction);
        assertEquals("这是一个非常好玩的街机游戏哦，你要不也来玩玩？", ((WXTextObject) answer.message.mediaObject).text);
        assertTrue(pick.isFinishing());
    }

    @Test
    public void pickResultAnswersOnlyWhenOk() {
        GetFromWXActivity pick = pick();
        // Request code 256 with a cancelled result sends nothing and keeps the screen open. With
        // OK, it answers with the same transaction and closes.
        pick.onActivityResult(256, Activity.RESULT_CANCELED, null);
        assertTrue(pick.wxApi.sent.isEmpty());
        assertFalse(pick.isFinishing());

        pick.onActivityResult(256, Activity.RESULT_OK, null);
        GetMessageFromWX.Resp answer = (GetMessageFromWX.Resp) pick.wxApi.sent.get(0);
        assertEquals("tx-42", answer.transaction);
        assertEquals("这是一个挺好玩的街机游戏", answer.message.title);
        assertTrue(pick.isFinishing());
    }

    @Test
    public void showFromWeChatShowsTitleAndMessage() {
        Intent intent = new Intent().putExtra("showmsg_title", "拳皇97").putExtra("showmsg_message", "一起来玩");
        Robolectric.buildActivity(ShowFromWXActivity.class, intent).setup();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("拳皇97", org.robolectric.Shadows.shadowOf(dialog).getTitle().toString());
        assertEquals("一起来玩", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    static GetFromWXActivity pick() {
        Bundle extras = new Bundle();
        // The transaction goes under the key GetMessageFromWX.Req reads, so the screen can echo it
        // in its response.
        extras.putString(GetMessageFromWX.Req.TRANSACTION, "tx-42");
        final GetFromWXActivity pick = Robolectric.buildActivity(GetFromWXActivity.class,
                new Intent().putExtras(extras)).setup().get();
        // Waiting until refreshing ends makes sure the first page has loaded before callers use
        // the list.
        AppRunner.waitUntil(() -> !pick.listView.isRefreshing());
        return pick;
    }
}
