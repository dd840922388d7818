package com.ac.remote.control.air.conditioner.temperature.extra;

import java.security.Provider;

/** Gives the seedable SHA1PRNG the remote files' keys are made with. */
public class CryptoProvider extends Provider {

    public CryptoProvider() {
        super("Crypto", 1.0, "SHA1PRNG key derivation");
        put("SecureRandom.SHA1PRNG", "sun.security.provider.SecureRandom");
        put("SecureRandom.SHA1PRNG ImplementedIn", "Software");
    }
}
