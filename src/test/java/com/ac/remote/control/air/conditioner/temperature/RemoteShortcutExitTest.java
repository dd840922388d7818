/*
 * Each test loops over the seven remote screens in SCREENS and opens each with a server remote the
 * way the app's entry points do: pairing, splash or My remotes. It then drives the shortcut, Home,
 * back, the exit dialog, and the "+" and "more" buttons. Before every start, the helpers write the
 * shared statics Share.currentremote and the stored app-open mode, so each open depends on that
 * state being set first. Pages the phone prints on leaving the app are captured by swapping
 * phone.out. System.exit is trapped by a temporary SecurityManager so the test process keeps
 * running.
 */
package com.ac.remote.control.air.conditioner.temperature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;
import com.ac.remote.control.air.conditioner.temperature.activity.AddTicketActivity;
import com.ac.remote.control.air.conditioner.temperature.activity.MainMenuActivity;
import com.ac.remote.control.air.conditioner.temperature.activity.RemoteACActivity;
import com.ac.remote.control.air.conditioner.temperature.activity.RemoteAVActivity;
import com.ac.remote.control.air.conditioner.temperature.activity.RemoteCAMERActivity;
import com.ac.remote.control.air.conditioner.temperature.activity.RemoteDVDActivity;
import com.ac.remote.control.air.conditioner.temperature.activity.RemotePROJActivity;
import com.ac.remote.control.air.conditioner.temperature.activity.RemoteSTBActivity;
import com.ac.remote.control.air.conditioner.temperature.activity.RemoteTVActivity;
import com.ac.remote.control.air.conditioner.temperature.activity.SaveRemoteActivity;
import com.ac.remote.control.air.conditioner.temperature.common.Preference;
import com.ac.remote.control.air.conditioner.temperature.common.Share;
import com.ac.remote.control.air.conditioner.temperature.common.SharedPrefs;
import com.ac.remote.control.air.conditioner.temperature.model.SaveRemoteModel;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.security.Permission;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** What every remote screen offers: the shortcut and Home, back and the exit dialog, "+" and "more". */
public class RemoteShortcutExitTest extends RemoteScreenTestBase {

  /** Screen, its mode prefix, a brand id in the server's data, and a key to press. */
  private static final Object[][] SCREENS = {
    {RemoteTVActivity.class, "tv", 101, "power"},
    {RemoteACActivity.class, "ac", 301, "id_power"},
    {RemoteSTBActivity.class, "stb", 203, "power"},
    {RemoteDVDActivity.class, "dvd", 701, "power"},
    {RemotePROJActivity.class, "proj", 501, "power"},
    {RemoteCAMERActivity.class, "camera", 401, "power"},
    {RemoteAVActivity.class, "av", 601, "power"},
  };

  @Test
  public void shortcut_pinsTheRemote_launchShowsIt_homeClosesOnlyThatOne() throws Exception {
    for (Object[] s : SCREENS) {
      // For example, the first row gives "Den tv"; the label becomes the favourite's name and the
      // shortcut's header.
      String label = "Den " + s[1];
      Activity fromList = openFromMyRemotes((Class<?>) s[0], (String) s[1], serverRemote((Integer) s[2], 0), label);
      // Opening from My remotes sets SHORTCUT_FLAG true, so false here means the screen cleared it
      // when it started.
      assertFalse(Share.SHORTCUT_FLAG); // the switch is offered once
      String sent = press((String) s[3]);
      assertFalse(sent.isEmpty());

      phone.command("tap switch_button");
      phone.command("tap Yes"); // "Are you sure want to create shortcut ?"
      assertEquals("Shortcut create successfully", ShadowToast.getTextOfLatestToast());

      // With remote index 1 now in memory, the equal-transmit check below passes only if the
      // shortcut brings back its own pinned remote rather than reading Share.currentremote.
      Share.currentremote = serverRemote((Integer) s[2], 1); // another remote opened since
      phone.command("shortcut " + label);
      Activity fromShortcut = phone.top();
      assertNotSame(fromList, fromShortcut);
      assertEquals(s[0], fromShortcut.getClass());
      assertEquals(label, ((TextView) fromShortcut.findViewById(R.id.id_header)).getText().toString());
      assertEquals(sent, press((String) s[3]));

      // Home must finish only the instance the shortcut launched; the one opened from the list
      // stays alive.
      phone.command("home");
      assertTrue(fromShortcut.isFinishing());
      assertFalse(fromList.isFinishing());
    }
  }

  @Test
  public void back_closesAfterPairing_thenExitDialog_rateYesRotatesPages_noLeaves() throws Exception {
    ByteArrayOutputStream screen = new ByteArrayOutputStream();
    // Captures everything the phone prints so the "leaves the app" lines can be compared exactly;
    // is_ads_removed is false for the whole loop.
    phone.out = new PrintStream(screen, true);
    SharedPrefs.savePref(app, "is_ads_removed", false);
    for (Object[] s : SCREENS) {
      JSONObject remote = serverRemote((Integer) s[2], 0);
      // After pairing, the stored mode ends in "ACT"; back finishes the screen and stores it
      // without the suffix, so "tvremotesplashACT" becomes "tvremotesplash".
      Activity paired = open((Class<?>) s[0], s[1] + "remotesplashACT", remote);
      phone.command("back");
      assertTrue(paired.isFinishing());
      assertEquals(s[1] + "remotesplash", Preference.getRemoteNameAppopen());

      // Opened as the splash does, back shows the exit dialog instead; rating 2 prints nothing,
      // and rating 3 prints the store listing for this package.
      openFromSplash((Class<?>) s[0], (String) s[1], remote);
      phone.command("back");
      assertNotNull(phone.topDialog());
      screen.reset();
      phone.command("rate 2"); // OKAY: nothing
      assertEquals("", screen.toString());
      phone.command("rate 3"); // GOOD: the store listing
      assertEquals("(leaves the app: android.intent.action.VIEW market://details?id=" + app.getPackageName() + ")\n", screen.toString());

      // Starting the counter at 0, each Yes raises it by one (0, then 1, then 2), and the two
      // developer pages differ, so the counter decides which page opens.
      SharedPrefs.save(app, "more_app_count", 0);
      String first = tapYes();
      assertEquals(1, SharedPrefs.getInt(app, "more_app_count"));
      phone.command("back");
      String second = tapYes();
      assertEquals(2, SharedPrefs.getInt(app, "more_app_count"));
      assertTrue(first.startsWith("(leaves the app: android.intent.action.VIEW https://play.google.com/store/apps/developer?id="));
      assertTrue(second.startsWith("(leaves the app: android.intent.action.VIEW https://play.google.com/store/apps/developer?id="));
      assertNotEquals(first, second);

      phone.command("back");
      // No ends the process with status 0 and first starts the home screen with CLEAR_TASK; settle
      // then drains the looper before the next row.
      assertExitsWith0(() -> phone.command("tap No"));
      Intent home = shadowOf(app).getNextStartedActivity();
      assertEquals(Intent.ACTION_MAIN, home.getAction());
      assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
      assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
      phone.settle();
    }
  }

  /** Back once another remote's screen has left its own mode stored ("tvremotesplash"): the exit dialog. */
  @Test
  public void back_withAnotherRemotesMode_showsTheExitDialog() throws Exception {
    for (Object[] s : SCREENS) {
      // The stored mode "tvremotesplash" has no "ACT" suffix and names another screen's mode, so
      // on the other five screens the very first back shows the dialog.
      if (!s[1].equals("tv") && !s[1].equals("stb")) { // these two reset the mode on the first back
        open((Class<?>) s[0], "tvremotesplash", serverRemote((Integer) s[2], 0));
        phone.command("back");
        assertNotNull(s[0].toString(), phone.topDialog());
      }
    }
  }

  @Test
  public void plusOpensHome_moreOpensTicket_orDeviceNotSupportedWithoutIr() throws Exception {
    for (Object[] s : SCREENS) {
      JSONObject remote = serverRemote((Integer) s[2], 0);
      // From the splash path "+" leads to MainMenuActivity, while from the pairing path "more"
      // opens AddTicketActivity; the extra defaults to true in the lookup, so false proves the
      // screen set it.
      openFromSplash((Class<?>) s[0], (String) s[1], remote); // "+" shown
      phone.command("tap id_plush");
      assertEquals(MainMenuActivity.class, phone.top().getClass());

      open((Class<?>) s[0], s[1] + "remotesplashACT", remote); // "more" shown
      phone.command("tap id_more");
      assertEquals(AddTicketActivity.class, phone.top().getClass());
      assertFalse(phone.top().getIntent().getBooleanExtra("show_in_app", true));

      // Without the consumer IR feature, "more" shows the not-supported message instead; the
      // feature is switched back on so the next row has IR again.
      shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CONSUMER_IR, false);
      open((Class<?>) s[0], s[1] + "remotesplashACT", remote);
      phone.command("tap id_more");
      assertNotNull(phone.find("Device Not Supported"));
      shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CONSUMER_IR, true);
    }
  }

  /** As My remotes opens a favourite (SaveRemoteActivity): the shortcut switch is due. */
  private Activity openFromMyRemotes(Class<?> screen, String mode, JSONObject remote, String name) {
    // Mirrors My remotes: the model's filename carries the remote JSON and becomes
    // SaveRemoteActivity's static current model, while the intent carries the same JSON under
    // "file".
    SaveRemoteModel model = new SaveRemoteModel();
    model.setRemote_name(name);
    model.setRemote_id("1");
    model.setCompany_name("brand");
    model.setMain_name("brand");
    model.setFilename(remote.toString());
    SaveRemoteActivity.saveRemoteModel = model;
    // True makes the screen offer the shortcut switch on start.
    Share.SHORTCUT_FLAG = true;
    Share.currentremote = remote;
    Preference.setRemoteNameAppopen(mode + "remotesplashACT");
    return start(new Intent(app, screen).putExtra("index", 0).putExtra("remote", "1").putExtra("remote_name", name)
        .putExtra("Company", "brand").putExtra("isMain", "1").putExtra("main", "brand").putExtra("file", remote.toString())
        .putExtra("filespace", "notshortcut"));
  }

  /** Taps "Yes" in the exit dialog; returns the page it opened, as the phone printed it. */
  private String tapYes() {
    ByteArrayOutputStream screen = new ByteArrayOutputStream();
    // Swaps the stream only for this tap and restores the caller's, so an outer capture keeps
    // receiving later output.
    PrintStream before = phone.out;
    phone.out = new PrintStream(screen, true);
    phone.command("tap Yes");
    phone.out = before;
    return screen.toString().trim();
  }

  /** Runs a step that must end the process with System.exit(0); the exit is trapped. */
  @SuppressWarnings("removal")
  private static void assertExitsWith0(Runnable step) {
    SecurityManager before = System.getSecurityManager();
    // Permits every check except exit, which throws a SecurityException naming the status, so
    // System.exit(0) becomes "System.exit(0)" instead of stopping the JVM.
    System.setSecurityManager(new SecurityManager() {
      @Override
      public void checkPermission(Permission perm) {}

      @Override
      public void checkPermission(Permission perm, Object context) {}

      @Override
      public void checkExit(int status) {
        throw new SecurityException("System.exit(" + status + ")");
      }
    });
    try {
      step.run();
      // fail throws an AssertionError, which is not a RuntimeException, so a step that returns
      // normally fails the test rather than being caught below.
      fail("no System.exit");
    } catch (RuntimeException e) {
      Throwable cause = e;
      // The exit may arrive wrapped in other exceptions; the loop walks causes until the message
      // matches or the chain ends. With System.exit(1) it reaches the last cause and the assertion
      // fails.
      while (cause.getCause() != null && !"System.exit(0)".equals(cause.getMessage())) {
        cause = cause.getCause();
      }
      assertEquals("System.exit(0)", cause.getMessage());
    } finally {
      // Restores the previous manager even when the assertion fails, so later tests run without
      // the trap.
      System.setSecurityManager(before);
    }
  }
}
