package com.ac.remote.control.air.conditioner.temperature;

import static com.ac.remote.control.air.conditioner.temperature.RemoteScreensTest.times;
import static org.junit.Assert.assertEquals;

import com.ac.remote.control.air.conditioner.temperature.common.Share;
import com.github.timnew.androidinfrared.IrCommand;
import com.obd.infrared.patterns.PatternAdapter;
import com.obd.infrared.patterns.PatternConverter;
import com.obd.infrared.patterns.PatternType;
import com.obd.infrared.transmit.TransmitInfo;
import com.obd.infrared.transmit.TransmitterType;
import java.util.Arrays;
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

  @Test
  public void cycles_becomeMicrosecondsAtTheCarrier() {
    TransmitInfo info = new PatternAdapter(TransmitterType.Actual)
        .createTransmitInfo(new PatternConverter(PatternType.Cycles, 38000, new int[] {342, 171, 21, 64, 21, 1517}));
    assertEquals(38000, info.frequency);
    // 342e6/38000 = 9000, 21e6/38000 = 552.6, 64e6/38000 = 1684.2, 1517e6/38000 = 39921.05
    assertEquals("[9000, 4500, 553, 1684, 553, 39921]", Arrays.toString(info.pattern));
  }

  @Test
  public void nec_leaderThen32BitsLsbFirst() {
    // address 0x00, ~0xFF, command 0x01, ~0xFE; at 38028 Hz: 9000 µs = 342, 4500 = 171, 560 = 21, 1690 = 64 cycles
    IrCommand nec = IrCommand.NEC.buildNEC(32, 0xFE01FF00);
    assertEquals(38028, nec.frequency);
    assertEquals("342,171," + times("21,21,", 8) + times("21,64,", 8) + "21,64," + times("21,21,", 7) + "21,21,"
        + times("21,64,", 7) + "21", join(nec.pattern));
  }

  @Test
  public void rc5_manchesterMsbFirst() {
    // 12 bits of 0xA40 = 1010 0100 0000; 1 = space+mark, 0 = mark+space, 32 cycles (889 µs at 36 kHz) each half;
    // the leading space is dropped, equal neighbours merge, the trailing space is dropped
    IrCommand rc5 = IrCommand.RC5.buildRC5(12, 2624);
    assertEquals(36000, rc5.frequency);
    assertEquals("64,64,64,32,32,64,64,32," + times("32,32,", 4) + "32", join(rc5.pattern));
  }

  @Test
  public void rc6_leaderStartBitThenDoubleWidthTrailer() {
    // 20 bits of 0x0000C (mode 000, trailer 0, address 0x00, command 0x0C); unit 16 cycles (444 µs at 36 kHz);
    // leader 96 mark + 32 space, start bit 1; 1 = mark+space, 0 = space+mark; 4th bit double width
    IrCommand rc6 = IrCommand.RC6.buildRC6(20, 0x0000C);
    assertEquals(36000, rc6.frequency);
    assertEquals("96,32,16,32,16,16,16,16,16,32,32," + times("16,16,", 11) + "16,32,16,16,32,16,16,16", join(rc6.pattern));
  }

  private static String join(int[] pattern) {
    return Arrays.toString(pattern).replace(" ", "").replace("[", "").replace("]", "");
  }
}
