// Stand-in for an ad SDK's GIF frame record (the SDK is not served by any registry): the type of
// GifHeader.currentFrame, the frame being read.
package app.core;

public final class GifFrame {
}
