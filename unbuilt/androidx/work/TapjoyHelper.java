/*
 * Gathers unrelated helpers in one class: static utilities for preferences, HTTP, reflection on
 * View, navigation lookups and encoding, plus instance methods for several interfaces. The int
 * field type decides what most instance methods do. parseValue uses it to pick which structure to
 * read from a streaming reader, a(Class) uses it to pick which object to build, h and i stay
 * silent for type 17, and the log methods treat it as a level. Every preference helper goes
 * through the static prefs, which only the Context constructor sets, so that constructor must run
 * first. The reflection lookups on View run at most once each and are cached in static fields
 * shared by all instances.
 */
package androidx.work;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.lifecycle.q0_2;
import androidx.lifecycle.x0_2;
import androidx.lifecycle.z0_2;

import app.ui.bindings.j0_2;
import app.ui.bindings.p0_2;
import app.ui.bindings.r0_2;
import app.ui.bindings.u0_2;

import app.adunit.w0_2;

import app.core.d1_2;
import app.core.e2_2;
import app.core.e3_2;
import app.core.i1_2;
import app.core.l2_2;
import app.core.n4;
import app.core.o1_2;
import app.core.p3_2;
import app.core.r1;
import app.core.r2_2;
import app.core.s0_2;
import app.core.s1_2;
import app.core.u2_2;
import app.core.x3_2;
import app.core.y0_2;
import app.core.z1_2;
import app.core.z3_2;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public class TapjoyHelper implements z0_2, j1.d_2, o1.c_2, m.a_2, p2.a_2, f7.v_2, h7.v_2 {
    /**
     * Created lazily by getInstance with type 3 and then handed to every caller of it.
     */
    public static TapjoyHelper defaultInstance = null;
    public static TapjoyHelper sharedInstance;
    /**
     * Static, so the most recent Context constructor decides which store putPreference,
     * getPrefType and removePref use. Until one has run it is null, and those methods throw
     * NullPointerException.
     */
    public static SharedPreferences prefs;
    /**
     * Set at construction and never changed here. The Context constructor and getInstance use 3,
     * the no-arg constructor 12, and parseFrom and writeTo build 17.
     */
    public int type;

  /**
   * Type 12 has no case of its own in the methods here. parseValue takes its default branch,
   * a(Class) takes the non-zero branch, and every log method stays silent because 12 is above 6.
   */
  public TapjoyHelper() {
    this.type = 12;
  }

  public TapjoyHelper(int type) {
    this.type = type;
  }

  // Types 21 to 29 keep their value, every other type falls back to 0.
  public TapjoyHelper(int type, int version) {
    this(type >= 21 && type <= 29 ? type : 0);
  }

  /**
   * param is ignored; only type is kept.
   */
  public TapjoyHelper(int type, Object param) {
    this.type = type;
  }

  /**
   * Besides setting type 3, this replaces the static prefs for every instance; mode 0 is
   * Context.MODE_PRIVATE.
   */
  public TapjoyHelper(Context context) {
    this.type = 3;
    prefs = context.getSharedPreferences("tjcPrefrences", 0);
  }

  /**
   * Writes one value under key, choosing the editor call by the value's exact class. Subclasses
   * and other boxes such as Long or Float throw IllegalArgumentException, and a null value throws
   * NullPointerException at getClass.
   */
  public static void putPreference(Object value, String key) {
    SharedPreferences.Editor result;
    // JSONObject.NULL removes the key instead of storing anything.
    if (value == JSONObject.NULL) {
      result = prefs.edit().remove(key);
    } else {
      Class valueClass = value.getClass();
      if (valueClass == String.class) {
        // Each double quote gets a backslash before storing: the text say "hi" is saved as say
        // \"hi\".
        result = TapjoyHelper.prefs.edit().putString(key, (((String) value).replace("\"", "\\\"")));
      } else if (valueClass == Integer.class) {
        result = TapjoyHelper.prefs.edit().putInt(key, (Integer) value);
      } else if (valueClass == JSONObject.class) {
        // JSON objects and arrays are stored as their text behind a marker prefix, so a reader
        // must strip the prefix before parsing.
        result = TapjoyHelper.prefs.edit().putString(key, ("tjJSON@" + value));
      } else if (valueClass == JSONArray.class) {
        result = TapjoyHelper.prefs.edit().putString(key, ("tjJSONArray@" + value));
      } else if (valueClass == Double.class) {
        // Doubles are stored as their raw 64-bit pattern in a long. For example, 1.0 is saved as
        // 0x3FF0000000000000 and must be read back with Double.longBitsToDouble.
        result = TapjoyHelper.prefs.edit().putLong(key, Double.doubleToRawLongBits((Double) value));
      } else if (valueClass == Boolean.class) {
        result = TapjoyHelper.prefs.edit().putBoolean(key, (Boolean) value);
      } else {
        throw new IllegalArgumentException("Unknown value type.");
      }
    }

    // apply updates the in-memory values at once and writes to disk later.
    result.apply();
  }

  @Override
  public x0_2 a(Class clazz) {
        // Type 0 builds a1.b_2, and every other type, including the default 12, builds b1.u_2;
        // clazz is never consulted.
        switch (this.type) {
            case 0:
                return new a1.b_2();
            default:
                return new b1.u_2();
        }
    }

  @Override
  public boolean a(Runnable runnable) {
        // Reads the shared weak reference in y0_2.a.b. When that reference is null or its
        // GLSurfaceView has been collected, the runnable is dropped and false tells the caller it
        // will not run.
        Reference surfaceReference = (WeakReference) y0_2.a.b;
        GLSurfaceView surfaceInstance = (GLSurfaceView) (surfaceReference != null ? surfaceReference.get() : null);
        if (surfaceInstance == null) {
            return false;
        }
        // queueEvent only schedules the runnable on the view's GL thread, so true means it was
        // queued, not that it has run.
        surfaceInstance.queueEvent(runnable);
        return true;
    }

  @Override
  public Object apply(Object object) {
    // Always returns null, whatever the argument.
    return null;
  }

  /**
   * A 25-character input yields "WM-" plus its first 20 characters, 23 in all, while an input of
   * 20 or fewer characters is kept whole. A null input throws NullPointerException.
   */
  public static String makeLogTag(String input) {
    int length = input.length();
    return String.format("WM-%s", length >= 20 ? input.substring(0, 20) : input);
  }

  /**
   * False for null and for the empty string; a string of spaces counts as not empty.
   */
  public static boolean isNotEmpty(String str) {
    return str != null && str.length() > 0;
  }

  /**
   * Codes 1 through 9 map to statuses in order; 0, negatives and anything above 9 give NONE.
   */
  public static i7.i_2 toDownloadStatus(int status) {
    switch (status) {
      case 1:
        return i7.i_2.QUEUED;
      case 2:
        return i7.i_2.DOWNLOADING;
      case 3:
        return i7.i_2.PAUSED;
      case 4:
        return i7.i_2.COMPLETED;
      case 5:
        return i7.i_2.CANCELLED;
      case 6:
        return i7.i_2.FAILED;
      case 7:
        return i7.i_2.REMOVED;
      case 8:
        return i7.i_2.DELETED;
      case 9:
        return i7.i_2.ADDED;
      default:
        return i7.i_2.NONE;
    }
  }

  /**
   * Decodes one e2_2 with the adapter e2_2.C through a chain of wrappers built on a type-17
   * helper, the type for which h and i log nothing.
   */
  public static e2_2 parseFrom(ByteArrayInputStream data) {
    return ((e2_2) e2_2.C.f(new h7.p_2(new z1_2(new r2_2(data, new TapjoyHelper(17))))));
  }

  /**
   * Encodes with the same adapter that parseFrom uses, into an s1_2 sink over an l2_2 stream, and
   * then moves whatever the sink buffered into that stream.
   */
  public static void writeTo(ByteArrayOutputStream output, Object value) {
    e2_2 profile = (e2_2) value;
    h7.j_2 adapter = e2_2.C;
    // A null value is rejected before any wrapper is created.
    if (profile == null) {
      throw new NullPointerException("value == null");
    }
    l2_2 l2Stream =
        new l2_2(
            output,
            new TapjoyHelper(17));
    s1_2 s1Sink = new s1_2(l2Stream);
    adapter.e(new g7.s_2(s1Sink), profile);

    // A sink marked closed by field d ends the call with IllegalStateException before any buffered
    // bytes reach the stream.
    if (s1Sink.d) {
      throw new IllegalStateException("closed");
    }
    h7.z_2 buffer = s1Sink.b;
    long size = buffer.c;
    // Field c of the buffer is passed as the byte count; at 0 the stream's a method is not called
    // at all.
    if (size > 0L) {
      l2Stream.a(buffer, size);
    }
  }

  /**
   * Reads one value whose shape depends on type. Most cases cast reader to r1, so any other reader
   * fails with ClassCastException, which also leaves through sneakyThrow.
   */
  public Object parseValue(o1_2 reader) {
    try {
      r1 jsonReader;
      switch (this.type) {
        case 6:
          jsonReader = (r1) reader;
          String campaignId = "";
          String productId = "";

          // Each object is bracketed by u(3) and u(4), and the loop runs while z() reports another
          // entry. D() gives the field name and n() skips any field the case does not name, so
          // unknown keys are ignored instead of breaking the read.
          jsonReader.u(3);

          while (jsonReader.z()) {
            String name = jsonReader.D();
            if ("campaign_id".equals(name)) {
              // When m() is true, the field becomes empty without calling F; a missing key also
              // leaves the empty string.
              campaignId = reader.m() ? "" : jsonReader.F();
            } else if ("product_id".equals(name)) {
              productId = reader.m() ? "" : jsonReader.F();
            } else {
              jsonReader.n();
            }
          }

          jsonReader.u(4);

          return new h7.q0_2(campaignId, productId);
        case 8:
          return new s0_2(reader);
        case 9:
          // A missing x or y stays 0, since a new Point starts at (0, 0).
          Point point = new Point();
          jsonReader = (r1) reader;
          jsonReader.u(3);

          while (jsonReader.z()) {
            String name = jsonReader.D();
            if ("x".equals(name)) {
              point.x = jsonReader.C();
            } else if ("y".equals(name)) {
              point.y = jsonReader.C();
            } else {
              jsonReader.n();
            }
          }

          jsonReader.u(4);

          return point;
        case 10:
          Rect rect = new Rect();
          jsonReader = (r1) reader;
          // H() gives the kind of the next token: kind 1 is read as a positional list and kind 3
          // as named fields. For example, the list [1, 2, 3, 4, 9] gives left 1, top 2, right 3,
          // bottom 4, and the loop below skips the 9.
          switch (jsonReader.H()) {
            case 1:
              jsonReader.u(1);
              rect.left = jsonReader.C();
              rect.top = jsonReader.C();
              rect.right = jsonReader.C();
              rect.bottom = jsonReader.C();

              while (jsonReader.z()) {
                jsonReader.n();
              }

              jsonReader.u(2);
              break;
            case 3:
              jsonReader.u(3);

              while (jsonReader.z()) {
                String name = jsonReader.D();
                if ("left".equals(name)) {
                  rect.left = jsonReader.C();
                } else if ("top".equals(name)) {
                  rect.top = jsonReader.C();
                } else if ("right".equals(name)) {
                  rect.right = jsonReader.C();
                } else if ("bottom".equals(name)) {
                  rect.bottom = jsonReader.C();
                } else {
                  jsonReader.n();
                }
              }

              jsonReader.u(4);
              break;
            default:
              // Any other token kind ends here and reaches the caller as this unchecked exception.
              throw new IllegalStateException("Unexpected token: " + i1_2.c(jsonReader.H()));
          }

          return rect;
        case 11:
          jsonReader = (r1) reader;
          p3_2 image = null;
          Point landscape = null;
          Point portrait = null;

          jsonReader.u(3);

          while (jsonReader.z()) {
            String name = jsonReader.D();
            if ("image".equals(name)) {
              String imgUrl = jsonReader.F();
              // An empty or null string leaves image null. A malformed non-empty URL throws
              // MalformedURLException, which is rethrown unchecked by the catch below.
              if (!TextUtils.isEmpty(imgUrl)) {
                image = new p3_2(new URL(imgUrl));
              }
            } else if ("landscape".equals(name)) {
              // landscape and portrait each go through readOffset, and either may stay null when
              // absent or lacking an offset.
              landscape = readOffset(reader);
            } else if ("portrait".equals(name)) {
              portrait = readOffset(reader);
            } else {
              jsonReader.n();
            }
          }

          jsonReader.u(4);

          return new d1_2(image, landscape, portrait);
        case 13:
          return new u2_2(reader);
        case 14:
          return new e3_2(reader);
        case 15:
          return new p3_2(reader);
        case 16:
          jsonReader = (r1) reader;
          String identifier = null;
          String imageName = null;
          // quantity defaults to 1 when the key is absent, while the string fields default to
          // null.
          int qty = 1;
          String token = null;

          jsonReader.u(3);

          while (jsonReader.z()) {
            String name = jsonReader.D();
            if ("id".equals(name)) {
              identifier = jsonReader.F();
            } else if ("name".equals(name)) {
              imageName = jsonReader.F();
            } else if ("quantity".equals(name)) {
              qty = jsonReader.C();
            } else if ("token".equals(name)) {
              token = jsonReader.F();
            } else {
              jsonReader.n();
            }
          }

          jsonReader.u(4);

          return new x3_2(identifier, imageName, qty, token);
        case 18:
          jsonReader = (r1) reader;
          Rect region = null;
          String value = null;
          boolean dismiss = false;
          String url = "";
          String redirectUrl = null;
          String adContent = null;
          h7.y_2 reward = null;

          jsonReader.u(3);

          while (jsonReader.z()) {
            String name = jsonReader.D();
            if ("region".equals(name)) {
              // The helper in h7.x_2.g parses region, and its result is cast to Rect, so that
              // helper must produce one.
              region = (Rect) h7.x_2.g.parseValue(reader);
            } else if ("value".equals(name)) {
              value = jsonReader.F();
            } else if ("dismiss".equals(name)) {
              dismiss = jsonReader.A();
            } else if ("url".equals(name)) {
              url = jsonReader.F();
            } else if ("redirect_url".equals(name)) {
              redirectUrl = reader.h();
            } else if ("ad_content".equals(name)) {
              adContent = reader.h();
            } else if (Arrays.binarySearch(h7.y_2.a, name) >= 0) {
              reward = h7.y_2.a(name, reader);
            } else {
              jsonReader.n();
            }
          }

          jsonReader.u(4);

          return new z3_2(region, value, dismiss, url, redirectUrl, adContent, reward);
        default:
          // Every type without a case here, including 12 from the no-arg constructor and 3 from
          // getInstance, builds an n4 from the reader.
          return new n4(reader);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

    @Override
    public x0_2 f(Class clazz, z0.d_2 params) {
      // params is ignored and both branches delegate to a(Class), so the result depends only on
      // type.
      switch (this.type) {
        case 0:
          return this.a(clazz);
        default:
          return this.a(clazz);
      }
    }

    @Override
    public void g(int index, long first, long second) {
    }

    @Override
    public o1.d_2 d(o1.b_2 params) {
        Context context = params.a;
        String name = params.b;
        k1.q_2 callback = params.c;
        return new p1.e_2(context, name, callback, params.d);
    }

    @Override
    public void h() {
        // Logs one diagnostic line for every type except 17, which stays silent.
        switch (this.type) {
            case 17:
                break;
            default:
                Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
                break;
        }
    }

    @Override
    public void i(int resultCode, Object extraInfo) {
        String message;
        // For any type but 17, turns resultCode into a message name and logs it. For example, i(2,
        // null) writes RESULT_ALREADY_INSTALLED at debug level.
        switch (this.type) {
            case 17:
                break;
            default:
                switch (resultCode) {
                    case 1:
                        message = "RESULT_INSTALL_SUCCESS";
                        break;
                    case 2:
                        message = "RESULT_ALREADY_INSTALLED";
                        break;
                    case 3:
                        message = "RESULT_UNSUPPORTED_ART_VERSION";
                        break;
                    case 4:
                        message = "RESULT_NOT_WRITABLE";
                        break;
                    case 5:
                        message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                        break;
                    case 6:
                        message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                        break;
                    case 7:
                        message = "RESULT_IO_EXCEPTION";
                        break;
                    case 8:
                        message = "RESULT_PARSE_EXCEPTION";
                        break;
                    case 10:
                        message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                        break;
                    case 11:
                        message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                        break;
                    // Codes 9, 0, negatives and anything above 11 get an empty message.
                    default:
                        message = "";
                        break;
                }
                // Codes 6, 7 and 8 log at error level with extraInfo as the throwable, so callers
                // must pass a Throwable or null there; any other object throws ClassCastException.
                // Other codes ignore extraInfo.
                if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
                    Log.e("ProfileInstaller", message, ((Throwable) extraInfo));
                } else {
                    Log.d("ProfileInstaller", message);
                }
                break;
        }
    }

    @Override
    public void j(p2.b_2 update) {
    }

    /**
     * Always null, for every index.
     */
    @Override
    public p2.b_2 m(int index) {
        return null;
    }

    /**
     * type serves as a minimum level here: debug passes at type 3 or less, info at 4 or less, warn
     * at 5 or less, error at 6 or less. With type 5, only logWarn and logError write anything.
     */
    public void logDebug(String tag, String message, Throwable... throwableArgs) {
      if (type <= 3) {
        // Only the first throwable is logged; any further ones are ignored.
        if (throwableArgs.length >= 1) {
          Log.d(tag, message, throwableArgs[0]);
        } else {
          Log.d(tag, message);
        }
      }
    }

    public void logError(String tag, String message, Throwable... throwableArgs) {
      if (type <= 6) {
        if (throwableArgs.length >= 1) {
          Log.e(tag, message, throwableArgs[0]);
        } else {
          Log.e(tag, message);
        }
      }
    }

    @Override
    public void remove(int start) {
    }

    public void logInfo(String tag, String message, Throwable... throwableArgs) {
      if (type <= 4) {
        if (throwableArgs.length >= 1) {
          Log.i(tag, message, throwableArgs[0]);
        } else {
          Log.i(tag, message);
        }
      }
    }

    public void logWarn(String tag, String message, Throwable... throwableArgs) {
      if (type <= 5) {
        if (throwableArgs.length >= 1) {
          Log.w(tag, message, throwableArgs[0]);
        } else {
          Log.w(tag, message);
        }
      }
    }

    public static n1.d_2 createStore(n1.e_2 storeOwner) {
      j9.c0_2.K(storeOwner, "owner");

      return new n1.d_2(storeOwner);
    }

    /**
     * Returns the final element of the sequence built from navGraph.j(m, true) and q0_2.p, walking
     * it to its end.
     */
    public static b1.a0_2 findLastEntry(b1.c0_2 navGraph) {
        Iterator iterator = bb.w_2.V(navGraph.j(navGraph.m, true), q0_2.p).iterator();

        // An empty sequence throws here rather than returning null.
        if (!iterator.hasNext())
            throw new NoSuchElementException("Sequence is empty.");

        Object current = iterator.next();
        Object last;

        // last trails current by one step, so it holds the final element when hasNext fails; for
        // a, b, c the loop ends with last = c.
        do {
            last = current;
            if (!iterator.hasNext()) {
                break;
            }
            current = iterator.next();
        } while (true);

        return (b1.a0_2) last;
    }

    /**
     * Ids up to 0xFFFFFF are printed as decimal without touching resources, and larger ids are
     * looked up by name. For example, 42 gives "42".
     */
    public static String getResourceIdName(Context context, int id) {
        j9.c0_2.K(context, "context");

        String localizedString;
        if (id <= 0xFFFFFF) {
            localizedString = String.valueOf(id);
        } else {
            try {
                localizedString = context.getResources().getResourceName(id);
            } catch (Resources.NotFoundException ignored) {
                localizedString = String.valueOf(id);
            }
            j9.c0_2.J(localizedString, "try {\n                co\u2026.toString()\n            }");
        }

        return localizedString;
    }

    /**
     * Caches the annotation value per class in the static map u0_2.b, so only the first call for a
     * class uses reflection.
     */
    public static String getNavigatorName(Class klass) {
        LinkedHashMap map = u0_2.b;
        String result = (String) map.get(klass);

        if (result == null) {
            r0_2 annotation = (r0_2) klass.getAnnotation(r0_2.class);
          String tmp = annotation != null ? annotation.value() : null;
            // A missing annotation or an empty value throws before anything is cached, so every
            // later call for that class throws again.
            if (!isNotEmpty(tmp))
                throw new IllegalArgumentException(("No @Navigator.Name annotation found for " + klass.getSimpleName()).toString());

            map.put(klass, tmp);
            result = tmp;
        }
        j9.c0_2.H(result);

        return result;
    }

  /**
   * Returns null when the object has no offset key. Missing x or y count as 0, so
   * {"offset":{"x":5}} gives Point(5, 0); a repeated offset key lets the later one win.
   */
  public static Point readOffset(o1_2 reader) {
    r1 jsonReader = (r1) reader;
    Point offset = null;
    jsonReader.u(3);
    int offX;
    int offY;
    while (jsonReader.z()) {
      String name = jsonReader.D();
      if ("offset".equals(name)) {
        jsonReader.u(3);
        offX = 0;
        offY = 0;

        while (jsonReader.z()) {
          String prop = jsonReader.D();
          if ("x".equals(prop)) {
            offX = jsonReader.C();
          } else if ("y".equals(prop)) {
            offY = jsonReader.C();
          } else {
            jsonReader.n();
          }
        }

        jsonReader.u(4);
        offset = new Point(offX, offY);
      } else {
        jsonReader.n();
      }
    }

    jsonReader.u(4);
    return offset;
  }

  /**
   * With no current type, constants becomes the type, and the same object keeps it. Any other
   * object throws with both type names and the raw data.
   */
  public static p0_2 resolveType(
      TypedValue typedValue,
      p0_2 currentType,
      j0_2 constants,
      String currentTypeName,
      String newTypeName
  ) throws XmlPullParserException {
    // Types are compared by identity, so an equal but distinct object still counts as a conflict.
    if (currentType != null && currentType != constants) {
      throw new XmlPullParserException(
          "Type is " + currentTypeName + " but found " + newTypeName + ": " + typedValue.data);
    } else {
      return currentType == null ? constants : currentType;
    }
  }

  /**
   * Builds an open path of one straight segment from (x1, y1) to (x2, y2).
   */
  public static Path createLine(float x1, float y1, float x2, float y2) {
    Path path = new Path();
    path.moveTo(x1, y1);
    path.lineTo(x2, y2);
    return path;
  }

  /**
   * Returns a response instead of throwing for any Exception: field a holds the status, b the
   * headers, c the body, d a redirect target, e the date and f the expiration. Method 1 makes a
   * POST; any other value keeps HttpURLConnection's default GET.
   */
  public static g7.u0_2 httpRequest(
      String baseURL,
      String path,
      int method,
      String contentType,
      String content
  ) {
    g7.u0_2 response = new g7.u0_2();
      HttpURLConnection connection = null;

      try {
        String fullUrl = baseURL + path;
        s9.e_2.Q("TapjoyURLConnection", "http " + (method == 0 ? "get" : "post") + ": " + fullUrl, 4);

        URL url = new URL(fullUrl);
        connection = (HttpURLConnection)url.openConnection();
        // Connecting may wait up to 15 seconds and each read up to 30; a timeout lands in the
        // catch below with status 0.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        if (method == 1) {
          connection.setRequestMethod("POST");
          // A POST with null content sends no body and no Content-Type header.
          if (content != null) {
            s9.e_2.Q("TapjoyURLConnection", "Content-Type: " + contentType, 4);
            s9.e_2.Q("TapjoyURLConnection", "Content:", 4);
            s9.e_2.Q("TapjoyURLConnection", content, 4);
            connection.setRequestProperty("Content-Type", contentType);
            connection.setRequestProperty("Connection", "close");
            connection.setDoOutput(true);
            // The length counts the UTF-8 bytes that the writer sends.
            connection.setFixedLengthStreamingMode(content.getBytes(StandardCharsets.UTF_8).length);
            // The fixed-length stream expects exactly the declared byte count, so the whole body
            // is written and the writer closed before connect.
            OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream(), StandardCharsets.UTF_8);
            writer.write(content);
            writer.close();
          }
        }

        connection.connect();
        response.a = connection.getResponseCode();
        response.b = connection.getHeaderFields();
        response.e = connection.getDate();
        response.f = connection.getExpiration();
        // No charset is given, so the body is decoded with the platform default charset.
        BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
        StringBuilder sb = new StringBuilder();
        String inputLine;
        while (true) {
          inputLine = in.readLine();
          if (inputLine == null) {
            break;
          }

          // readLine strips line terminators and each line gets \n back, so a body "ok" without a
          // trailing newline returns as "ok\n" and CRLF endings become LF.
          sb.append(inputLine + "\n");
        }

        response.c = sb.toString();
        // Location is kept only for status 302; other redirect codes leave d unset.
        if (response.a == 302) {
          response.d = connection.getHeaderField("Location");
        }

        String contentLengthString = connection.getHeaderField("content-length");
        if (contentLengthString != null) {
          try {
            int contentLength = Integer.valueOf(contentLengthString);
          } catch (Exception e) {
            s9.e_2.u0("TapjoyURLConnection", "Exception: " + e.toString());
          }
        }

        in.close();
      } catch (Exception e) {
        s9.e_2.u0("TapjoyURLConnection", "Exception: " + e.toString());
        response.a = 0;
        if (connection != null) {
          try {
            // The error stream is read only when no body was stored. getErrorStream can return
            // null, and the resulting failure is only logged.
            if (response.c == null) {
              BufferedReader in = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
              StringBuilder sb = new StringBuilder();
              String inputLine;
              while (true) {
                inputLine = in.readLine();
                if (inputLine == null) {
                  break;
                }

                sb.append(inputLine + "\n");
              }

              in.close();
              response.c = sb.toString();
            }
          } catch (Exception e_) {
            s9.e_2.u0("TapjoyURLConnection", "Exception trying to get error code/content: " + e_.toString());
          }
        }
      }

      // The summary is logged on both the success and the failure path.
      s9.e_2.Q("TapjoyURLConnection", "--------------------", 4);
      s9.e_2.Q("TapjoyURLConnection", "response status: " + response.a, 4);
      s9.e_2.Q("TapjoyURLConnection", "response size: " + (response.c != null ? response.c.length() : 0), 4);
      if (response.d != null && response.d.length() > 0) {
        s9.e_2.Q("TapjoyURLConnection", "redirectURL: " + response.d, 4);
      }

      s9.e_2.Q("TapjoyURLConnection", "--------------------", 4);
      return response;
  }

  /**
   * Form-encodes parameters with w0_2.d and POSTs them to urlString as given, with an empty path.
   */
  public static g7.u0_2 httpPost(String urlString, Map parameters) {
    String content = w0_2.d(parameters, false);
    return httpRequest(urlString, "", 1, "application/x-www-form-urlencoded", content);
  }

  /**
   * Each LookupDone flag is set even when its lookup fails, so a missing member is sought only
   * once and the matching setter does nothing from then on.
   */
  public static Field viewFlagsField;
  public static boolean viewFlagsLookupDone;
  public static Method setFrameMethod;
  public static boolean setFrameLookupDone;

  /**
   * Synchronized, so concurrent first calls cannot create two instances; it never sets prefs.
   */
  public static synchronized TapjoyHelper getInstance() {
    if (defaultInstance == null) {
      defaultInstance = new TapjoyHelper(3);
    }

    return defaultInstance;
  }

  /**
   * Calls View's non-public setFrame through reflection to place view at the given edges.
   */
  public void setViewFrame(View view, int left, int top, int right, int bottom) {
    if (!setFrameLookupDone) {
      try {
        setFrameMethod =
            View.class.getDeclaredMethod(
                "setFrame", int.class, int.class, int.class, int.class);
        setFrameMethod.setAccessible(true);
      } catch (NoSuchMethodException e) {
        Log.i("ViewUtilsBase", "Failed to retrieve setFrame method", e);
      }
      setFrameLookupDone = true;
    }

    if (setFrameMethod != null) {
      try {
        // An IllegalAccessException is swallowed and leaves the view unchanged. An exception
        // thrown inside setFrame comes back as the cause of a RuntimeException.
        setFrameMethod.invoke(view, left, top, right, bottom);
      } catch (IllegalAccessException ignored) {
      } catch (InvocationTargetException ee) {
        throw new RuntimeException(ee.getCause());
      }
    }
  }

  public void setViewFlags(int flags, View view) {
    if (!viewFlagsLookupDone) {
      try {
        viewFlagsField = View.class.getDeclaredField("mViewFlags");
        viewFlagsField.setAccessible(true);
      } catch (NoSuchFieldException noSuchFieldException) {
        Log.i("ViewUtilsBase", "fetchViewFlagsField: ");
      }
      viewFlagsLookupDone = true;
    }

    if (viewFlagsField != null) {
      try {
        // Clear the visibility bits before applying the new flags.
        int oldVisibilityFlags = viewFlagsField.getInt(view) & ~0xC;
        // Example: a stored 0x0D with flags 0x04 gives (0x0D & ~0x0C) | 0x04 = 0x05. Bits of flags
        // outside 0xC are ORed in as well, and an IllegalAccessException leaves the field
        // unchanged.
        viewFlagsField.setInt(view, oldVisibilityFlags | flags);
      } catch (IllegalAccessException iexc) {
      }
    }
  }

  /**
   * Returns null when the key is absent. A Double saved by putPreference reports Long, and JSON
   * values report String.
   */
  public static Class getPrefType(String key) {
    Object val = prefs.getAll().get(key);
    return val == null ? null : val.getClass();
  }

  /**
   * The key disappears from memory at once and from disk later.
   */
  public static void removePref(String key) {
    prefs.edit().remove(key).apply();
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the original throwable is thrown unchanged. The
    // method never returns; its RuntimeException return type only lets callers write throw
    // sneakyThrow(t).
    throw (T) thrown;
  }
}
