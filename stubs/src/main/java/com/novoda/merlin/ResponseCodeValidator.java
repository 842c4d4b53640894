// Stand-in for Merlin's ResponseCodeValidator.
package com.novoda.merlin;

public interface ResponseCodeValidator {

    class CaptivePortalEndpointResponseCodeValidator implements ResponseCodeValidator {
    }
}
