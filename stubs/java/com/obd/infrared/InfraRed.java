// Stand-in for the com.obd.infrared library (not served by any registry): finds the phone's
// IR emitter (ConsumerIrManager) and sends TransmitInfo frames to it. Without an emitter every
// call is a no-op.
package com.obd.infrared;

import android.content.Context;
import android.hardware.ConsumerIrManager;
import com.obd.infrared.transmit.TransmitInfo;
import com.obd.infrared.transmit.TransmitterType;

public class InfraRed {
    private final Context context;
    private ConsumerIrManager manager;

    public InfraRed(Context context) {
        this.context = context;
    }

    private ConsumerIrManager emitter() {
        Object service = context.getSystemService(Context.CONSUMER_IR_SERVICE);
        if (service instanceof ConsumerIrManager && ((ConsumerIrManager) service).hasIrEmitter()) {
            return (ConsumerIrManager) service;
        }
        return null;
    }

    public TransmitterType detect() {
        return emitter() != null ? TransmitterType.Actual : TransmitterType.Undefined;
    }

    public void createTransmitter(TransmitterType type) {
        manager = type == TransmitterType.Actual ? emitter() : null;
    }

    /** Nothing to open for ConsumerIrManager. */
    public void start() {
    }

    /** Nothing to close for ConsumerIrManager. */
    public void stop() {
    }

    public void transmit(TransmitInfo info) {
        if (manager != null) {
            manager.transmit(info.frequency, info.pattern);
        }
    }
}
