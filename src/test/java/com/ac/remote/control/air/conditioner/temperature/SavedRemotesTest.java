/*
 * Drives the saved-remotes screen end to end on a simulated phone (`phone`) against a local remote
 * server (`server`) that keeps favourites per device. Each test starts from home(), which marks
 * ads due, empties the stored default remote name, launches to the home menu and clears the
 * server's favourites. Favourites then come either from the app's own pairing screens or from
 * addFavourite, which copies one remote entry out of the server's help data and posts it back as a
 * favourite. rows() and checkbox() read the RecyclerView's attached child rows in order.
 * lastTransmit() reads the newest entry of the shadow IR transmit log, so tests reset that log
 * before pressing keys.
 */
package com.ac.remote.control.air.conditioner.temperature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ac.remote.control.air.conditioner.temperature.activity.MainActivity;
import com.ac.remote.control.air.conditioner.temperature.activity.MainMenuActivity;
import com.ac.remote.control.air.conditioner.temperature.activity.RemoteCAMERActivity;
import com.ac.remote.control.air.conditioner.temperature.activity.RemoteDVDActivity;
import com.ac.remote.control.air.conditioner.temperature.activity.SaveRemoteActivity;
import com.ac.remote.control.air.conditioner.temperature.activity.SplashActivity;
import com.ac.remote.control.air.conditioner.temperature.common.Preference;
import com.ac.remote.control.air.conditioner.temperature.common.Share;
import com.ac.remote.control.air.conditioner.temperature.common.SharedPrefs;
import irdevice.ShadowConsumerIrManager;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import remoteserver.RemoteServer;

/** My remotes (list, open, default, delete) and a start with a default remote. */
public class SavedRemotesTest extends AppTestBase {

  /** Camera Panasonic (402), second remote: Pronto "0000 006D 0000 0004 0157 00AB 002A 003C 0015 0040 0015 05ED" (38028 Hz). */
  private static final String CAMERA_POWER = "38028:9020,4497,1104,1578,552,1683,552,39892";
  /** DVD Samsung (702), first remote: "38000,342,171,21,55,21,60,21,1517" (cycles) in µs. */
  private static final String DVD_POWER = "38000:9000,4500,553,1447,553,1579,553,39921";

  /** A fresh start (ads due) on the home screen with no favourites on the server. */
  private void home() throws Exception {
    // Ads due and an empty default name make launch end on the home menu rather than on a default
    // remote, as the unset-default test shows.
    SharedPrefs.savePref(app, "is_ads_removed", false);
    Preference.setRemoteName("");
    phone.launch();
    assertEquals(MainMenuActivity.class, phone.top().getClass());
    // Cleared only after launch, so each test starts with an empty list whatever earlier runs left
    // on the server.
    clearFavourites();
  }

  /** Saves a brand's remote as a favourite the way the pairing screen does. */
  private void addFavourite(int brandId, int index, String name) throws Exception {
    String remotes = api().get_help_data(null, SplashActivity.text, brandId).execute().body().getData().getRemoteData();
    // The brand's remote data is a JSON array whose entry at index holds one object keyed by that
    // index as text; for index 1 this takes array[1]["1"].
    String remote = new JSONArray(remotes).getJSONObject(index).getJSONObject(String.valueOf(index)).toString();
    // Posted under the same device id the app uses, so the app's list shows it under the given
    // name.
    api().get_help_to_fav_data(null, SplashActivity.text, brandId, device(), index, 0, remote, name).execute();
  }

  /**
   * Names of the laid-out rows in screen order; an empty list gives an empty result.
   */
  private List<String> rows() {
    List<String> names = new ArrayList<>();
    RecyclerView list = phone.top().findViewById(R.id.listSavedRemote);
    for (int i = 0; i < list.getChildCount(); i++) {
      names.add(((TextView) list.getChildAt(i).findViewById(R.id.rc_name)).getText().toString());
    }
    return names;
  }

  /** Taps the "Default" box in that remote's row. */
  private void tapDefault(String name) {
    phone.tap(checkbox(name));
    phone.settle();
  }

  private CheckBox checkbox(String name) {
    RecyclerView list = phone.top().findViewById(R.id.listSavedRemote);
    // The row is found by its position among the names, so the name must be shown in a row.
    return (CheckBox) list.getChildAt(rows().indexOf(name)).findViewById(R.id.cb_select_fonts);
  }

  private String lastTransmit() {
    // Needs at least one logged transmit; the result takes the form "frequency:pattern", matching
    // CAMERA_POWER and DVD_POWER.
    ShadowConsumerIrManager.Transmit last = ShadowConsumerIrManager.TRANSMITS.get(ShadowConsumerIrManager.TRANSMITS.size() - 1);
    return last.frequency + ":" + last.patternString();
  }

  private void myRemotes() {
    phone.command("tap My remotes");
    assertEquals(SaveRemoteActivity.class, phone.top().getClass());
  }

  @Test
  public void myRemotes_listsPairedRemotes_andATapOpensThatRemote() throws Exception {
    home();
    // the first through the app's pairing screens, the second as the pairing screen saves it
    for (String step : new String[] {"tap Add remote", "tap DVD Player", "tap Samsung", "tap id_letsStart", "tap id_test_power", "tap Yes", "tap Save"}) {
      phone.command(step);
    }
    // Saving at the end of pairing leaves the app on the DVD remote screen.
    assertEquals(RemoteDVDActivity.class, phone.top().getClass());
    addFavourite(402, 1, "Living Room Camera");
    // A fresh launch followed by My remotes loads the list again, now including the favourite
    // added directly on the server.
    phone.launch();
    myRemotes();
    // The rows keep the order in which the favourites were saved.
    assertEquals(List.of("Samsung DVD", "Living Room Camera"), rows());
    // The delete-all control is shown while there are rows; the delete test checks that it hides
    // once the list is empty.
    assertEquals(View.VISIBLE, phone.find("del").getVisibility());
    RecyclerView list = phone.top().findViewById(R.id.listSavedRemote);
    for (int i = 0; i < 2; i++) { // each row's icon, from the server's image URL
      assertNotNull(((ImageView) list.getChildAt(i).findViewById(R.id.image_rc)).getDrawable());
    }

    // ads are due: the interstitial never fills and the screen opens anyway
    ShadowConsumerIrManager.reset();
    phone.command("tap Living Room Camera");
    assertEquals(RemoteCAMERActivity.class, phone.top().getClass());
    phone.command("tap power");
    assertEquals(CAMERA_POWER, lastTransmit());

    // Back returns to the list, whose other row opens the second remote.
    phone.command("back");
    phone.command("tap Samsung DVD");
    assertEquals(RemoteDVDActivity.class, phone.top().getClass());
    phone.command("tap power");
    assertEquals(DVD_POWER, lastTransmit());
  }

  @Test
  public void defaultRemote_setByCheckbox_opensOnTheNextStart() throws Exception {
    home();
    addFavourite(702, 0, "Samsung DVD");
    addFavourite(402, 1, "Living Room Camera");
    myRemotes();
    // The box does not change at once; a confirmation dialog comes first.
    tapDefault("Living Room Camera");
    assertNotNull(phone.topDialog());
    phone.command("tap Yes");
    // Only one remote is the default: checking the second leaves the first unchecked.
    assertTrue(checkbox("Living Room Camera").isChecked());
    assertFalse(checkbox("Samsung DVD").isChecked());

    // The static current remote is cleared so the launch below starts without it.
    Share.currentremote = null;
    // Screens started before this point are skipped, so only this launch's screens are checked.
    int before = phone.started.size();
    phone.launch();
    assertEquals(RemoteCAMERActivity.class, phone.top().getClass());
    // The start goes straight to the default remote without passing the home menu.
    assertFalse(phone.started.subList(before, phone.started.size()).contains(MainMenuActivity.class));
    // The default of 0 is returned when the extra is missing, so reading 1 shows the saved
    // position in the brand's list was passed on.
    assertEquals(1, phone.top().getIntent().getIntExtra("index", 0));
    ShadowConsumerIrManager.reset();
    phone.command("tap power");
    assertEquals(CAMERA_POWER, lastTransmit());
  }

  @Test
  public void defaultRemote_unsetByCheckbox_nextStartGoesHome() throws Exception {
    home();
    addFavourite(702, 0, "Samsung DVD");
    myRemotes();
    tapDefault("Samsung DVD");
    phone.command("tap Yes");
    // Setting a default stores the remote's category name, here "DVD Player", as the remote name.
    assertEquals("DVD Player", Preference.getRemoteName());

    // A second confirmed tap on the checked box unsets the default and empties the stored name.
    tapDefault("Samsung DVD");
    phone.command("tap Yes");
    assertFalse(checkbox("Samsung DVD").isChecked());
    assertEquals("", Preference.getRemoteName());
    phone.launch();
    assertEquals(MainMenuActivity.class, phone.top().getClass());
  }

  @Test
  public void longPressDeletesOne_deleteAllEmptiesTheList() throws Exception {
    home();
    addFavourite(702, 0, "Samsung DVD");
    addFavourite(402, 1, "Living Room Camera");
    myRemotes();
    // The remote is made default first so its deletion can be shown to clear the default too.
    tapDefault("Samsung DVD");
    phone.command("tap Yes");

    // A long press asks to delete only that row's remote.
    phone.command("long Samsung DVD");
    phone.command("tap Yes");
    assertEquals(List.of("Living Room Camera"), rows());
    // The server's count is looked up under an empty id when device() is null.
    assertEquals(1, server.favouriteCount(device() == null ? "" : device()));
    assertEquals("", Preference.getRemoteName()); // the default went with it

    // The delete-all control removes every favourite after confirmation.
    phone.command("tap del");
    phone.command("tap Yes");
    assertEquals(0, server.favouriteCount(device() == null ? "" : device()));
    assertEquals("All Remote Deleted Successfully", ShadowToast.getTextOfLatestToast());
    assertEquals(List.of(), rows());
    assertTrue(phone.find("No saved remotes").isShown());
    assertEquals(View.GONE, phone.top().findViewById(R.id.del).getVisibility());
    // With no rows left, the add-remote layout leads to MainActivity.
    phone.command("tap layout_add_remote");
    assertEquals(MainActivity.class, phone.top().getClass());
  }

  @Test
  public void serverDown_connectionDialog_retryLoadsTheList() throws Exception {
    home();
    addFavourite(702, 0, "Samsung DVD");
    // The port is kept so the restarted server answers at the address the app calls.
    int port = server.port();
    server.stop();
    // the port stays ours (other runs on this machine wait for it), but every connection is dropped
    ServerSocket down = new ServerSocket();
    // Bound on the same address, so each connection is accepted and closed at once and the app's
    // request fails.
    down.bind(new InetSocketAddress("127.0.0.1", port));
    Thread refusing = new Thread(() -> {
      try {
        while (true) {
          down.accept().close();
        }
      } catch (IOException closed) {
        // the server is back
      }
    });
    refusing.start();
    try {
      myRemotes();
      // A failed load shows a dialog carrying the connection message.
      assertNotNull(phone.topDialog());
      assertTrue(phone.find(app.getString(R.string.internet_connection)).isShown());
    } finally {
      down.close();
      refusing.join(); // the port is free only once the blocked accept has returned
      // The restarted server is a new instance, so the field is replaced.
      server = RemoteServer.start(port);
    }
    // The restarted server does not hold the favourite added before the stop, so only this one can
    // appear after retry.
    addFavourite(402, 1, "Living Room Camera");
    // Retry closes the dialog and reloads the list from the running server.
    phone.command("tap " + app.getString(R.string.retry));
    assertEquals(null, phone.topDialog());
    assertEquals(List.of("Living Room Camera"), rows());
  }
}
