// Stand-in for the Tapjoy SDK's process-wide lock object (not served by any registry).
package app.core;

public final class LockObject {
}
