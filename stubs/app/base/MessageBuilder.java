// Stand-in for an ad SDK's shared base of its message builders (the SDK is not served by any
// registry), made with the builder's kind.
package app.base;

public class MessageBuilder {
    public MessageBuilder(int kind) {
    }
}
