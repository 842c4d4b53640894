// Stand-in for Merlin's response code validators. No endpoint is pinged here.
package com.novoda.merlin;

public interface ResponseCodeValidator {

    class CaptivePortalEndpointResponseCodeValidator implements ResponseCodeValidator {
    }
}
