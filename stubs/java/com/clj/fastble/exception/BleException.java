// Stand-in for the com.clj.fastble library (not served by any registry): why a connection or notification
// failed.
package com.clj.fastble.exception;

public class BleException extends Exception {
    public BleException(String message) {
        super(message);
    }
}
