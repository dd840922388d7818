package com.ac.remote.control.air.conditioner.temperature;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.ac.remote.control.air.conditioner.temperature.common.Preference;
import com.ac.remote.control.air.conditioner.temperature.common.Share;
import irdevice.ShadowConsumerIrManager;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import remoteserver.RemoteServer;

/** Opens a remote screen on a server remote as the pairing screen does, and reads the emitter. */
public abstract class RemoteScreenTestBase extends AppTestBase {

  @Before
  public void remoteScreenState() {
    phone.quietMillis = 200; // the remote screens make no server calls
    Share.isdefault = false;
    Share.SHORTCUT_FLAG = false;
  }

  /** Remote {@code index} of brand {@code brandId} in the server stand-in's data. */
  static JSONObject serverRemote(int brandId, int index) throws Exception {
    JSONArray categories = new JSONObject(new String(Files.readAllBytes(Paths.get(RemoteServer.DEFAULT_DATA)), "UTF-8"))
        .getJSONArray("categories");
    for (int c = 0; c < categories.length(); c++) {
      JSONArray brands = categories.getJSONObject(c).getJSONArray("brands");
      for (int b = 0; b < brands.length(); b++) {
        if (brands.getJSONObject(b).getInt("id") == brandId) {
          return brands.getJSONObject(b).getJSONArray("remotes").getJSONObject(index);
        }
      }
    }
    throw new IllegalArgumentException("no brand " + brandId);
  }

  /** Starts the screen with the extras RemotePairedActivity.next_activity gives it (appOpen "{x}remotesplashACT"). */
  Activity open(Class<?> screen, String appOpen, JSONObject remote) {
    Share.currentremote = remote;
    Preference.setRemoteNameAppopen(appOpen);
    Activity activity = start(new Intent(app, screen).putExtra("index", 0).putExtra("isMain", "1").putExtra("remote_name", "Hall").putExtra("Company", "Brand"));
    ShadowConsumerIrManager.reset();
    return activity;
  }

  /** As the splash opens the default remote (SplashActivity): mode "{x}remotesplash", "isMain" 0. */
  Activity openFromSplash(Class<?> screen, String mode, JSONObject remote) {
    Share.currentremote = remote;
    Preference.setRemoteNameAppopen(mode + "remotesplash");
    return start(new Intent(app, screen).putExtra("index", 0).putExtra("isMain", "0").putExtra("remote_name", "Hall")
        .putExtra("Company", "brand").putExtra("filespace", "notshortcut"));
  }

  Activity start(Intent intent) {
    app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    phone.settle();
    assertEquals(intent.getComponent().getClassName(), phone.top().getClass().getName());
    return phone.top();
  }

  /** Taps X; returns what the IR device sent, one "freq Hz: µs pattern" a line. */
  String press(String x) {
    ShadowConsumerIrManager.reset();
    phone.command("tap " + x);
    return sent();
  }

  /** A finger on the view (no wait for the network). */
  void press(View view) {
    phone.tap(view);
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** What the emitter sent since the last call, one "frequency Hz: µs pattern" a line. */
  static String sent() {
    List<String> lines = new ArrayList<>();
    synchronized (ShadowConsumerIrManager.TRANSMITS) {
      for (ShadowConsumerIrManager.Transmit t : ShadowConsumerIrManager.TRANSMITS) {
        lines.add(t.toString());
      }
    }
    ShadowConsumerIrManager.reset();
    return String.join("\n", lines);
  }

  /** A transmit of carrier cycles at {@code frequency}, in µs as a ConsumerIrManager takes them. */
  static String cycles(int frequency, int... cycles) {
    StringBuilder out = new StringBuilder(frequency + " Hz: ");
    for (int i = 0; i < cycles.length; i++) {
      out.append(i == 0 ? "" : ",").append(Math.round(cycles[i] * 1e6 / frequency));
    }
    return out.toString();
  }

  /** The transmit for a stored code: Pronto hex ("0000 FFFF 0000 N w..."), or "freq,cycles...". */
  static String code(String stored) {
    String[] words = stored.contains(",") ? stored.split(",") : stored.split(" ");
    boolean pronto = !stored.contains(",");
    int frequency = pronto ? (int) (1e6 / (Integer.parseInt(words[1], 16) * 0.241246)) : Integer.parseInt(words[0]);
    int first = pronto ? 4 : 1;
    int[] counts = new int[words.length - first];
    for (int i = 0; i < counts.length; i++) {
      counts[i] = Integer.parseInt(words[first + i], pronto ? 16 : 10);
    }
    return cycles(frequency, counts);
  }

  /** A transmit of a µs list sent as it is at {@code frequency}. */
  static String micros(int frequency, String list) {
    return frequency + " Hz: " + list.replace(" ", "");
  }
}
