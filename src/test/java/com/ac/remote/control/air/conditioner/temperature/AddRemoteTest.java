/*
 * Walks the add-a-remote path through the real screens against the test server. It covers the
 * nine-tile category grid with its two coming-soon tiles, and the TV picker's search, no-data view
 * and clear button. It also covers a server outage answered with Retry, brand replies that arrive
 * while a picker is hidden, and a phone without an IR emitter. Each brand tap is checked by what
 * Let's start shows and by the static Share.remote_id and Share.remote_size it leaves set.
 */
package com.ac.remote.control.air.conditioner.temperature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.ac.remote.control.air.conditioner.temperature.activity.CommingSoonActivity;
import com.ac.remote.control.air.conditioner.temperature.activity.LetsStartActivity;
import com.ac.remote.control.air.conditioner.temperature.activity.MainActivity;
import com.ac.remote.control.air.conditioner.temperature.activity.RemoteMatchActivity;
import com.ac.remote.control.air.conditioner.temperature.common.Share;
import com.ac.remote.control.air.conditioner.temperature.model.AllChild;
import com.ac.remote.control.air.conditioner.temperature.newactivity.SelectDvdActivity;
import com.ac.remote.control.air.conditioner.temperature.newactivity.SelectTvActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import remoteserver.RemoteServer;

/** The category grid, the online brand pickers (search, no data, Retry) and Let's start. */
public class AddRemoteTest extends AddRemoteBase {

  @Test
  public void grid_nineCategoriesFromServer_fanAndWifiComingSoon() {
    // The grid titles are read from Share.main_category, which the home screen filled from the
    // server; the RecyclerView must show the same nine.
    openCategory("Fan", CommingSoonActivity.class);
    assertEquals("Fan", text("id_header"));
    List<String> titles = new ArrayList<>();
    for (AllChild category : Share.main_category) {
      titles.add(category.getTitle());
    }
    assertEquals(Arrays.asList("TV", "Set-top Box", "AC", "Camera", "Projector", "A/V Receiver", "DVD Player", "Fan", "Wifi Device"), titles);
    assertEquals(9, ((RecyclerView) MainActivity.mainActivity.findViewById(R.id.rv_category)).getAdapter().getItemCount());

    // Back returns to MainActivity, so the second coming-soon tile is tapped on the same grid
    // without a relaunch.
    phone.command("back");
    assertEquals(MainActivity.class, phone.top().getClass());
    phone.command("tap Wifi Device");
    assertEquals(CommingSoonActivity.class, phone.top().getClass());
    assertEquals("Wifi Device", text("id_header"));
  }

  @Test
  public void selectTv_searchNoDataClear_tapFilteredBrandFetchesItsRemotes() {
    openCategory("TV", SelectTvActivity.class);
    assertEquals(Arrays.asList("Sony", "LG", "Samsung"), rows(R.id.listviewACBrand, R.id.txt_tvbranname));

    // "xyz" matches no brand, so the no-data view shows and the list is hidden. The cross empties
    // the field, hides itself and brings back all three rows.
    phone.command("type ed_search xyz");
    assertEquals(View.VISIBLE, phone.top().findViewById(R.id.nodata).getVisibility());
    assertEquals(View.GONE, phone.top().findViewById(R.id.listviewACBrand).getVisibility());
    phone.command("tap id_cross");
    assertEquals("", text("ed_search"));
    assertEquals(View.GONE, phone.top().findViewById(R.id.id_cross).getVisibility());
    assertEquals(3, rows(R.id.listviewACBrand, R.id.txt_tvbranname).size());

    // Upper-case "SA" still keeps Samsung, so the filter ignores case.
    phone.command("type ed_search SA");
    assertEquals(Arrays.asList("Samsung"), rows(R.id.listviewACBrand, R.id.txt_tvbranname));
    phone.command("tap Samsung");

    // Tapping the filtered row requests that brand's remotes: two found, header "Samsung Remote",
    // remote id 103.
    assertLetsStart("2 Remote found for Samsung tv", R.drawable.icon_tv);
    assertEquals("Samsung Remote", text("id_header"));
    assertEquals(Integer.valueOf(103), Share.remote_id);
    assertEquals(2, Share.remote_size);
    phone.command("tap id_letsStart");
    until(RemoteMatchActivity.class);
    assertEquals("Samsung tv", text("id_remote_icon_lable"));
  }

  @Test
  public void serverDown_connectionDialog_retryRepeatsTheRequest() throws Exception {
    openCategory("TV", SelectTvActivity.class);
    // The server restarts on the same port inside finally, so the shared static server is back for
    // the Retry step and for later tests even when an assertion fails.
    int port = server.port();
    server.stop();
    try {
      phone.command("tap Sony");
      waitFor("Internet connection");
      assertEquals(SelectTvActivity.class, phone.top().getClass());
    } finally {
      server = RemoteServer.start(port);
    }
    // Retry repeats the Sony request, now answered, which sets remote id 101.
    phone.command("tap Retry");
    assertLetsStart("2 Remote found for Sony tv", R.drawable.icon_tv);
    assertEquals(Integer.valueOf(101), Share.remote_id);
  }

  /** A brand's answer that comes while the picker is hidden leaves the list usable on return. */
  @Test
  public void answerWhileHidden_listStaysUsable() {
    String[][] pickers = {{"TV", "Sony"}, {"AC", "LG"}, {"A/V Receiver", "Sony"}, {"Camera", "Sony"}, {"DVD Player", "Philips"}};
    for (String[] picker : pickers) {
      openCategory(picker[0]);
      waitFor(picker[1]);
      // The decor view is taken before the tap, so hiding and showing it wraps the moment the
      // reply lands. Afterwards there must be no dialog over the picker, and a second tap on the
      // brand must still reach Let's start.
      View window = phone.top().getWindow().getDecorView();
      phone.tap(phone.find(picker[1]));
      window.setVisibility(View.INVISIBLE); // the user leaves: the system hides the screen's window
      phone.settle();
      window.setVisibility(View.VISIBLE);
      assertNull(picker[0], phone.topDialog());
      phone.command("tap " + picker[1]);
      until(LetsStartActivity.class);
    }
  }

  @Test
  public void noIrEmitter_letsStartAndMatchSayDeviceNotSupported() {
    // The IR feature is turned off before any screen opens; the Let's start dialog's OK leaves the
    // user back on the brand picker.
    shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CONSUMER_IR, false);
    openCategory("DVD Player", SelectDvdActivity.class);
    phone.command("tap Philips");
    until(LetsStartActivity.class);
    phone.find("Device Not Supported");
    phone.command("tap OK");
    assertEquals(SelectDvdActivity.class, phone.top().getClass());

    // LetsStart's modal dialog bars the way, so Match (which checks too) is opened directly.
    app.startActivity(new Intent(app, RemoteMatchActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .putExtra("remote_name", "Philips").putExtra("type", "DVD Player"));
    // Match runs its own check and shows the same dialog, and OK closes it back to the picker.
    until(RemoteMatchActivity.class);
    phone.find("Device Not Supported");
    phone.command("tap OK");
    assertEquals(SelectDvdActivity.class, phone.top().getClass());
  }
}
