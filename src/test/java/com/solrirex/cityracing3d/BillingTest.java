/*
 * Drives in-app purchases the way the engine does, through JniProxy.onStartIap. It checks the
 * product asked of the store, the result the engine gets back, and where activity results are
 * sent. IabHelper.setPaidForTest decides whether the store flow ends paid, and GameRun resets it
 * to unpaid before each test.
 */
package com.solrirex.cityracing3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.solrirex.util.IabHelper;
import com.welsatec.util.JniProxy;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class BillingTest extends GameRun {

    /** Starts a purchase as the engine does; answers the product id asked of the store. */
    private String buy(int index) {
        JniProxy.onStartIap(index);
        // The purchase must have started an activity for result with RC_REQUEST, and its sku extra
        // is the product id.
        ShadowActivity.IntentForResult flow = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GameActivity.RC_REQUEST, flow.requestCode);
        return flow.intent.getStringExtra("sku");
    }

    @Test
    public void unpaidPurchaseFailsInEngine() {
        launch();
        assertEquals("com.welsatec.cityracing.dia60", buy(3));
        shadowOf(activity).callOnActivityResult(GameActivity.RC_REQUEST, Activity.RESULT_OK, null);
        // An unpaid result reaches the engine as f(index, i8), here f(3, i8), and no success is
        // logged.
        assertTrue(engine().contains("f(3, i8)"));
        assertFalse(log("GameActivity").contains("Purchase successful."));
    }

    @Test
    public void paidPurchaseSucceedsAndIsConsumed() {
        launch();
        IabHelper.setPaidForTest(true);
        assertEquals("com.welsatec.cityracing.gift5", buy(12));
        shadowOf(activity).callOnActivityResult(GameActivity.RC_REQUEST, Activity.RESULT_OK, null);
        // A paid result gives f(index, i7), here f(12, i7), and the product is consumed.
        assertTrue(engine().contains("f(12, i7)"));
        assertTrue(log("GameActivity").contains("Consumption successful. Provisioning."));
    }

    @Test
    public void indexOutOfRangeBuysFirstProduct() {
        launch();
        // Index 13 lies past the product list and falls back to the first product.
        assertEquals("com.welsatec.iap", buy(13));
    }

    @Test
    public void billingNotSetUpFailsWithToast() {
        launch();
        // mIapInit is static, so clearing it makes the next purchase fail at once, with f(2, i8)
        // sent to the engine and a toast shown.
        GameActivity.mIapInit = false;
        JniProxy.onStartIap(2);
        assertTrue(engine().contains("f(2, i8)"));
        assertEquals("Iab setting invalid.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void activityResultsGoToBillingOrFacebook() {
        launch();
        buy(1);
        ShadowLog.clear();
        shadowOf(activity).callOnActivityResult(GameActivity.RC_REQUEST, Activity.RESULT_CANCELED, null);
        assertTrue(log("GameActivity").contains("onActivityResult handled by IABUtil."));
        assertTrue(log("UiLifecycleHelper").isEmpty());
        // A request code other than RC_REQUEST, here 64206, goes to Facebook's lifecycle helper
        // instead of billing.
        shadowOf(activity).callOnActivityResult(64206, Activity.RESULT_OK, null);
        assertEquals("onActivityResult(64206, -1)", log("UiLifecycleHelper").get(0));
    }
}
