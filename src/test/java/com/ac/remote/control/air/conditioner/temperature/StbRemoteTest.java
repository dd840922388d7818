/*
 * Opens the set-top box remote screen on remotes fetched from the local server and checks each
 * visible key against the code it must send. Key buttons are found by walking the view tree for
 * views whose tag is a String, that tag being the JSON field the key sends. Optional controls are
 * checked by id name from OPTIONAL. Expected signals come from the IR library, NEC at 38028 Hz
 * with 32 bits or RC5 at 36000 Hz with a given bit count, or from code() for untyped strings, and
 * are compared with sent().
 */
package com.ac.remote.control.air.conditioner.temperature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import com.ac.remote.control.air.conditioner.temperature.activity.RemoteSTBActivity;
import com.github.timnew.androidinfrared.IrCommand;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;

/**
 * The set-top box remote on the server's remotes: typed (NEC, RC5) and untyped (Pronto,
 * "freq,cycles") keys, keys without a code hidden, the back fallback, the extra-keys grid.
 */
public class StbRemoteTest extends RemoteScreenTestBase {

  /**
   * Controls the screen may hide, in the order hiddenControls reports them.
   */
  private static final List<String> OPTIONAL = Arrays.asList(
      "id_mute", "menu_full", "id_extra", "arrow_control", "id_back_btn", "id_index", "id_extra_button");

  private Activity open(JSONObject remote) {
    return open(RemoteSTBActivity.class, "stbremotesplashACT", remote);
  }

  /** The key buttons (views tagged with a JSON key) shown, or all of them. */
  private static List<View> keys(View view, boolean shownOnly, List<View> out) {
    // Only String-tagged views count; with shownOnly, views hidden by themselves or by an ancestor
    // are skipped, since isShown checks the ancestors too.
    if (view.getTag() instanceof String && (!shownOnly || view.isShown())) {
      out.add(view);
    }
    // The walk is depth first, so keys come in layout order.
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        keys(((ViewGroup) view).getChildAt(i), shownOnly, out);
      }
    }
    return out;
  }

  private static List<View> shownKeys(Activity screen) {
    // The content view is the root of the activity's own layout.
    return keys(screen.findViewById(android.R.id.content), true, new ArrayList<>());
  }

  private static List<String> hiddenKeys(Activity screen) {
    List<String> hidden = new ArrayList<>();
    for (View key : keys(screen.findViewById(android.R.id.content), false, new ArrayList<>())) {
      if (!key.isShown()) {
        hidden.add((String) key.getTag());
      }
    }
    return hidden;
  }

  /** The optional controls hidden on the screen, by id name. */
  private List<String> hiddenControls(Activity screen) {
    List<String> hidden = new ArrayList<>();
    for (String name : OPTIONAL) {
      // Ids are resolved from their names at runtime so OPTIONAL can stay a list of strings.
      if (!screen.findViewById(app.getResources().getIdentifier(name, "id", app.getPackageName())).isShown()) {
        hidden.add(name);
      }
    }
    return hidden;
  }

  private static String nec(int code) {
    // A 32-bit NEC frame for the code, turned into the cycles form at 38028 Hz.
    return cycles(38028, IrCommand.NEC.buildNEC(32, code).pattern);
  }

  private static String rc5(int bits, int code) {
    return cycles(36000, IrCommand.RC5.buildRC5(bits, code).pattern);
  }

  /** Opens the extra-keys grid, checks its cells and what each sends. */
  private void extraGrid(String... cellsAndCodes) {
    phone.command("tap id_extra");
    // Arguments alternate cell label and expected code, so the grid must hold half as many cells
    // as there are arguments.
    assertEquals(cellsAndCodes.length / 2, ((android.widget.GridView) phone.find("gridview")).getCount());
    for (int i = 0; i < cellsAndCodes.length; i += 2) {
      phone.command("tap " + cellsAndCodes[i]);
      // The cell label is the assertion message, naming the cell that failed.
      assertEquals(cellsAndCodes[i], cellsAndCodes[i + 1], sent());
    }
  }

  @Test
  public void typedNec_everyShownKeyAndExtraKeySendsNec() throws Exception {
    JSONObject remote = serverRemote(201, 0);
    Activity stb = open(remote);
    // For this remote only the index key is hidden.
    assertEquals(Arrays.asList("index"), hiddenKeys(stb));
    for (View key : shownKeys(stb)) {
      press(key);
      assertEquals((String) key.getTag(), nec(remote.getInt((String) key.getTag())), sent());
    }
    // The grid holds two extra keys, info and guide, each sending its own NEC code.
    extraGrid("info", nec(remote.getInt("info")), "guide", nec(remote.getInt("guide")));
  }

  @Test
  public void typedRc5_everyShownKeySendsRc5WithItsBitCount() throws Exception {
    JSONObject remote = serverRemote(202, 0);
    Activity stb = open(remote);
    // Mute has no code in this remote, so its key is hidden.
    assertTrue(hiddenKeys(stb).contains("mute"));
    for (View key : shownKeys(stb)) {
      press(key);
      // Every key of this remote is built as a 12-bit RC5 frame.
      assertEquals((String) key.getTag(), rc5(12, remote.getInt((String) key.getTag())), sent());
    }
    extraGrid("guide", rc5(12, remote.getInt("guide")));
  }

  /** Pronto codes; "exit" has no code, so the back button sends "back". */
  @Test
  public void untypedPronto_everyShownKeySendsAndBackFallsBack() throws Exception {
    JSONObject remote = serverRemote(201, 1);
    Activity stb = open(remote);
    // Only the extra-keys button is hidden here.
    assertEquals(Arrays.asList("id_extra"), hiddenControls(stb));
    for (View key : shownKeys(stb)) {
      String tag = (String) key.getTag();
      press(key);
      // The exit key sends the code stored under "back".
      assertEquals(tag, code(remote.getString(tag.equals("exit") ? "back" : tag)), sent());
    }
  }

  /** "freq,cycles" codes; a colour without a code hides the colour row; two extra keys. */
  @Test
  public void untypedCycles_everyShownKeyAndExtraKeySends() throws Exception {
    JSONObject remote = serverRemote(202, 1);
    Activity stb = open(remote);
    // Here only the extra-key button is hidden.
    assertEquals(Arrays.asList("id_extra_button"), hiddenControls(stb));
    for (View key : shownKeys(stb)) {
      press(key);
      assertEquals((String) key.getTag(), code(remote.getString((String) key.getTag())), sent());
    }
    extraGrid("info", code(remote.getString("info")), "epg", code(remote.getString("epg")));
  }

  /** Every optional control hidden when its code is 0 (typed) or "" (untyped). */
  @Test
  public void keysWithoutCode_hidden() throws Exception {
    // With extra emptied and seven keys set to 0, every entry of OPTIONAL must be hidden, in its
    // order.
    JSONObject typed = serverRemote(201, 0).put("extra", "");
    for (String key : new String[] {"mute", "menu", "up", "exit", "back", "index", "blue"}) {
      typed.put(key, 0);
    }
    assertEquals(OPTIONAL, hiddenControls(open(typed)));
    JSONObject untyped = serverRemote(202, 1);
    // The untyped remote hides the same controls when those keys hold "".
    for (String key : new String[] {"mute", "menu", "extra", "right", "exit", "back", "index", "red"}) {
      untyped.put(key, "");
    }
    assertEquals(OPTIONAL, hiddenControls(open(untyped)));
  }
}
