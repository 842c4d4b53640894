// Stand-in for Merlin's Connectable.
package com.novoda.merlin;

public interface Connectable {

    void onConnect();
}
