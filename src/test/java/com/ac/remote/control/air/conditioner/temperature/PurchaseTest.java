/*
 * Tests the remove-ads purchase flow against a fake billing service that is bound in place of the
 * store. The Store stub records each buy request and answers it with a cancel code. It lists owned
 * product ids with signatures that cannot be verified, so the store never yields a paid state;
 * only writing the "is_ads_removed" preference does. Tests bind the stub with connectStore before
 * the phone launches, then walk home, My remotes and Request remote, checking the remove-ad
 * entries and the splash timing.
 */
package com.ac.remote.control.air.conditioner.temperature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import com.ac.remote.control.air.conditioner.temperature.activity.AddTicketActivity;
import com.ac.remote.control.air.conditioner.temperature.activity.MainMenuActivity;
import com.ac.remote.control.air.conditioner.temperature.activity.SaveRemoteActivity;
import com.ac.remote.control.air.conditioner.temperature.activity.SplashActivity;
import com.ac.remote.control.air.conditioner.temperature.activity.SplashHomeActivity;
import com.ac.remote.control.air.conditioner.temperature.billing.InAppBillingHandler;
import com.ac.remote.control.air.conditioner.temperature.common.Preference;
import com.ac.remote.control.air.conditioner.temperature.common.Share;
import com.ac.remote.control.air.conditioner.temperature.common.SharedPrefs;
import com.android.vending.billing.IInAppBillingService;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Remove ads. The store answers unpaid; only this test code may mark a purchase as paid. */
public class PurchaseTest extends AppTestBase {

  /** The store's billing service: it records purchase requests and answers them "cancelled". */
  static class Store extends IInAppBillingService.Stub {
    /**
     * Product ids passed to getBuyIntent, in call order; duplicates are kept, so two purchase
     * attempts give two entries.
     */
    final List<String> buyRequests = new ArrayList<>();
    /** What it lists as owned (product ids), each with an unverifiable signature. */
    final ArrayList<String> owned = new ArrayList<>();
    /** Purchase lists asked for on the main thread (the splash asks there, the library in the background). */
    int mainThreadQueries;

    /**
     * Returns code 1 with no buy intent in the bundle, so the app's purchase ends without a paid
     * result and the preference stays false.
     */
    @Override public Bundle getBuyIntent(int v, String pkg, String sku, String type, String payload) {
      buyRequests.add(sku);
      Bundle answer = new Bundle();
      answer.putInt("RESPONSE_CODE", 1); // the user cancelled: nothing paid
      return answer;
    }

    @Override public Bundle getPurchases(int v, String pkg, String type, String token) {
      // only the main thread writes the count: the library's background query must not write back a stale value
      if (Looper.myLooper() == Looper.getMainLooper()) {
        mainThreadQueries++;
      }
      // Builds three parallel lists of equal length, one entry per owned id: the id, a JSON
      // purchase record with state 0 and a fixed token, and a fixed signature; with nothing owned
      // all three are empty and the code is still 0.
      ArrayList<String> data = new ArrayList<>();
      ArrayList<String> signatures = new ArrayList<>();
      for (String sku : owned) {
        data.add("{\"productId\":\"" + sku + "\",\"purchaseToken\":\"t\",\"purchaseState\":0}");
        signatures.add("c2lnbmF0dXJl");
      }
      Bundle answer = new Bundle();
      answer.putInt("RESPONSE_CODE", 0);
      answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>(owned));
      answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
      answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
      return answer;
    }

    /**
     * The remaining calls answer success (0) or an empty bundle; both replace-skus and
     * extra-params buy calls route through getBuyIntent, so they are recorded and cancelled the
     * same way.
     */
    @Override public int isBillingSupported(int v, String pkg, String type) { return 0; }
    @Override public Bundle getSkuDetails(int v, String pkg, String type, Bundle skus) { return new Bundle(); }
    @Override public int consumePurchase(int v, String pkg, String token) { return 0; }
    @Override public int stub(int v, String pkg, String type) { return 0; }
    @Override public Bundle getBuyIntentToReplaceSkus(int v, String pkg, List<String> old, String sku, String type, String payload) { return getBuyIntent(v, pkg, sku, type, payload); }
    @Override public Bundle getBuyIntentExtraParams(int v, String pkg, String sku, String type, String payload, Bundle extra) { return getBuyIntent(v, pkg, sku, type, payload); }
    @Override public Bundle getPurchaseHistory(int v, String pkg, String type, String token, Bundle extra) { return new Bundle(); }
    @Override public int isBillingSupportedExtraParams(int v, String pkg, String type, Bundle extra) { return 0; }
  }

  private final Store store = new Store();

  /**
   * Makes a bindService with the handler's bind intent connect to this Store; tests call it before
   * the phone launches so the splash can reach the stub.
   */
  private void connectStore() {
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(InAppBillingHandler.getBindServiceIntent(), new ComponentName("com.android.vending", "InAppBillingService"), store);
  }

  /** Home, with My remotes empty on the server (the remove-ads entry shows only then). */
  private void homeWithNoRemotes(boolean paid) throws Exception {
    // The paid state is set only here, by writing the preference directly before launch.
    SharedPrefs.savePref(app, "is_ads_removed", paid);
    Preference.setRemoteName("");
    phone.launch();
    clearFavourites();
  }

  private void buy() {
    // Needs a top screen that has iv_remove_ad; the confirmation must be showing before the
    // localized yes label is tapped.
    phone.command("tap iv_remove_ad");
    assertTrue(phone.find(app.getString(R.string.remove_ad_msg)).isShown());
    phone.command("tap " + app.getString(R.string.yes));
  }

  private int visibility(int id) {
    // Reads from whichever activity is on top, so it must follow the navigation it checks.
    return phone.top().findViewById(id).getVisibility();
  }

  @Test
  public void removeAds_storeAnswersUnpaid_adsStay() throws Exception {
    // One attempt from SaveRemoteActivity and one from AddTicketActivity: the list grows from
    // ["remove_ads"] to two entries, yet after both cancels the flag stays false, no dialog is
    // left open, ads are still needed and the entry stays visible.
    connectStore();
    homeWithNoRemotes(false);
    phone.command("tap My remotes");
    assertEquals(SaveRemoteActivity.class, phone.top().getClass());
    buy();
    assertEquals(List.of("remove_ads"), store.buyRequests);
    assertFalse(SharedPrefs.getBoolean(app, "is_ads_removed"));
    assertEquals(View.VISIBLE, visibility(R.id.ll_remove_ad));

    phone.command("back");
    phone.command("tap Request remote");
    assertEquals(AddTicketActivity.class, phone.top().getClass());
    assertEquals(View.VISIBLE, visibility(R.id.ll_remove_ad));
    buy();
    assertEquals(List.of("remove_ads", "remove_ads"), store.buyRequests);
    assertNull(phone.topDialog());
    assertTrue(Share.isNeedToAdShow(app));
    assertEquals(View.VISIBLE, visibility(R.id.ll_remove_ad));
  }

  @Test
  public void splash_purchaseNotSignedWithTheLicenceKey_keepsAds() {
    SharedPrefs.savePref(app, "is_ads_removed", false);
    Preference.setRemoteName("");
    // The store lists remove_ads as owned, but its signature cannot pass the licence-key check, so
    // the app keeps ads.
    store.owned.add("remove_ads");
    connectStore();
    phone.launch();
    // Only the splash's own query counts here; the library's background queries are not counted.
    assertEquals(1, store.mainThreadQueries);
    assertFalse(SharedPrefs.getBoolean(app, "is_ads_removed"));
    assertEquals(1, java.util.Collections.frequency(phone.started, SplashHomeActivity.class)); // the store's answer replaced the first timer
    assertEquals(MainMenuActivity.class, phone.top().getClass());
  }

  @Test
  public void paid_hidesTheRemoveAdEntries_andShortensTheSplash() throws Exception {
    // With the flag true, My remotes shows its empty message with the remove-ad and native blocks
    // gone, and Request remote hides its entry as well.
    homeWithNoRemotes(true);
    phone.command("tap My remotes");
    assertTrue(phone.find("No saved remotes").isShown());
    assertEquals(View.GONE, visibility(R.id.ll_remove_ad));
    assertEquals(View.GONE, visibility(R.id.ln_native));
    phone.command("back");
    phone.command("tap Request remote");
    assertEquals(View.GONE, visibility(R.id.ll_remove_ad));

    // A fresh splash with the paid flag has already started MainMenuActivity within 1.1 s of
    // main-looper time.
    Robolectric.buildActivity(SplashActivity.class).setup();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    assertEquals(MainMenuActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
  }
}
