package com.ac.remote.control.air.conditioner.temperature;

import static org.junit.Assert.assertEquals;

import android.view.View;
import com.ac.remote.control.air.conditioner.temperature.activity.LetsStartActivity;
import com.ac.remote.control.air.conditioner.temperature.activity.RemoteMatchActivity;
import com.ac.remote.control.air.conditioner.temperature.newactivity.SelectTvActivity;
import irdevice.ShadowConsumerIrManager;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Each test press sends that candidate's power code; arrows; yes/no; wrap after the last. */
public class RemoteMatchTest extends AddRemoteBase {

  // The two Sony TV candidates' power codes (data.json) as the device sends them: a Pronto
  // code at 38028 Hz and a "38000,cycles…" code, both converted to microseconds.
  static final String SONY_1 = "38028 Hz: 9020,4497,552,1578,552,1683,552,39892";
  static final String SONY_2 = "38000 Hz: 9000,4500,553,579,553,1579,553,39921";

  @Test
  public void pressesSendEachCandidate_noOnTheLastWrapsToTheFirst() {
    openCategory("TV", SelectTvActivity.class);
    phone.command("tap Sony");
    until(LetsStartActivity.class);
    phone.command("tap id_letsStart");
    until(RemoteMatchActivity.class);
    assertEquals("Sony Remote 01", text("txt_power"));

    assertEquals(SONY_1, send("id_test_power").toString());
    assertEquals("Sony Remote 01 is working for your tv ?", text("txt_dialog"));
    phone.command("tap id_test_power"); // the question is open: nothing is sent
    assertEquals(1, ShadowConsumerIrManager.TRANSMITS.size());
    phone.command("tap layout_dailog_no");
    assertEquals(View.GONE, phone.top().findViewById(R.id.layout_dailog).getVisibility());
    assertEquals("Sony Remote 02", text("txt_power"));

    assertEquals(SONY_2, send("id_test_power").toString());
    assertEquals("Sony Remote 02 is working for your tv ?", text("txt_dialog"));
    phone.command("wait 1"); // the No button ignores a second tap within a second
    phone.command("tap layout_dailog_no");

    assertEquals("Set device proper to sensor", ShadowToast.getTextOfLatestToast());
    assertEquals("Sony Remote 01", text("txt_power"));
    assertEquals("Test tv Remote (01/02)", text("testbutton"));
    assertEquals(SONY_1, send("id_test_power").toString());
  }

  @Test
  public void arrows_stepWithinTheCandidates() {
    openCategory("TV", SelectTvActivity.class);
    phone.command("tap LG");
    until(LetsStartActivity.class);
    phone.command("tap id_letsStart");
    until(RemoteMatchActivity.class);
    assertEquals(false, phone.find("id_leftArrow").isClickable());

    phone.command("tap id_rightArrow");
    assertEquals("Test tv Remote (02/02)", text("testbutton"));
    assertEquals(false, phone.find("id_rightArrow").isClickable());
    phone.command("tap id_rightArrow");
    assertEquals("LG Remote 02", text("txt_power"));
    phone.command("tap id_leftArrow");
    assertEquals("LG Remote 01", text("txt_power"));
    phone.command("tap id_leftArrow");
    assertEquals("LG Remote 01", text("txt_power"));
  }
}
