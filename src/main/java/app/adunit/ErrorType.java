/*
 * Five error categories; the JS bridge reports a missing WebView as SDK_ERROR.
 */
package app.adunit;

public enum ErrorType {
    INTERNAL_ERROR,
    SDK_ERROR,
    SERVER_ERROR,
    INTEGRATION_ERROR,
    NETWORK_ERROR
}
