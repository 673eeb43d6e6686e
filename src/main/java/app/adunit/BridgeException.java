/*
 * Checked exception that adds no fields, constructors or behaviour.
 */
package app.adunit;

public class BridgeException extends Exception {
}
