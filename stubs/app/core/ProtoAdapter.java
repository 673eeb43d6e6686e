// Stand-in for an ad SDK's protobuf adapter (the SDK is not served by any registry): the ADAPTER
// that EventValue keeps, made with the adapter's kind.
package app.core;

public final class ProtoAdapter {
    public ProtoAdapter(int kind) {
    }
}
