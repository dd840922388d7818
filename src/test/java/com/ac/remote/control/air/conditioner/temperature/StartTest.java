/*
 * Launches the app from the splash screen with the billing check reporting no purchase and checks
 * where the start ends. With ads due the splash-home screen appears on the way to the home menu;
 * with ads removed in preferences beforehand it is skipped. Each test clears the static
 * SplashActivity.text before launch, and the start must leave Share's key set.
 */
package com.ac.remote.control.air.conditioner.temperature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ac.remote.control.air.conditioner.temperature.activity.MainMenuActivity;
import com.ac.remote.control.air.conditioner.temperature.activity.SplashActivity;
import com.ac.remote.control.air.conditioner.temperature.activity.SplashHomeActivity;
import com.ac.remote.control.air.conditioner.temperature.common.Share;
import com.ac.remote.control.air.conditioner.temperature.common.SharedPrefs;
import org.junit.Test;

/** Splash, the billing check (unpaid), then home. */
public class StartTest extends AppTestBase {

  @Test
  public void adsDue_splashHomeThenHome() {
    SplashActivity.text = null;
    phone.launch();
    assertEquals(MainMenuActivity.class, phone.top().getClass());
    assertTrue(phone.started.contains(SplashHomeActivity.class));
    assertFalse(Share.isKeyNUll());
    // Share also reports ads as due after this start.
    assertTrue(Share.isNeedToAdShow(app));
  }

  @Test
  public void adsRemoved_straightHome() {
    SharedPrefs.savePref(app, "is_ads_removed", true);
    SplashActivity.text = null;
    phone.launch();
    assertEquals(MainMenuActivity.class, phone.top().getClass());
    // Removed ads skip the splash-home screen, yet the key is still set.
    assertFalse(phone.started.contains(SplashHomeActivity.class));
    assertFalse(Share.isKeyNUll());
  }
}
