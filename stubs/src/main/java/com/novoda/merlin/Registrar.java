// Stand-in for Merlin's Registrar.
package com.novoda.merlin;

public class Registrar {
    public final Register<?> connectables;

    /**
     * Disconnectables and bindables are dropped.
     */
    public Registrar(Register<?> connectables, Register<?> disconnectables, Register<?> bindables) {
        this.connectables = connectables;
    }
}
