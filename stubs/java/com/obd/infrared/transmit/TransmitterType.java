// Stand-in for the com.obd.infrared library (not served by any registry): the kinds of
// transmitter InfraRed.detect() can report.
package com.obd.infrared.transmit;

public enum TransmitterType {
    /** The phone's ConsumerIrManager emitter. */
    Actual,
    /** No emitter found; transmits are dropped. */
    Undefined
}
