package com.ac.remote.control.air.conditioner.temperature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.ac.remote.control.air.conditioner.temperature.activity.LetsStartActivity;
import com.ac.remote.control.air.conditioner.temperature.activity.RemoteMatchActivity;
import com.ac.remote.control.air.conditioner.temperature.activity.RemotePairedActivity;
import com.ac.remote.control.air.conditioner.temperature.activity.SplashActivity;
import com.ac.remote.control.air.conditioner.temperature.model.FavDataResponse;
import irdevice.ShadowConsumerIrManager;
import irdevice.ShadowConsumerIrManager.Transmit;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;

/** The add-a-remote path as a user walks it: home, category, brand, Let's start, match, pair. */
abstract class AddRemoteBase extends AppTestBase {

  /** Steps settle sooner; the helpers below wait where the server answers. */
  @Before
  public void quickerSteps() {
    phone.quietMillis = 300;
  }

  /** Home, "Add remote", then the category tile; waits for the screen it opens. */
  <T extends Activity> T openCategory(String category, Class<T> screen) {
    openCategory(category);
    return until(screen);
  }

  void openCategory(String category) {
    phone.launch();
    phone.command("tap id_add_remote");
    waitFor(category);
    phone.command("tap " + category);
  }

  /** Settles until something on screen is called target. */
  void waitFor(String target) {
    for (int i = 0; i < 30; i++) {
      try {
        phone.find(target);
        return;
      } catch (IllegalArgumentException notYet) {
        phone.settle();
      }
    }
    phone.find(target);
  }

  /** Settles until the screen on top is of this type (the archive download can be slow). */
  <T extends Activity> T until(Class<T> screen) {
    for (int i = 0; i < 30 && !screen.isInstance(phone.top()); i++) {
      phone.settle();
    }
    assertEquals(screen, phone.top().getClass());
    return screen.cast(phone.top());
  }

  String text(String id) {
    return ((TextView) phone.find(id)).getText().toString();
  }

  int icon(String id) {
    return shadowOf(((ImageView) phone.find(id)).getDrawable()).getCreatedFromResId();
  }

  List<String> rows(int listId, int textId) {
    ListView list = phone.top().findViewById(listId);
    List<String> out = new ArrayList<>();
    for (int i = 0; i < list.getCount(); i++) {
      out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(textId)).getText().toString());
    }
    return out;
  }

  /** A tap that sends IR; returns what the device sent. */
  Transmit send(String target) {
    int before = ShadowConsumerIrManager.TRANSMITS.size();
    phone.command("tap " + target);
    assertEquals(before + 1, ShadowConsumerIrManager.TRANSMITS.size());
    return ShadowConsumerIrManager.TRANSMITS.get(before);
  }

  /**
   * From Let's start through the match (first candidate refused, second accepted) to the paired
   * screen; returns the second candidate's transmit, checked to differ from the first.
   */
  Transmit matchSecond() {
    until(LetsStartActivity.class);
    phone.command("tap id_letsStart");
    until(RemoteMatchActivity.class);
    Transmit first = send("id_test_power");
    phone.command("tap layout_dailog_no");
    Transmit second = send("id_test_power");
    assertNotEquals(first.toString(), second.toString());
    phone.command("tap layout_dailog_yes");
    until(RemotePairedActivity.class);
    return second;
  }

  /** The server's favourites of this device, through the app's own client. */
  List<FavDataResponse.Datum> favourites() throws IOException {
    return api().get_help_fav_data(null, SplashActivity.text, device()).execute().body().getData();
  }

  /** Let's start's header line and device icon. */
  void assertLetsStart(String found, int iconRes) {
    until(LetsStartActivity.class);
    assertEquals(found, text("id_text1"));
    assertEquals(iconRes, icon("id_remote_icon"));
  }
}
