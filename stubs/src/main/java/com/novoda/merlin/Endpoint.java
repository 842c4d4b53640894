// Stand-in for Merlin's Endpoint.
package com.novoda.merlin;

public class Endpoint {
    public static final Endpoint DEFAULT_ENDPOINT = new Endpoint();
}
