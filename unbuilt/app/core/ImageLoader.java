/*
 * Fetches an image for a URL and keeps either a decoded Bitmap or, for bytes with a valid GIF
 * header, the raw bytes with their parsed header. load picks its cache from a feature flag. With
 * the flag off it reads and fills the in-memory CACHE; with it on it reads a file cache and may
 * queue a write to it. Both the file path and the network path pass bytes through readAndDecode,
 * which sets bitmap, or data and header, as side effects. The URL comes from a JSON reader or
 * directly from the second constructor.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import app.image.GifDecoder;
import app.parse.ParseException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * Image loader
 *
 */
public final class ImageLoader {
    public static final ImageCache CACHE;
    public static final androidx.work.p_2 POOL;

    static {
        androidx.appcompat.app.l_2 c0 = new androidx.appcompat.app.l_2(5);
        ImageCache cache = c0;

        // CACHE is wrapped in ImageCacheWrapper unless it already is one, so CACHE always has the
        // wrapper's type.
        CACHE = !(cache instanceof ImageCacheWrapper) ? new ImageCacheWrapper(c0) : cache;
        POOL = new androidx.work.p_2(15);
    }

    public Bitmap bitmap;

    public byte[] data;

    public GifHeader header;

    public URL url;

    public ImageLoader(final AbstractJsonReader reader) throws MalformedURLException, ParseException {
        reader.getClass();

        // Accepts either a bare JSON string, read as the URL, or an object whose "url" member
        // gives the URL. All other members are skipped, and url stays null if the object has no
        // "url" member.
        if(((JsonReader) reader).peek() == 6) {
            url = reader.nextUrl();
        } else {
            JsonReader r0 = (JsonReader) reader;

            r0.expect(3);

            while(r0.hasNext()) {
                String name = r0.nextName();

                if("url".equals(name)) {
                    url = reader.nextUrl();
                } else {
                    r0.skipValue();
                }
            }

            r0.expect(4);
        }
    }

    public ImageLoader(final URL url) {
        this.url = url;
    }

    /**
     * Reads entire input stream and wraps it with ByteArrayInputStream. If the
     * data has no valid GIF header, it is decoded into Bitmap.<br>
     * Tries to decode 10 times in maximum.
     *
     * @param is
     *            InputStream
     * @return ByteArrayInputStream
     * @throws IOException
     *             If an error
     */
    public final ByteArrayInputStream readAndDecode(final InputStream is) throws IOException {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int read;

        // Buffers the whole stream in 4096-byte chunks, so the same bytes can be checked for a GIF
        // header and then decoded.
        while((read = is.read(buf)) != -1) {
            os.write(buf, 0, read);
        }

        os.close();

        byte[] image = os.toByteArray();
        ByteArrayInputStream bais = new ByteArrayInputStream(image);
        GifDecoder reader = new GifDecoder();
        Bitmap decoded = null;

        if(image != null) {
            ByteBuffer buffer = ByteBuffer.wrap(image);

            // Clears the decoder's earlier state and points it at a read-only little-endian view
            // of the bytes from position 0; little-endian is the byte order GIF uses.
            reader.rawData = null;
            Arrays.fill((byte[]) reader.block, (byte) 0);
            reader.header = new GifHeader();
            reader.blockSize = 0;

            ByteBuffer readOnly = buffer.asReadOnlyBuffer();

            reader.rawData = readOnly;
            ((Buffer) readOnly).position(0);
            ((ByteBuffer) reader.rawData).order(ByteOrder.LITTLE_ENDIAN);
        } else {
            reader.rawData = null;
            ((GifHeader) reader.header).status = 2;
        }

        GifHeader parsed = reader.parseHeader();

        // A zero status means the GIF header was accepted. The raw bytes are kept in data and no
        // Bitmap is decoded.
        if(parsed.status == 0) {
            data = image;
            header = parsed;
        } else {
            DecodeLogger logger = DecodeLogger.INSTANCE;
            // Decoding is tried up to 10 times. Each OutOfMemoryError before the tenth attempt
            // triggers System.gc and a retry. A failure on the tenth attempt is rethrown and
            // caught by the outer handler, leaving bitmap null. For example, failures on attempts
            // 1 and 2 followed by a success give a Bitmap on the third attempt.
            int numTrial = 1;

            logger.getClass();

            try {
                while (true) {
                    try {
                        if(((Object) bais) instanceof BitmapInputStream) {
                            decoded = BitmapFactory.decodeStream(bais);
                        } else {
                            decoded = BitmapFactory.decodeStream(new BitmapInputStream(bais));
                        }

                        break;
                    } catch(OutOfMemoryError ex) {
                        if(numTrial >= 10) {
                            throw ex;
                        }

                        System.gc();
                        numTrial++;
                    }
                }
            } catch(OutOfMemoryError ex) {
                // Give up decoding after the last attempt
            } finally {
                // Closing a ByteArrayInputStream has no effect, so the reset below still works and
                // rewinds the stream to its start for the caller.
                bais.close();
            }

            bitmap = decoded;
            bais.reset();
        }

        return bais;
    }

    /**
     * Fetches image from cache, file cache and remote URL, respectively.
     *
     * @throws IOException
     *             If an error occurs when connecting to the server
     */
    public final void load() throws IOException {
        // The flag chooses between the two caches, so one call never consults both the in-memory
        // cache and the file cache.
        boolean cacheEnabled = FeatureConfig.INSTANCE.flags.isEnabled("mm_external_cache_enabled");
        boolean useInternalCache = !cacheEnabled;

        if(useInternalCache) {
            bitmap = (Bitmap) CACHE.get(url);

            // If image was in cache, do nothing
            if(bitmap != null) {
                return;
            }
        }

        if(cacheEnabled) {
            ResponseCache cache = ResponseCache.INSTANCE;
            File file = null;

            // Looks up a cached file that has not expired yet
            if(cache.context != null) {
                // Holding the cache's monitor keeps directory setup, the expiry lookup and removal
                // for one key together across threads. A path that exists but is not a directory
                // is deleted and recreated as a directory.
                synchronized(cache) {
                    String key = cache.keyFor(url);
                    File dir = cache.cacheDir;

                    if(dir == null) {
                        dir = new File(cache.context.getCacheDir(), "tapjoy_mm_cache");
                        cache.cacheDir = dir;
                    }

                    if(!dir.isDirectory()) {
                        dir.delete();
                    }

                    if(!dir.exists()) {
                        dir.mkdirs();
                    }

                    File candidate = new File(dir, key);

                    if(candidate.exists()) {
                        long now = TimeSource.now();
                        // Expiry times come from the expirations preferences, with a default of 0.
                        // A file counts as fresh while its expiry is at or after now. For example,
                        // with now at 1000, expiry 1500 is used, while expiry 900 removes both
                        // preference entries and the file. With no recorded expiry, the file is
                        // deleted but no preference is edited.
                        long expiry = cache.expirations.getLong(key, 0L);

                        if(expiry >= now) {
                            file = candidate;
                        } else {
                            if(expiry != 0L) {
                                cache.expirations.edit().remove(key).commit();
                                cache.entryInfo.edit().remove(key).commit();
                            }

                            candidate.delete();
                        }
                    }
                }
            }

            if(file != null) {
                InputStream is = null;

                try {
                    is = new FileInputStream(file);

                    readAndDecode(is);
                } catch(IOException ex) {
                    // Ignore exception
                } finally {
                    StreamUtil.closeQuietly(is);
                }

                // If image was in cache, do nothing if it was complete
                if(bitmap != null || data != null) {
                    if(useInternalCache && bitmap != null) {
                        CACHE.put(url, bitmap);
                    }

                    return;
                } else {
                    // A cached file that yields neither a Bitmap nor GIF bytes, including one that
                    // failed to read, is deleted, and the image is then fetched from the network.
                    file.delete();
                }
            }
        }

        URLConnection connection = url.openConnection();
        long maxAge = 0;
        String cacheControl = connection.getHeaderField("Cache-Control");

        if(!TextUtils.isEmpty(cacheControl)) {
            // Takes the first max-age directive; for "no-cache, max-age=7200", maxAge becomes
            // 7200. A malformed number leaves maxAge at 0 and still ends the scan. A missing
            // header also keeps 0.
            String[] a = cacheControl.split(",");

            for(String s : a) {
                s = s.trim();

                if(s.startsWith("max-age=")) {
                    String age = s.substring("max-age=".length());

                    try {
                        maxAge = Long.parseLong(age);
                    } catch(NumberFormatException ex) {
                        // Ignore a malformed max-age
                    }

                    break;
                }
            }
        }

        InputStream is = connection.getInputStream();
        ByteArrayInputStream bais;
        try {
            bais = readAndDecode(is);
        } finally {
            // Finally, it closes InputStream
            StreamUtil.closeQuietly(is);
        }

        ResponseCache cache = ResponseCache.INSTANCE;

        cache.getClass();

        // Writes the response to the file cache if it may be kept for an hour or longer
        if(maxAge >= 3600L && cacheEnabled && (bitmap != null || data != null)) {
            if(cache.context != null) {
                cache.executor.submit(new CacheWriteTask(cache, url, bais, maxAge));
            }
        }

        if(useInternalCache && bitmap != null) {
            CACHE.put(url, bitmap);
        }
    }
}
