// Stand-in for the com.obd.infrared library (not served by any registry): turns a
// PatternConverter into the TransmitInfo the transmitter wants. The ConsumerIrManager
// transmitter takes microseconds, so carrier cycles are converted:
// us = round(cycles * 1_000_000 / frequency).
package com.obd.infrared.patterns;

import com.obd.infrared.transmit.TransmitInfo;
import com.obd.infrared.transmit.TransmitterType;

public class PatternAdapter {
    private final TransmitterType transmitterType;

    public PatternAdapter(TransmitterType transmitterType) {
        this.transmitterType = transmitterType;
    }

    public TransmitInfo createTransmitInfo(PatternConverter converter) {
        int frequency = converter.frequency;
        int[] micros = new int[converter.pattern.length];
        for (int i = 0; i < micros.length; i++) {
            long cycles = converter.pattern[i];
            micros[i] = (int) ((cycles * 1_000_000L + frequency / 2) / frequency);
        }
        return new TransmitInfo(frequency, micros);
    }
}
