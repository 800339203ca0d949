/*
 * Buys goods end to end: a ~ message opens PayTypesDialog, a button starts the payment, and the
 * pay plugin logs the order it got as a form under Ipaynow. The tests read that order back and
 * check its fields and signature. They then check whether the goods count in gshareInfoService
 * rose for the answer the plugin was told to give.
 */
package com.lorriria.android;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.hx.sezg.R;
import com.ipaynow.plugin.api.IpaynowPlugin;
import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.query.OrderStatusServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    private GameTmActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(GameTmActivity.class).setup().get();
    }

    /** Buys through the game's message and the dialog's button; gives the order handed to the plugin. */
    private Map<String, String> buy(String goodsId, int button) throws Exception {
        // The fields are ~, goods id, name, user id and amount; the four-field message in the
        // first test opens no dialog.
        activity.onJniCall("~," + goodsId + ",宝石,user7,600");
        shadowOf(getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        TestSupport.waitFor(() -> TestSupport.logged("Ipaynow", "pay ") != null);
        Map<String, String> order = new TreeMap<>();
        // Splits on & and the first =, taking the values raw; TreeMap keeps the keys sorted, as
        // the signature check below needs.
        for (String field : TestSupport.logged("Ipaynow", "pay ").split("&")) {
            order.put(field.substring(0, field.indexOf('=')), field.substring(field.indexOf('=') + 1));
        }
        return order;
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // Signum 1 reads the digest as positive and %032x keeps leading zeros, giving the same 32
        // digits as Md5Util without calling it.
        return String.format("%032x", new BigInteger(1, digest));
    }

    @Test
    public void alipayOrderIsSignedAndUnpaidAnswerGrantsNothing() throws Exception {
        activity.onJniCall("~,g_bad,宝石,600");
        shadowOf(getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());

        Map<String, String> order = buy("g_unpaid", R.id.pay_alipay);
        // The Alipay button gives channel 12; the WeChat test expects 13.
        assertEquals("12", order.get("payChannelType"));
        assertEquals("600", order.get("mhtOrderAmt"));
        assertEquals("user7", order.get("consumerId"));
        // The signature is removed because it is not part of what it signs. Each remaining field
        // adds k=v&, so the last & comes right before the key's MD5, as in MD5Facade.
        String signature = order.remove("mhtSignature");
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> field : order.entrySet()) {
            signed.append(field.getKey()).append('=').append(field.getValue()).append('&');
        }
        assertEquals(md5(signed + md5("YOUR_IPAYNOW_APP_KEY")), signature);

        // With no answerNext set, the purchase logs success false and the count stays 0.
        assertNotNull(TestSupport.logged("AppLog", "purchase offer 宝石 g_unpaid 1 12 ¥ false"));
        assertEquals(0, GameTmActivity.gshareInfoService.playerprefsGetInt("g_unpaid"));
    }

    @Test
    public void paidAnswerGrantsTheGoods() throws Exception {
        IpaynowPlugin.answerNext("00");
        assertEquals("13", buy("g_paid", R.id.pay_wechat).get("payChannelType"));
        assertEquals(1, GameTmActivity.gshareInfoService.playerprefsGetInt("g_paid"));
        assertNotNull(TestSupport.logged("libmain", "PAYINFOEX 0"));
        assertNotNull(TestSupport.logged("AppLog", "purchase offer 宝石 g_paid 1 13 ¥ true"));
        assertNotNull(TestSupport.logged("Umeng", "onEvent hxpay_1"));
    }

    @Test
    public void failedAnswerGrantsTheGoodsOnlyOnceTheOrderIsPaid() throws Exception {
        OrderStatusServer server = new OrderStatusServer();
        // The order status query goes to this server through the ipaynow.query.url property. The
        // property is cleared and the server stopped in finally, so later tests do not reach it.
        System.setProperty("ipaynow.query.url", server.url());
        try {
            IpaynowPlugin.answerNext("01");
            String orderNo = buy("g_query", R.id.pay_alipay).get("mhtOrderNo");
            TestSupport.waitFor(() -> TestSupport.logged("Ipaynow", "query " + orderNo) != null);
            // Gives the query's unpaid answer about 300 ms to come back and be handled; the goods
            // must still not be granted.
            for (int i = 0; i < 10; i++) {
                Thread.sleep(30);
                shadowOf(getMainLooper()).idle();
            }
            assertEquals(0, GameTmActivity.gshareInfoService.playerprefsGetInt("g_query"));

            // Once the server reports the order paid, a further answer (code 03) must lead to a
            // query that grants the goods.
            server.markPaid(orderNo);
            ResponseParams unknown = new ResponseParams();
            unknown.respCode = "03";
            activity.onIpaynowTransResult(unknown);
            TestSupport.waitFor(() -> GameTmActivity.gshareInfoService.playerprefsGetInt("g_query") == 1);
        } finally {
            System.clearProperty("ipaynow.query.url");
            server.stop();
        }
    }
}
