package com.ac.remote.control.air.conditioner.temperature;

import static org.junit.Assert.assertEquals;

import com.ac.remote.control.air.conditioner.temperature.common.Share;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The IR rules the remote screens rest on, each against a pattern worked out by hand. */
@RunWith(RobolectricTestRunner.class)
public class IrCodesTest {

  @Test
  public void pronto_carrierFromWord1_burstPairsFromWord4() {
    // 0x6D = 109 units of 0.241246 µs: 1e6/26.296 = 38028 Hz; words 2-3 (pair counts) skipped
    assertEquals("38028,343,171,21,21,21,64,21,1517,",
        Share.convertProntoHexStringToIntString("0000 006D 0000 0004 0157 00AB 0015 0015 0015 0040 0015 05ED"));
  }
}
