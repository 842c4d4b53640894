// Stand-in for Merlin itself.
package com.novoda.merlin;

public class Merlin {
    public final MerlinServiceBinder binder;
    public final Registrar registrar;

    public Merlin(MerlinServiceBinder binder, Registrar registrar) {
        this.binder = binder;
        this.registrar = registrar;
    }

    public void unbind() {
        MerlinServiceBinder.MerlinServiceConnection connection = binder.connection;
        if (connection != null && connection.bound) {
            connection.bound = false;
            binder.context.unbindService(connection);
        }
    }
}
