/*
 * Robolectric tests that drive SFOnlineHelper's pay, charge and payExtend against the test server
 * and a test UC SDK, then check the listener's events and the logs. Every successful order first
 * reports its id through onOderNo, so waitForOrder reads the id from the first event.
 */
package com.branovex.superstar.UC.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.uc.gamesdk.UCGameSDK;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.Game;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private final List<String> events = new ArrayList<>();
    private final SFOnlinePayResultListener listener = new SFOnlinePayResultListener() {
        public void onSuccess(String tradeSeq) {
            events.add("success " + tradeSeq);
        }

        public void onFailed(String error) {
            events.add("failed " + error);
        }

        public void onOderNo(String orderNo) {
            events.add("order " + orderNo);
        }
    };
    private ActivityController<AppActivity> game;

    @Before
    public void start() throws Exception {
        game = Game.launch();
    }

    @After
    public void close() {
        // Reset so that the next test starts with UC not paying.
        UCGameSDK.defaultSDK().setPaysForTest(false);
        game.pause().stop().destroy();
    }

    private String waitForOrder() {
        Game.waitFor(() -> !events.isEmpty());
        assertTrue(events.toString(), events.get(0).startsWith("order "));
        // substring(6) drops the six characters of the order prefix, leaving only the id.
        return events.get(0).substring(6);
    }

    @Test
    public void payAsksUCForTheOrderAndPaysOnlyWhenPaid() {
        SFOnlineHelper.pay(game.get(), 600, "60 gold", 1, "info", null, listener);
        String order = waitForOrder();
        // 600 fen shows as 6.0 yuan, and the order id serves as both the custom info and the CP
        // transaction; unpaid means no further event follows.
        assertTrue(Game.logged("UCGameSDK", "pay 6.0 yuan, custom info " + order + ", CP transaction " + order + ": unpaid"));
        assertEquals(1, events.size());

        events.clear();
        UCGameSDK.defaultSDK().setPaysForTest(true);
        SFOnlineHelper.pay(game.get(), 600, "60 gold", 1, "info", null, listener);
        waitForOrder();
        // The event after the order is onSuccess, here carrying the trade sequence success.
        assertEquals("success success", events.get(1));
    }

    @Test
    public void chargeBillsThePriceTimesTheCount() {
        SFOnlineHelper.charge(game.get(), "gold", 150, 3, "info", null, listener);
        String order = waitForOrder();
        // 150 fen times 3 is 450 fen, billed as 4.5 yuan.
        assertTrue(Game.logged("UCGameSDK", "pay 4.5 yuan, custom info " + order));
    }

    @Test
    public void payExtendSendsTheProductAndZone() {
        SFOnlineHelper.payExtend(game.get(), 600, "60 gold", "p60", "zone1", 1, "info", null, listener);
        String order = waitForOrder();
        // The server sees the map entries along with payExtend's product id and zone.
        assertTrue(Game.logged("Server", "order " + order + " for 1=20087 2=119474 3=1333 product 60 gold, id p60, zone zone1"));
        assertTrue(Game.logged("UCGameSDK", "pay 6.0 yuan"));
    }

    @Test
    public void failedOrdersReachTheListener() throws Exception {
        SFOnlineHelper.pay(game.get(), 0, "free", 1, "info", null, listener);
        Game.waitFor(() -> !events.isEmpty());
        // The server refuses a zero price, and its reason text arrives through onFailed.
        assertEquals("[failed price must be above 0]", events.toString());

        events.clear();
        // Without the property, ComReq throws before connecting, and that exception's message
        // reaches onFailed unchanged.
        System.clearProperty("sdk.server.url");
        try {
            SFOnlineHelper.pay(game.get(), 600, "60 gold", 1, "info", null, listener);
            Game.waitFor(() -> !events.isEmpty());
        } finally {
            // Placed in finally so the server is served again even when the wait fails.
            Game.serve();
        }
        assertEquals("[failed no SDK server: sdk.server.url is not set]", events.toString());
    }
}
