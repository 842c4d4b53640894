// Stand-in for Merlin's exception thrown when a callback is registered without callbacks.
package com.novoda.merlin;

public class MerlinMissingRegisterablesException extends RuntimeException {

    public MerlinMissingRegisterablesException(String message) {
        super(message);
    }
}
