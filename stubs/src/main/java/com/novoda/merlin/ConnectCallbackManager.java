// Stand-in for Merlin's ConnectCallbackManager.
package com.novoda.merlin;

import java.util.ArrayList;

public class ConnectCallbackManager implements Connectable {
    private final Register<?> register;

    public ConnectCallbackManager(Register<?> register) {
        this.register = register;
    }

    @Override
    public void onConnect() {
        for (Object connectable : new ArrayList<>(register.registerables)) {
            ((Connectable) connectable).onConnect();
        }
    }
}
