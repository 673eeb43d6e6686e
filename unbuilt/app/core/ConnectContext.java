/*
 * Connection state that also records the connector that owns it.
 */
package app.core;

public final class ConnectContext extends ConnectionState {

	public final TapjoyConnector owner;

	public ConnectContext(TapjoyConnector owner) {
		this.owner = owner;
	}
}
