// Stand-in for the com.obd.infrared library (not served by any registry): the unit a
// PatternConverter's durations are given in.
package com.obd.infrared.patterns;

public enum PatternType {
    /** Durations counted in carrier cycles. */
    Cycles
}
