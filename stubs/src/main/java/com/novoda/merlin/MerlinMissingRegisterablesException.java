// Stand-in for Merlin's MerlinMissingRegisterablesException.
package com.novoda.merlin;

public class MerlinMissingRegisterablesException extends RuntimeException {

    public MerlinMissingRegisterablesException(String message) {
        super(message);
    }
}
