// Stand-in for the com.obd.infrared library (not served by any registry): one IR frame ready
// for the transmitter (carrier frequency in Hz, pattern of alternating on/off durations).
package com.obd.infrared.transmit;

import java.util.Arrays;

public class TransmitInfo {
    public final int frequency;
    public final int[] pattern;

    public TransmitInfo(int frequency, int[] pattern) {
        this.frequency = frequency;
        this.pattern = pattern;
    }

    @Override
    public String toString() {
        return "TransmitInfo{frequency=" + frequency + ", pattern=" + Arrays.toString(pattern) + "}";
    }
}
