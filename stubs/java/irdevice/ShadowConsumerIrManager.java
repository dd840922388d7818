// Stand-in for the phone's IR emitter (a device), installed as a Robolectric shadow of
// ConsumerIrManager: the service exists, has an emitter (30000..60000 Hz), and every transmit
// is recorded in TRANSMITS and printed as "IR transmit <freq> Hz: <pattern>".
package irdevice;

import android.content.Context;
import android.hardware.ConsumerIrManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;

@Implements(ConsumerIrManager.class)
public class ShadowConsumerIrManager {
    /** One recorded transmit: carrier frequency in Hz and a copy of the pattern in microseconds. */
    public static final class Transmit {
        public final int frequency;
        public final int[] pattern;

        Transmit(int frequency, int[] pattern) {
            this.frequency = frequency;
            this.pattern = pattern;
        }

        /** The pattern as "a,b,c". */
        public String patternString() {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < pattern.length; i++) {
                sb.append(i == 0 ? "" : ",").append(pattern[i]);
            }
            return sb.toString();
        }

        @Override
        public String toString() {
            return frequency + " Hz: " + patternString();
        }
    }

    /** Every transmit since the last reset, oldest first. */
    public static final List<Transmit> TRANSMITS = Collections.synchronizedList(new ArrayList<>());

    @RealObject
    private ConsumerIrManager realManager;

    @Implementation
    protected void __constructor__(Context context) {
        // No binder lookup: the emitter is this shadow.
    }

    @Implementation
    protected boolean hasIrEmitter() {
        return true;
    }

    @Implementation
    protected ConsumerIrManager.CarrierFrequencyRange[] getCarrierFrequencies() {
        return new ConsumerIrManager.CarrierFrequencyRange[] {realManager.new CarrierFrequencyRange(30000, 60000)};
    }

    @Implementation
    protected void transmit(int carrierFrequency, int[] pattern) {
        Transmit t = new Transmit(carrierFrequency, pattern.clone());
        TRANSMITS.add(t);
        System.out.println("IR transmit " + t);
    }

    @Resetter
    public static void reset() {
        TRANSMITS.clear();
    }
}
