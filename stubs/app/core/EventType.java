// Stand-in for an ad SDK's analytics event types (the SDK is not served by any registry): the
// types that the first commit's code names.
package app.core;

public enum EventType {
    APP,
    CUSTOM
}
