/*
 * Drives RemoteACActivity against remotes served by the test server, one test per code shape, and
 * after each tap checks both the code sent and the labels shown. open loads a remote by brand
 * number and index and opens the screen with it. tap issues a phone command and returns what
 * sent() reports. label returns a view's text, or "(hidden)" when the view is not visible. key
 * turns a named entry of the remote into the expected code through code(). open must run first,
 * because label and key read the remote and screen fields it sets.
 */
package com.ac.remote.control.air.conditioner.temperature;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import com.ac.remote.control.air.conditioner.temperature.activity.RemoteACActivity;
import org.json.JSONObject;
import org.junit.Test;

/**
 * The AC remote on the server's remotes, one test per data shape (plain, json, raw, manual):
 * power, temperature, mode, fan and swing send the code of the new state and the labels follow.
 */
public class AcRemoteTest extends RemoteScreenTestBase {

  /**
   * The degree sign the temperature label appends after the number.
   */
  private static final String DEG = "\u00b0";
  private JSONObject remote;
  private Activity screen;

  private void open(int brand, int index) throws Exception {
    remote = serverRemote(brand, index);
    screen = open(RemoteACActivity.class, "acremotesplashACT", remote);
  }

  /** Taps a control and returns what it sent. */
  private String tap(String id) {
    phone.command("tap " + id);
    return sent();
  }

  private String label(int id) {
    View view = screen.findViewById(id);
    // A hidden view reports "(hidden)" rather than its text, so a hidden label can be told apart
    // from an empty one; the cast assumes the id names a TextView.
    return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : "(hidden)";
  }

  private String key(String name) throws Exception {
    return code(remote.getString(name));
  }

  /** Plain shape, Pronto codes: the whole screen, the temperature capped at 30 (nothing sent). */
  @Test
  public void plainPronto_powerTemperatureModeFanSwing() throws Exception {
    open(301, 0);
    // Before power-on, temperature up sends nothing and the temperature label reads "Off".
    assertEquals("", tap("id_tempture_up"));
    assertEquals("Off", label(R.id.id_tempture));

    assertEquals(key("Power On"), tap("id_power"));
    // Power-on shows 26°, Cool and Fan Medium, and every later step in this test counts from that
    // state.
    assertEquals("26" + DEG, label(R.id.id_tempture));
    assertEquals("Cool", label(R.id.id_mode_view));
    assertEquals("Fan Medium", label(R.id.id_speed_view));

    assertEquals(key("Cool Temp 27"), tap("id_tempture_up"));
    assertEquals("27" + DEG, label(R.id.id_tempture));
    // From 27 the first down goes to 26, which is not checked, and the second goes to 25, whose
    // code is.
    tap("id_tempture_down");
    assertEquals(key("Cool Temp 25"), tap("id_tempture_down"));
    assertEquals("25" + DEG, label(R.id.id_tempture));
    // Up from 25 sends the codes for 26 through 30, five taps; the next tap at 30 sends nothing
    // and the label stays at 30°.
    for (int t = 26; t <= 30; t++) {
      assertEquals(key("Cool Temp " + t), tap("id_tempture_up"));
    }
    assertEquals("", tap("id_tempture_up"));
    assertEquals("30" + DEG, label(R.id.id_tempture));
    assertEquals(key("Cool Temp 29"), tap("id_tempture_down"));

    // From Cool, five mode taps walk Dry, Fan, Heat, Auto and back to Cool, each sending the key
    // named after the new mode.
    for (String mode : new String[] {"Dry", "Fan", "Heat", "Auto", "Cool"}) {
      assertEquals(key(mode), tap("id_mode"));
      assertEquals(mode, label(R.id.id_mode_view));
    }
    for (String fan : new String[] {"Fan Low", "Fan Medium", "Fan High", "Fan Auto", "Fan Low"}) {
      assertEquals(key(fan), tap("id_speed"));
      assertEquals(fan, label(R.id.id_speed_view));
    }
    // Swing toggles between two codes: 1, 2, then 1 again.
    assertEquals(key("Swing 1"), tap("id_swing"));
    assertEquals(key("Swing 2"), tap("id_swing"));
    assertEquals(key("Swing 1"), tap("id_swing"));

    // After power-off the mode and fan labels are hidden, and a mode tap sends nothing.
    assertEquals(key("Power Off"), tap("id_power"));
    assertEquals("Off", label(R.id.id_tempture));
    assertEquals("(hidden)", label(R.id.id_mode_view));
    assertEquals("(hidden)", label(R.id.id_speed_view));
    assertEquals("", tap("id_mode"));
  }

  /** Plain shape, "freq,cycles" codes: a mode without a code shows its label and sends nothing. */
  @Test
  public void plainCycles_modeWithoutCodeSendsNothing() throws Exception {
    // Dry has no code in this remote, so the first mode tap sends "" yet the label still moves to
    // Dry, and the next tap goes on to Fan.
    open(301, 1);
    assertEquals(key("Power On"), tap("id_power"));
    assertEquals("", tap("id_mode"));
    assertEquals("Dry", label(R.id.id_mode_view));
    assertEquals(key("Fan"), tap("id_mode"));
  }

  /** Json shape: each press sends the whole state (mode, temperature, fan); 18 is the floor. */
  @Test
  public void json_sendsModeTemperatureFanKey() throws Exception {
    // The key names hold a mode letter, a temperature and a fan number. Power on, then mode, gives
    // Heat at 26 with fan 1, "H26F1". Up gives "H27F1". The first fan tap resends H27F1 and the
    // second moves to F2, labelled Fan Medium.
    open(302, 0);
    assertEquals(key("Power On"), tap("id_power"));
    assertEquals(key("H26F1"), tap("id_mode"));
    assertEquals("Heat", label(R.id.id_mode_view));
    assertEquals(key("H27F1"), tap("id_tempture_up"));
    assertEquals(key("H27F1"), tap("id_speed"));
    assertEquals(key("H27F2"), tap("id_speed"));
    assertEquals("Fan Medium", label(R.id.id_speed_view));
    assertEquals(key("C27F2"), tap("id_mode"));
    assertEquals("Cool", label(R.id.id_mode_view));
    // Nine downs go from 27 to 18, and a tenth at 18 resends C18F2 instead of going silent, unlike
    // the 30 ceiling in the plain shape.
    for (int t = 26; t >= 18; t--) {
      assertEquals(key("C" + t + "F2"), tap("id_tempture_down"));
    }
    assertEquals(key("C18F2"), tap("id_tempture_down"));
    assertEquals("18" + DEG, label(R.id.id_tempture));
    // This shape sends nothing for swing.
    assertEquals("", tap("id_swing"));
    assertEquals(key("Power Off"), tap("id_power"));
  }

  /** Raw shape: µs lists sent as they are at 38 kHz; temperature keys are relative. */
  @Test
  public void raw_sendsMicrosAt38kAndRelativeTemperature() throws Exception {
    // Temp Down from the 26 start shows 25°. Six Temp Ups follow, and every one sends its code
    // even though the label stops at 30° after the fifth.
    open(302, 1);
    assertEquals(micros(38000, remote.getString("Power On")), tap("id_power"));
    assertEquals(micros(38000, remote.getString("Temp Down")), tap("id_tempture_down"));
    assertEquals("25" + DEG, label(R.id.id_tempture));
    for (int t = 26; t <= 31; t++) {
      assertEquals(micros(38000, remote.getString("Temp Up")), tap("id_tempture_up"));
    }
    assertEquals("30" + DEG, label(R.id.id_tempture));
    // Starting from Cool, this remote's mode taps go Heat, Auto, Cool.
    for (String mode : new String[] {"Heat", "Auto", "Cool"}) {
      assertEquals(micros(38000, remote.getString(mode)), tap("id_mode"));
      assertEquals(mode, label(R.id.id_mode_view));
    }
    for (String fan : new String[] {"Fan Low", "Fan Medium", "Fan High", "Fan Auto"}) {
      assertEquals(micros(38000, remote.getString(fan)), tap("id_speed"));
      assertEquals(fan, label(R.id.id_speed_view));
    }
    // Swing alternates, Off first and then On.
    assertEquals(micros(38000, remote.getString("Swing Off")), tap("id_swing"));
    assertEquals(micros(38000, remote.getString("Swing On")), tap("id_swing"));
    assertEquals(micros(38000, remote.getString("Power Off")), tap("id_power"));
  }

  /**
   * Manual shape: options cycle over the keys that have a code (µs at 40 kHz), from the state
   * power-on shows; the temperature range is the remote's own (16..30 here).
   */
  @Test
  public void manual_cyclesOwnOptionsAndRange() throws Exception {
    // Power codes are checked at 38 kHz and every other key at 40 kHz. From the power-on state the
    // first fan tap gives Fan High.
    open(303, 0);
    assertEquals(micros(38000, remote.getString("Power On")), tap("id_power"));
    for (String fan : new String[] {"Fan High", "Fan Auto", "Fan Low"}) {
      assertEquals(micros(40000, remote.getString(fan)), tap("id_speed"));
      assertEquals(fan, label(R.id.id_speed_view));
    }
    for (String swing : new String[] {"swing up", "swing down", "swing auto"}) {
      assertEquals(micros(40000, remote.getString(swing)), tap("id_swing"));
    }
    for (String mode : new String[] {"Heat", "Auto", "Cool"}) {
      assertEquals(micros(40000, remote.getString(mode)), tap("id_mode"));
      assertEquals(mode, label(R.id.id_mode_view));
    }
    // Up from 26 sends Temp 27. Eleven downs send Temp 26 through Temp 16, and a further down at
    // 16 resends Temp 16.
    assertEquals(micros(40000, remote.getString("Temp 27")), tap("id_tempture_up"));
    for (int t = 26; t >= 16; t--) {
      assertEquals(micros(40000, remote.getString("Temp " + t)), tap("id_tempture_down"));
    }
    assertEquals(micros(40000, remote.getString("Temp 16")), tap("id_tempture_down"));
    assertEquals("16" + DEG, label(R.id.id_tempture));
    assertEquals(micros(38000, remote.getString("Power Off")), tap("id_power"));
  }
}
