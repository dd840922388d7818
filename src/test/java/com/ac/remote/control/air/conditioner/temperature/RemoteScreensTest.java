package com.ac.remote.control.air.conditioner.temperature;

import static org.junit.Assert.assertEquals;

import com.ac.remote.control.air.conditioner.temperature.activity.RemoteAVActivity;
import com.ac.remote.control.air.conditioner.temperature.activity.RemoteCAMERActivity;
import com.ac.remote.control.air.conditioner.temperature.activity.RemoteDVDActivity;
import com.ac.remote.control.air.conditioner.temperature.activity.RemotePROJActivity;
import com.ac.remote.control.air.conditioner.temperature.activity.RemoteTVActivity;
import org.json.JSONObject;
import org.junit.Test;

/**
 * The TV, DVD, projector, camera and A/V screens send the pressed key's code of the remote
 * from the server's data, by the path that data selects. Expected µs = cycles * 1e6 / carrier.
 */
public class RemoteScreensTest extends RemoteScreenTestBase {

  @Test
  public void tv_prontoNecAndRawPaths_emptyCodeSendsNothing() throws Exception {
    // Pronto "0000 006D 0000 0004 0157 00AB 0015 003C 0015 0040 0015 05ED": 1e6/(0x6D*0.241246) = 38028 Hz,
    // cycles 343,171,21,60,21,64,21,1517
    open(RemoteTVActivity.class, "tvremotesplashACT", serverRemote(101, 0));
    assertEquals("38028 Hz: 9020,4497,552,1578,552,1683,552,39892", press("power"));

    // "tvhex": NEC(32 bits, 0x03FC00FF) at 38028 Hz: 342/171 cycles leader, LSB first 21+21 (0) or 21+64 (1), 21 stop
    open(RemoteTVActivity.class, "tvremotesplashACT", serverRemote(102, 0));
    assertEquals("38028 Hz: 8993,4497," + times("552,1683,", 8) + times("552,552,", 10) + times("552,1683,", 8)
        + times("552,552,", 6) + "552", press("power"));

    // "tvraw": µs sent as they are at 40 kHz
    JSONObject raw = serverRemote(103, 0);
    open(RemoteTVActivity.class, "tvremotesplashACT", raw);
    assertEquals("40000 Hz: " + raw.getString("power"), press("power"));

    // "home": "" sends nothing; the same remote's Pronto power (0x1A = 26 cycles) does
    open(RemoteTVActivity.class, "tvremotesplashACT", serverRemote(103, 1));
    assertEquals("", press("home"));
    assertEquals("38028 Hz: 9020,4497,684,1578,552,1683,552,39892", press("power"));
  }

  @Test
  public void dvdProjectorCamera_sendTheRemotesCode() throws Exception {
    open(RemoteDVDActivity.class, "dvdremotesplashACT", serverRemote(701, 0));
    assertEquals("38028 Hz: 9020,4497,1394,1578,552,1683,552,39892", press("power")); // Pronto, 0x35 = 53 cycles

    open(RemotePROJActivity.class, "projremotesplashACT", serverRemote(502, 0));
    assertEquals("38000 Hz: 9000,4500,553,1184,553,1579,553,39921", press("power")); // "38000,342,171,21,45,21,60,21,1517"

    open(RemoteCAMERActivity.class, "cameraremotesplashACT", serverRemote(401, 1));
    assertEquals("40000 Hz: 8550,4275,525,1000,525,1500,525,37925", press("power")); // "40000,342,171,21,40,21,60,21,1517"
  }

  @Test
  public void av_soundModeCyclesDspProSelectSurround() throws Exception {
    open(RemoteAVActivity.class, "avremotesplashACT", serverRemote(601, 0));
    assertEquals("38000 Hz: 9000,4500,553,1289,553,1579,553,39921", press("power"));
    // mode_DSP, mode_PRO, mode_SELECT, mode_SURROUND hold 71..74 cycles in 6th place; then DSP again
    for (String mode : new String[] {"1868", "1895", "1921", "1947", "1868"}) {
      assertEquals("38000 Hz: 9000,4500,553,1289,553," + mode + ",553,39921", press("Sound mode"));
    }

    // no remote in memory and no "help_data": the sound mode sends nothing and the screen stays
    open(RemoteAVActivity.class, "avremotesplashACT", null);
    assertEquals("", press("Sound mode"));
  }

  static String times(String s, int n) {
    return String.join("", java.util.Collections.nCopies(n, s));
  }
}
