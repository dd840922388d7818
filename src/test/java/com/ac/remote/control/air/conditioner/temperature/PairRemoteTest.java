/*
 * For each of five device kinds, walks category, brand, Let's start and a match that refuses the
 * first candidate and accepts the second. It then pairs under the suggested name and checks three
 * things: the server's favourites grew by one, the newest entry carries the expected parent_name
 * and remote_name, and the remote screen that opens sends the code the match accepted. A second
 * test checks that an empty name is refused and that a room chip prefixes the name.
 */
package com.ac.remote.control.air.conditioner.temperature;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import com.ac.remote.control.air.conditioner.temperature.activity.RemoteACActivity;
import com.ac.remote.control.air.conditioner.temperature.activity.RemoteAVActivity;
import com.ac.remote.control.air.conditioner.temperature.activity.RemoteCAMERActivity;
import com.ac.remote.control.air.conditioner.temperature.activity.RemoteDVDActivity;
import com.ac.remote.control.air.conditioner.temperature.activity.RemotePairedActivity;
import com.ac.remote.control.air.conditioner.temperature.activity.RemoteTVActivity;
import com.ac.remote.control.air.conditioner.temperature.model.FavDataResponse;
import com.ac.remote.control.air.conditioner.temperature.newactivity.SelectDvdActivity;
import com.ac.remote.control.air.conditioner.temperature.newactivity.SelectTvActivity;
import irdevice.ShadowConsumerIrManager.Transmit;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Name the matched remote, save it to the server's favourites, open its remote screen. */
public class PairRemoteTest extends AddRemoteBase {

  @Test
  public void eachKind_savedToFavourites_andItsScreenSendsTheMatchedCode() throws Exception {
    // category tile, brand, type as the app names it, device name, parent_name, icon, screen
    Object[][] kinds = {
      {"TV", "Sony", "tv", "Sony TV", "tv", R.drawable.icon_tv, RemoteTVActivity.class},
      {"AC", "LG", "ac", "LG AC", "ac", R.drawable.icon_ac, RemoteACActivity.class},
      {"A/V Receiver", "Sony", "A/V Reciever", "Sony AV Receiver", "A/V Reciever", R.drawable.ic_avreceiver, RemoteAVActivity.class},
      {"Camera", "Panasonic", "camera", "Panasonic Camera", "Camera", R.drawable.icon_camera, RemoteCAMERActivity.class},
      {"DVD Player", "Toshiba", "DVD Player", "Toshiba DVD", "DVD Player", R.drawable.ic_dvd, RemoteDVDActivity.class},
    };
    for (Object[] kind : kinds) {
      openCategory((String) kind[0]);
      phone.command("tap " + kind[1]);
      // Let's start joins brand and the type column as the app spells it, for example "2 Remote
      // found for Sony tv" or "…Sony A/V Reciever".
      assertLetsStart("2 Remote found for " + kind[1] + " " + kind[2], (int) kind[5]);
      Transmit matched = matchSecond();
      assertEquals(kind[3], text("ed_device_name"));
      // Counted just before pairing, because favourites pile up on the shared server across tests
      // and kinds.
      int before = favourites().size();

      phone.command("tap pair_data");

      Activity screen = until(((Class<?>) kind[6]).asSubclass(Activity.class));
      assertEquals(kind[3], text("id_header"));
      List<FavDataResponse.Datum> after = favourites();
      assertEquals(before + 1, after.size());
      // The newest favourite is taken to be the last entry in the server's list.
      assertEquals(kind[4], after.get(after.size() - 1).getParent_name());
      assertEquals(kind[3], after.get(after.size() - 1).getRemote_name());
      // Match tests an AC with "Power Off": the AC screen's power key sends On first, then Off.
      Transmit pressed = screen instanceof RemoteACActivity ? sendTwice("id_power") : send("power");
      assertEquals(kind[0] + " screen sends the matched remote", matched.toString(), pressed.toString());
    }
  }

  /**
   * The first press sends Power On and the second sends Power Off, the code the match tested for
   * an AC.
   */
  private Transmit sendTwice(String target) {
    send(target);
    return send(target);
  }

  @Test
  public void emptyName_refused_roomChipPrefixesTheName() throws Exception {
    openCategory("DVD Player", SelectDvdActivity.class);
    phone.command("tap Philips");
    matchSecond();
    int before = favourites().size();

    // "type" with no text sets the field to "".
    phone.command("type ed_device_name");
    phone.command("tap pair_data");

    // An empty name gives a toast, keeps the paired screen on top and adds no favourite.
    assertEquals("Please enter device name", ShadowToast.getTextOfLatestToast());
    assertEquals(RemotePairedActivity.class, phone.top().getClass());
    assertEquals(before, favourites().size());

    // A room chip puts the room before the default name, and Default restores the plain name.
    phone.command("tap Living Room");
    assertEquals("Living Room Philips DVD", text("ed_device_name"));
    phone.command("tap Default");
    assertEquals("Philips DVD", text("ed_device_name"));
  }
}
