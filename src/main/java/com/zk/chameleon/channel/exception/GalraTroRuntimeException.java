package com.zk.chameleon.channel.exception;

/**
 * Thrown when the SDK is called out of order, e.g. before init.
 */
public class GalraTroRuntimeException extends RuntimeException {
    public GalraTroRuntimeException(String message) {
        super(message);
    }
}
