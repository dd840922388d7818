// Stand-in for the com.github.timnew.androidinfrared library (not served by any registry):
// an IR frame whose pattern is in CARRIER CYCLES (alternating mark/space, starting with a
// mark, ending with a mark), with NEC, RC5 and RC6 (mode 0) encoders.
package com.github.timnew.androidinfrared;

import java.util.ArrayList;
import java.util.List;

public class IrCommand {
    public final int frequency;
    public final int[] pattern;

    public IrCommand(int frequency, int[] pattern) {
        this.frequency = frequency;
        this.pattern = pattern;
    }

    /** Builds mark/space runs in cycles: merges equal levels, skips a leading space. */
    private static final class Builder {
        private final int frequency;
        private final List<Integer> runs = new ArrayList<>();

        Builder(int frequency) {
            this.frequency = frequency;
        }

        /** Adds a run given in cycles. */
        Builder add(boolean mark, int cycles) {
            boolean lastIsMark = runs.size() % 2 == 1;
            if (runs.isEmpty() && !mark) {
                return this;
            }
            if (!runs.isEmpty() && lastIsMark == mark) {
                runs.set(runs.size() - 1, runs.get(runs.size() - 1) + cycles);
            } else {
                runs.add(cycles);
            }
            return this;
        }

        /** Adds a run given in microseconds. */
        Builder addMicros(boolean mark, int micros) {
            return add(mark, (int) Math.round(micros * (double) frequency / 1_000_000));
        }

        /** Drops a trailing space (silence after the last mark sends nothing). */
        IrCommand build() {
            if (runs.size() % 2 == 0 && !runs.isEmpty()) {
                runs.remove(runs.size() - 1);
            }
            int[] out = new int[runs.size()];
            for (int i = 0; i < out.length; i++) {
                out[i] = runs.get(i);
            }
            return new IrCommand(frequency, out);
        }
    }

    public static class NEC {
        public static final int FREQUENCY = 38028;

        /** Leader 9000/4500 us, bits LSB first: 560 us mark + 560 (0) or 1690 (1) us space, final 560 us mark. */
        public static IrCommand buildNEC(int bitCount, int data) {
            Builder b = new Builder(FREQUENCY).addMicros(true, 9000).addMicros(false, 4500);
            for (int i = 0; i < bitCount; i++) {
                boolean one = ((data >>> i) & 1) != 0;
                b.addMicros(true, 560).addMicros(false, one ? 1690 : 560);
            }
            return b.addMicros(true, 560).build();
        }
    }

    public static class RC5 {
        public static final int FREQUENCY = 36000;
        private static final int HALF_BIT = 32; // 889 us

        /** Manchester, bits MSB first: 1 = space then mark, 0 = mark then space. */
        public static IrCommand buildRC5(int bitCount, long data) {
            Builder b = new Builder(FREQUENCY);
            for (int i = bitCount - 1; i >= 0; i--) {
                boolean one = ((data >>> i) & 1) != 0;
                b.add(!one, HALF_BIT).add(one, HALF_BIT);
            }
            return b.build();
        }
    }

    public static class RC6 {
        public static final int FREQUENCY = 36000;
        private static final int UNIT = 16; // 444 us

        /**
         * Mode 0: leader 6 units mark + 2 units space, start bit 1, then the bits MSB first;
         * 1 = mark then space, 0 = space then mark; the 4th bit (trailer) is double width.
         */
        public static IrCommand buildRC6(int bitCount, long data) {
            Builder b = new Builder(FREQUENCY).add(true, 6 * UNIT).add(false, 2 * UNIT);
            b.add(true, UNIT).add(false, UNIT);
            for (int i = bitCount - 1, n = 0; i >= 0; i--, n++) {
                boolean one = ((data >>> i) & 1) != 0;
                int width = n == 3 ? 2 * UNIT : UNIT;
                b.add(one, width).add(!one, width);
            }
            return b.build();
        }
    }
}
