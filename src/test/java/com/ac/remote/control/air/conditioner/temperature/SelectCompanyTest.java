/*
 * Checks the brand-selection screen for two categories, set-top box and projector, each described
 * by one row of the kinds table that the loop reads by position. For each, opening the category
 * must store the server's brand list under its preference key and leave the category's zip archive
 * under Remotes/ in the app's external files. The shown list must be sorted, search must narrow
 * it, and pairing the brand's second remote must add one favourite and open the category's remote
 * screen, which sends the same power code as the match. The second test types key by key to check
 * the search filters, the clear button and the empty state.
 */
package com.ac.remote.control.air.conditioner.temperature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import com.ac.remote.control.air.conditioner.temperature.activity.MainActivity;
import com.ac.remote.control.air.conditioner.temperature.activity.RemotePROJActivity;
import com.ac.remote.control.air.conditioner.temperature.activity.RemoteSTBActivity;
import com.ac.remote.control.air.conditioner.temperature.activity.SelectCompanyActivity;
import com.ac.remote.control.air.conditioner.temperature.common.Share;
import com.ac.remote.control.air.conditioner.temperature.common.SharedPrefs;
import com.ac.remote.control.air.conditioner.temperature.model.FavDataResponse;
import irdevice.ShadowConsumerIrManager.Transmit;
import java.io.File;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/** Set-top box and projector brands from the stored list and the downloaded archive. */
public class SelectCompanyTest extends AddRemoteBase {

  @Test
  public void stbAndProjector_foundBySearch_pairedFromTheArchive() throws Exception {
    // tile, stored key, archive id, brands in server order, search, brand, type, device name,
    // the brand's second remote's power code as sent, remote screen
    Object[][] kinds = {
      {"Set-top Box", Share.key_STB_DATA, "stb", "Philips,Panasonic,Sharp", "pan", "Panasonic", "Set-top Box",
          "Panasonic Set-Top-Box", "38000 Hz: 9000,4500,553,789,553,1579,553,39921", R.drawable.ic_stb, RemoteSTBActivity.class},
      {"Projector", Share.key_PROJ_DATA, "project", "Sony,Sharp,Philips", "sh", "Sharp", "Projector",
          "Sharp Projector", "38028 Hz: 9020,4497,1210,1578,552,1683,552,39892", R.drawable.icon_projector, RemotePROJActivity.class},
    };
    for (Object[] kind : kinds) {
      openCategory((String) kind[0], SelectCompanyActivity.class);
      // The stored value keeps the server's order; only the shown list is sorted.
      assertEquals(kind[3], SharedPrefs.getString(app, (String) kind[1]));
      assertTrue(new File(app.getExternalFilesDir(null), "Remotes/" + kind[2] + ".zip").isFile());
      List<String> sorted = Arrays.asList(((String) kind[3]).split(","));
      // sort(null) uses the natural String order; the fixed-size list from Arrays.asList can still
      // be sorted in place.
      sorted.sort(null);
      assertEquals(sorted, rows(R.id.remote_list, R.id.id_remotename));

      phone.command("type ed_search " + kind[4]);
      assertEquals(Arrays.asList(kind[5]), rows(R.id.remote_list, R.id.id_remotename));
      phone.command("tap " + kind[5]);
      // The header counts the brand's remotes, two for each brand here, and names the category.
      assertLetsStart("2 Remote found for " + kind[5] + " " + kind[6], (int) kind[9]);
      Transmit matched = matchSecond();
      // The matched code must be the power code in the table, as toString renders it.
      assertEquals(kind[8], matched.toString());
      assertEquals(kind[7], text("ed_device_name"));
      // Counted before pairing so exactly one new favourite is expected after it.
      int before = favourites().size();

      phone.command("tap pair_data");

      // Waits until the category's remote screen from the table is on top.
      until(((Class<?>) kind[10]).asSubclass(android.app.Activity.class));
      List<FavDataResponse.Datum> after = favourites();
      assertEquals(before + 1, after.size());
      // The newest favourite records the category as its parent name.
      assertEquals(kind[6], after.get(after.size() - 1).getParent_name());
      assertEquals(kind[8], send("power").toString());
    }
  }

  @Test
  public void search_blockedCharactersDropped_cappedAt20_noData_clear_back() {
    openCategory("Projector", SelectCompanyActivity.class);
    // A stored list with repeats: each search rebuilds the rows from it, each name once, sorted.
    SharedPrefs.save(app, Share.key_PROJ_DATA, "Sony,Sharp,Sony,Philips,Sharp");

    // The space and "!@#" are dropped, leaving "sha", which matches one brand.
    keys("s h!@#a");
    assertEquals("sha", text("ed_search"));
    assertEquals(Arrays.asList("Sharp"), rows(R.id.remote_list, R.id.id_remotename));

    phone.command("tap id_cross");
    assertEquals(Arrays.asList("Philips", "Sharp", "Sony"), rows(R.id.remote_list, R.id.id_remotename));
    // The clear button hides once the search is empty.
    assertEquals(View.GONE, phone.top().findViewById(R.id.id_cross).getVisibility());

    // Of 26 letters only the first 20 are kept; no brand contains them, so the no-data view shows
    // and the list hides.
    keys("abcdefghijklmnopqrstuvwxyz");
    assertEquals("abcdefghijklmnopqrst", text("ed_search"));
    assertEquals(View.VISIBLE, phone.top().findViewById(R.id.nodata).getVisibility());
    assertEquals(View.GONE, phone.top().findViewById(R.id.remote_list).getVisibility());

    phone.command("back");
    assertEquals(MainActivity.class, phone.top().getClass());
  }

  /** Types one key at a time, as a keyboard does (each key passes the field's filters). */
  private void keys(String typed) {
    EditText field = (EditText) phone.find("ed_search");
    for (char c : typed.toCharArray()) {
      // Appending one character at a time runs the field's input filters on each key.
      field.append(String.valueOf(c));
    }
    phone.settle();
  }
}
