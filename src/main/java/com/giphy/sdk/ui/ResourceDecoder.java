package com.giphy.sdk.ui;

/**
 * Decoder built from the arguments of one call.
 */
public final class ResourceDecoder {
    /**
     * Fixed at construction; one decoder serves only the call it was built for.
     */
    public final DecodeArgs args;

    public ResourceDecoder(DecodeArgs args) {
        this.args = args;
    }
}
