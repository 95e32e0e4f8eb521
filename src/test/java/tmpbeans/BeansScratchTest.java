package tmpbeans;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dorrivex.Interface.Bean.AccountBean;
import com.dorrivex.Interface.Helper.ContextHelper;
import com.dorrivex.Interface.Listener.OnPayResultListener;
import com.dorrivex.sofo.Helper.*;
import com.umeng.socialize.*;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class BeansScratchTest {
    @Test
    public void all() throws Exception {
        ContextHelper.init(RuntimeEnvironment.getApplication());
        ContextHelper.getSharedPreferences().edit().putString("memberId", "m1").putFloat("weight", 61f).putString("rememberPassword", "true").putString("password", "x").commit();
        AccountBean.setInstance(null);
        assertEquals("m1", AccountBean.getInstance().memberId);
        assertEquals(61f, AccountBean.getInstance().weight, 0);
        AccountBean.getInstance().clearPassword();
        assertFalse(Boolean.parseBoolean(ContextHelper.getSharedPreferences().getString("rememberPassword", null)));
        assertNull(ContextHelper.getSharedPreferences().getString("password", null));
        AccountBean b = new Gson().fromJson("{\"memberId\":\"7\",\"weight\":50.5,\"age\":3,\"saveBodyInfo\":true}", AccountBean.class);
        assertEquals("7", b.memberId); assertTrue(b.saveBodyInfo);
        com.dorrivex.Interface.Bean.NewsBean n = new Gson().fromJson("{\"totalPage\":2,\"list\":[{\"title\":\"t\"}]}", com.dorrivex.Interface.Bean.NewsBean.class);
        assertEquals("t", n.list.get(0).title);
        com.dorrivex.Interface.Bean.LogisticBean l = new Gson().fromJson("{\"Product\":[{\"ProName\":\"p\"}],\"Logistic\":[{\"context\":\"c\"}],\"shipStatus\":1}", com.dorrivex.Interface.Bean.LogisticBean.class);
        assertEquals("p", l.Product.get(0).ProName); assertEquals("Signed for", l.getShipStatus());

        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        final String[] r = new String[1];
        UMShareListener li = new UMShareListener() {
            public void onResult(SHARE_MEDIA p) { r[0] = "ok"; }
            public void onError(SHARE_MEDIA p, Throwable t) { r[0] = "err " + p; }
            public void onCancel(SHARE_MEDIA p) { r[0] = "cancel"; }
        };
        new ShareAction(a).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.SINA).setListenerList(li).open();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("err SINA", r[0]);
        assertEquals(SHARE_MEDIA.SINA, ShareAction.last.platform);

        final int[] n2 = new int[1];
        OnPayResultListener pl = new OnPayResultListener() { public void onResult() { n2[0]++; } };
        HashMap<String, String> d = new HashMap<>(); d.put("orderInfo", "o"); d.put("tn", "t1"); d.put("appid", "wx1");
        AliPayHelper.pay(a, d, pl);
        for (int i = 0; i < 100 && n2[0] == 0; i++) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle(); }
        assertEquals(1, n2[0]);
        assertEquals("Payment not completed", ShadowToast.getTextOfLatestToast());
        WXPayHelper.pay(a, d, pl);
        assertEquals(2, n2[0]);
        UnionpayHelper.pay(a, d);
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("t1", started.getStringExtra("tn"));
        Activity pay = Robolectric.buildActivity(com.unionpay.uppay.PayActivity.class, started).create().get();
        assertTrue(pay.isFinishing());
        assertEquals("cancel", shadowOf(pay).getResultIntent().getStringExtra("pay_result"));
    }
}
