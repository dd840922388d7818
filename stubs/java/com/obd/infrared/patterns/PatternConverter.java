// Stand-in for the com.obd.infrared library (not served by any registry): a pattern together
// with its unit and carrier frequency, handed to PatternAdapter.
package com.obd.infrared.patterns;

public class PatternConverter {
    public final PatternType type;
    public final int frequency;
    public final int[] pattern;

    public PatternConverter(PatternType type, int frequency, int[] pattern) {
        this.type = type;
        this.frequency = frequency;
        this.pattern = pattern;
    }
}
