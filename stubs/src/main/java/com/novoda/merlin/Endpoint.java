// Stand-in for Merlin's endpoint setting. No endpoint is pinged here.
package com.novoda.merlin;

public class Endpoint {
    public static final Endpoint DEFAULT_ENDPOINT = new Endpoint();
}
