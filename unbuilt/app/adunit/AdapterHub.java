/*
 * Packs many unrelated callback roles into one class: each constructor sets a numeric kind and an
 * untyped payload, and each method casts the payload to the one type it needs. A method therefore
 * only works on an instance built with the matching payload; any other throws ClassCastException.
 * The roles cover ad view attach forwarding, EnumMap creation for JSON, cascading menu callbacks
 * with a delayed hover task, pager and swipe-dismiss view actions, font matching and typeface
 * loading through temp files, network result delivery onto an executor, ContentInfo accessors and
 * CoordinatorLayout inset dispatch. A lazily created shared instance is also provided.
 */
package app.adunit;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.ContentInfo;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.g1_2;
import androidx.appcompat.widget.j_2;
import androidx.appcompat.widget.n_2;
import androidx.appcompat.widget.o2_2;
import androidx.appcompat.widget.r_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.viewpager2.widget.ViewPager2;

import app.accessibility.ViewCommand;
import app.ads.AdViewController;
import app.ads.AttachListener;
import app.cache.MemoryCache;
import app.compat.ObjectHelper;
import app.fonts.FontFamilyEntry;
import app.fonts.FontFileEntry;
import app.image.FontStyleReader;
import app.image.TypefaceCache;
import app.json.JsonTypeException;
import app.json.internal.InstanceFactory;
import app.layout.ChildLayoutParams;
import app.menu.CascadingPopup;
import j.DispatchTask;
import app.menu.MenuCallback;
import app.menu.MenuEntry;
import app.menu.MenuItemModel;
import app.menu.MenuModel;
import app.menu.SubMenuModel;
import app.net.HandlerExecutor;
import app.net.NetError;
import app.net.NetRequest;
import app.net.NetResponse;
import app.provider.DeliveryRunnable;
import app.provider.FontResult;
import app.result.Dispatcher;
import app.text.TextViewHelper;
import app.ui.theme.ThemedContextWrapper;
import app.util.EventService;
import app.viewcompat.ContentInfoAccess;
import app.viewcompat.InsetsBuilder29;
import app.viewcompat.InsetsBuilder30;
import app.viewcompat.InsetsBuilderBase;
import app.viewcompat.InsetsListener;
import app.viewcompat.WindowInsetsState;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.impl.ah0;
import com.yandex.mobile.ads.impl.fh0;
import com.yandex.mobile.ads.impl.n7_2;
import com.yandex.mobile.ads.impl.yg0;
import com.yandex.mobile.ads.mediation.interstitial.MyTargetInterstitialAdapter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public class AdapterHub implements o2_2, MenuCallback, g1_2, r_2,
        InsetsListener, FontStyleReader, ContentInfoAccess, ViewCommand, InstanceFactory, AttachListener, ah0 {

    /**
     * Volatile so that the double-checked lock in getInstance shows other threads a fully built
     * object.
     */
    public static volatile AdapterHub instance;
    /**
     * Only toString (9, 23) and onViewAction (17, else) branch on this; every other method ignores
     * it and casts payload directly.
     */
    public int kind;
    public Object payload;

    @Override
    public final void f(@NonNull final Context context, @NonNull final BannerAdView adView) {}

    /**
     * Forwards to the AdViewController payload only when n7_2.a returns false for it; detach uses
     * the same guard.
     */
    @Override
    public final void onAttachedToWindow() {
        if (!n7_2.a((AdViewController) this.payload))
            ((AdViewController) this.payload).handleAttached();
    }

    @Override
    public final void onDetachedFromWindow() {
        if (!n7_2.a((AdViewController) this.payload))
            ((AdViewController) this.payload).handleDetached();
    }

    /**
     * The payload must be a reflected type such as EnumMap<Color, String>, whose first argument
     * Color.class becomes the key class. A raw EnumMap, or a key given as a type variable or
     * wildcard, throws JsonTypeException.
     */
    @Override
    public final Object createEnumMap() {
        final Type t = ((Type) this.payload);
        if (!(t instanceof ParameterizedType))
            throw new JsonTypeException("Invalid EnumMap type: " + t.toString());
        final Type actualType = ((ParameterizedType) t).getActualTypeArguments()[0];
        if (!(actualType instanceof Class<?>))
            throw new JsonTypeException("Invalid EnumMap type: " + t.toString());
        return new EnumMap(((Class) actualType));
    }

    @Override
    public final String toString() {
        // Kind 9 wraps the ContentInfo text, kind 23 gives the Field's text, and all other kinds
        // fall back to Object's form.
        switch (kind) {
            case 9:
                return "ContentInfoCompat{" + ((ContentInfo) this.payload) + "}";
            case 23:
                return ((Field) this.payload).toString();
            default:
                return super.toString();
        }
    }

    @Override
    public final void onMenuItemsChanged(@NonNull final MenuModel menu, final boolean stopDispatchingItemsChanged) {
        // Closing a submenu first closes its whole root menu, and only then is the change passed
        // to the payload's callback, if one is set.
        if (menu instanceof SubMenuModel) menu.getRootMenu().close(false);
        final MenuCallback callback = (((n_2) this.payload).f);
        if (callback != null) callback.onMenuItemsChanged(menu, stopDispatchingItemsChanged);
    }

    @Override
    public final boolean onViewAction(final View argument) {
        switch (kind) {
            case 17:
                // Kind 17 asks for one page back, and always reports the action handled even when
                // owner.s is false and nothing moves.
                final ViewPager2 parent = ((ViewPager2) argument);
                final androidx.viewpager2.widget.l_2 adapter = ((androidx.viewpager2.widget.l_2) this.payload);
                // From item 3 the target is 2; from item 0 the value -1 is passed on as is.
                final int id = parent.getCurrentItem() - 1;
                final ViewPager2 owner = adapter.e;
                if (owner.s) {
                    owner.e(id, true);
                }
                return true;
            default:
                // Every kind except 17 expects a SwipeDismissBehavior payload. When r accepts the
                // view, the view is slid out by its full width and made fully transparent.
                final SwipeDismissBehavior dismissBehavior = ((SwipeDismissBehavior) this.payload);
                boolean consumed = false;
                if (dismissBehavior.r(argument)) {
                    boolean gravity = false;
                    // ViewCompat reports 1 for right-to-left layout.
                    if (ViewCompat.getLayoutDirection(argument) == 1) {
                        gravity = true;
                    }
                    final int parentWidth = dismissBehavior.d;
                    int startAlphaSwipeDistance = 0;
                    // Traced by value of d: 0 slides left only for right-to-left views, 1 slides
                    // left only for left-to-right views, and 2 or any other value slides right.
                    if (parentWidth != 2) {
                        boolean swipeLeft;
                        if (parentWidth != 0) {
                            swipeLeft = parentWidth == 1 && !gravity;
                        } else {
                            swipeLeft = gravity;
                        }
                        startAlphaSwipeDistance = 0;
                        if (swipeLeft) {
                            startAlphaSwipeDistance = 1;
                        }
                    }
                    final int width = argument.getWidth();
                    // For a view 300 px wide the offset is -300 when sliding left, else +300.
                    ViewCompat.offsetLeftAndRight(argument, (startAlphaSwipeDistance != 0) ? -width : width);
                    argument.setAlpha(0.0f);
                    consumed = true;
                }
                return consumed;
        }
    }

    @Override
    public final boolean onSubMenuSelected(@NonNull final MenuModel subMenu) {
        // A request for the payload's own d menu is refused without asking the callback.
        if (subMenu == ((n_2) this.payload).d) {
            return false;
        }
        final MenuCallback callback = (((n_2) this.payload).f);
        if (callback != null) {
            return callback.onSubMenuSelected(subMenu);
        }
        return false;
    }

    /**
     * Drops hover tasks posted with root as their token, which is the token d uses when posting.
     */
    @Override
    public final void h(@NonNull final MenuModel root, @NonNull final MenuItem item) {
        ((CascadingPopup) this.payload).hoverHandler.removeCallbacksAndMessages(root);
    }

    @Override
    public final void d(@NonNull final MenuModel submenu, @NonNull final MenuItemModel item) {
        // Clears every pending hover task, then finds submenu among the showing menus. If it is
        // absent nothing is posted.
        final CascadingPopup parent = ((CascadingPopup) this.payload);
        parent.hoverHandler.removeCallbacksAndMessages(null);
        final int size = parent.showingMenus.size();
        int n = 0;
        // Linear search that uses -1 to mark not found.
        while (true) {
            if (n >= size) {
                n = -1;
                break;
            }
            if (submenu == ((MenuEntry) parent.showingMenus.get(n)).menu) {
                break;
            }
            ++n;
        }
        if (n == -1) {
            return;
        }
        MenuEntry b;
        // With three menus showing and submenu at index 1, the entry at 2 goes to the task; if
        // submenu is last, null is passed.
        if (++n < parent.showingMenus.size()) {
            b = (MenuEntry) parent.showingMenus.get(n);
        } else {
            b = null;
        }
        final DispatchTask dispatchTask = new DispatchTask(this, b, item, submenu, 0);
        // Runs 200 ms later with submenu as token, so a later d or h call can cancel it first.
        parent.hoverHandler.postAtTime(dispatchTask, submenu, SystemClock.uptimeMillis() + 200L);
    }

    @Override
    public void e(final int value) {}

    @Override
    public void m(final int value) {}

    /**
     * Picks the family entry closest to style2, loads it and caches the typeface under a resource
     * key. It then reads Typeface's private native_instance by reflection so the family can be
     * found later from the typeface. The payload must be the map made by the kind 8 constructor.
     */
    public Typeface createFromFontInfo(@NonNull final Context context, @NonNull final FontFamilyEntry info, @NonNull final Resources resources, final int style2) {
        final FontStyleReader adapter = new Dispatcher(this, 8);
        final FontFileEntry font = (FontFileEntry) pickClosest(info.entries, style2, adapter);
        if (font == null) return null;
        Typeface typeface = TypefaceCache.impl.createFromResources(context, resources, font.resourceId, font.fileName, style2);
        if (typeface != null) {
            TypefaceCache.cache.put(TypefaceCache.createResourceKey(resources, font.resourceId, font.fileName, 0, style2), typeface);
        }
        // Stays 0 when loading failed or the field could not be read, and then no map entry is
        // added.
        long native_instance = 0L;
        if (typeface != null) {
            try {
                final Field field = Typeface.class.getDeclaredField("native_instance");
                field.setAccessible(true);
                native_instance = ((Number) field.get(typeface)).longValue();
            } catch (NoSuchFieldException | IllegalAccessException ex) {
                Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", ex);
            }
        }
        if (native_instance != 0L) {
            ((ConcurrentHashMap<Long, FontFamilyEntry>) this.payload).put(native_instance, info);
        }
        return typeface;
    }

    public Typeface createFromUriArray(@NonNull final Context context, @NonNull final FontResult[] array, final int style) {
        // An empty array yields null before any stream is opened.
        if (array.length < 1) {
            return null;
        }
        final FontResult closest = this.findBestEntry(style, array);
        InputStream openInputStream = null;
        try {
            // The finally block closes the stream on every path, including when opening threw
            // IOException.
            openInputStream = context.getContentResolver().openInputStream(closest.uri);
            return this.createFromStream(context, openInputStream);
        } catch (IOException ex) {
            return null;
        } finally {
            EventService.closeQuietly(openInputStream);
        }
    }

    public Typeface createFromStream(@NonNull final Context context, final InputStream inputStream) {
        // Typeface.createFromFile needs a path, so the bytes go through a temp file, which the
        // finally block deletes whether loading worked or not. Bad font data that throws a
        // RuntimeException gives null.
        final File tempFile = EventService.getTempFile(context);
        if (tempFile == null) {
            return null;
        }
        try {
            if (!EventService.copyStreamToFile(tempFile, inputStream)) {
                return null;
            }
            return Typeface.createFromFile(tempFile.getPath());
        } catch (RuntimeException ex) {
            return null;
        } finally {
            tempFile.delete();
        }
    }

    public Typeface createFromResources(@NonNull final Context context, @NonNull final Resources resources, final int resourceId, final String path, final int style) {
        // Same temp-file route as createFromStream, but the bytes come from a raw resource.
        final File tempFile = EventService.getTempFile(context);
        if (tempFile == null) {
            return null;
        }
        try {
            if (!EventService.copyResourceToFile(tempFile, resources, resourceId)) {
                return null;
            }
            return Typeface.createFromFile(tempFile.getPath());
        } catch (final RuntimeException ex) {
            return null;
        } finally {
            tempFile.delete();
        }
    }

    public FontResult findBestEntry(final int style, @NonNull final FontResult[] array) {
        // A kind 7 wrapper serves as reader, and its getWeight and isItemSelected read each
        // FontResult's weight and italic fields.
        return (FontResult) pickClosest(array, style, new AdapterHub(this, 7));
    }

    /**
     * Bit 0 of style asks for weight 700 instead of 400, and bit 1 asks for italic. The score is
     * twice the weight gap plus 1 for an italic mismatch. For style 3, an italic 600 scores 200
     * and an upright 700 scores 1, so the upright 700 wins. On a tie the earlier item is kept
     * because of the strict comparison, and an empty array gives null.
     */
    public static Object pickClosest(final Object[] items, final int style, final FontStyleReader fontStyleConverter) {
        final int idealWeight = (style & 0x1) == 0 ? 400 : 700;
        final boolean idealItalic = (style & 0x2) != 0x0;

        Object bestItem = null;
        int bestScore = Integer.MAX_VALUE;
        for (final Object t : items) {
            final int delta = Math.abs(fontStyleConverter.getWeight(t)
                    - idealWeight) * 2;
            final int score = delta + (fontStyleConverter.isItemSelected(t)
                    == idealItalic ? 0 : 1);
            if (bestItem == null || bestScore > score) {
                bestItem = t;
                bestScore = score;
            }
        }
        return bestItem;
    }


    public final void deliverError(@NonNull final NetRequest request, @NonNull final NetError error) {
        // Needs an Executor payload, such as the Handler-backed one from the kind 18 constructor.
        request.addMarker("post-error");
        final DeliveryRunnable a2 = new DeliveryRunnable(request, new NetResponse(error), null, 8);
        ((Executor) this.payload).execute(a2);
    }


    public final void deliverResponse(@NonNull final NetRequest request, @NonNull final NetResponse response, final j_2 runnable) {
        // The flag is set under the request's own lock before the result is posted, so code
        // checking it under that lock sees delivery as done.
        synchronized (request.lock) {
            request.responseDelivered = true;
        }
        request.addMarker("post-response");
        final DeliveryRunnable a2 = new DeliveryRunnable(request, response, runnable, 8);
        ((Executor) this.payload).execute(a2);
    }

    public AdapterHub(final int maxSize) {
        // Kind 29 holds a MemoryCache capped at maxSize.
        this.kind = 29;
        this.payload = new MemoryCache(maxSize);
    }

    /**
     * The second int only tells this overload apart. Kind 11 picks an insets builder by SDK level:
     * 30 and up, exactly 29, or older. Any kind not listed, including the 0 used by getInstance,
     * gets a WeakHashMap.
     */
    public AdapterHub(final int kind, final int unused) {
        this.kind = kind;
        switch (kind) {
            case 8:
                this.payload = new ConcurrentHashMap<Long, FontFamilyEntry>();
                break;
            case 11:
                final int sdkInt = Build.VERSION.SDK_INT;
                this.payload = ((sdkInt >= 30) ? new InsetsBuilder30() : ((sdkInt >= 29) ? new InsetsBuilder29() : new InsetsBuilderBase()));
                break;
            case 14:
                this.payload = new ArrayList();
                break;
            case 15:
                this.payload = new HashMap();
                break;
            default:
                this.payload = new WeakHashMap();
                break;
        }
    }

    public AdapterHub(final Context context) {
        // The cache gets one seventh of the app's memory class in bytes, using the large class
        // when the manifest asks for a large heap. For 256 MB that is 268435456 / 7 = 38347922.
        // The long multiply keeps sizes of 2048 MB and above from overflowing int.
        this((int) ((((context.getApplicationInfo().flags & 0x100000 /*ApplicationInfo.FLAG_LARGE_HEAP*/) != 0x0) ? ((ActivityManager) context.getSystemService("activity")).getLargeMemoryClass() : ((ActivityManager) context.getSystemService("activity")).getMemoryClass()) * 1048576L / 7L));
    }

    public AdapterHub(final Context context, final GestureDetector.OnGestureListener listener, final Handler handler) {
        // Kind 10 wraps a gesture Dispatcher; the two-argument constructor below passes a null
        // handler.
        this.payload = new Dispatcher(context, listener, handler);
        this.kind = 10;
    }

    public AdapterHub(final TextView argument) {
        this.kind = 13;
        // Kind is set before the null check, but a null view still throws, so no instance is ever
        // made.
        if (argument == null) {
            throw new NullPointerException("textView cannot be null");
        }
        this.payload = new TextViewHelper(argument);
    }

    /**
     * The caller must pair kind and payload to match the methods that will be called; nothing here
     * checks them.
     */
    public AdapterHub(final Object payload, final int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final int getFlags2() {
        return ((ContentInfo) this.payload).getFlags();
    }

    @Override
    public final ContentInfo getContentInfo() {
        return ((ContentInfo) this.payload);
    }

    @Override
    public final int getSource2() {
        return ((ContentInfo) this.payload).getSource();
    }

    @Override
    public final ClipData getClip() {
        return ((ContentInfo) this.payload).getClip();
    }

    /**
     * Reader role for FontResult items only; pickClosest calls these on every candidate.
     */
    @Override
    public final int getWeight(final Object o) {
        return ((FontResult) o).weight;
    }

    @Override
    public final boolean isItemSelected(final Object o) {
        return ((FontResult) o).italic;
    }

    public AdapterHub(final Handler delivery) {
        // Kind 18 turns the Handler into the Executor that deliverError and deliverResponse post
        // to.
        this.kind = 18;
        this.payload = new HandlerExecutor(delivery);
    }

    public AdapterHub(@NonNull final ContentInfo initWith) {
        this.kind = 9;
        this.payload = initWith;
    }

    public AdapterHub(@NonNull ThemedContextWrapper context, @Nullable
    GestureDetector.OnGestureListener listener) {
        this(context, listener, null);
    }

    public AdapterHub(final SwipeDismissBehavior payload) {
        this.kind = 22;
        this.payload = payload;
        // 0.1 and 0.6 already lie in the range [0, 1], so the clamping leaves them unchanged. d
        // set to 0 makes onViewAction slide only right-to-left views to the left.
        final float min = Math.min(Math.max(0.0f, 0.1f), 1.0f);
        payload.f = min;
        final float min2 = Math.min(Math.max(0.0f, 0.6f), 1.0f);
        payload.g = min2;
        payload.d = 0;
    }

    @Override
    public final WindowInsetsState applyInsetsToLayout(final View view, @NonNull WindowInsetsState insets) {
        final CoordinatorLayout coordinatorLayout = ((CoordinatorLayout) this.payload);
        // Insets equal to the stored ones skip all work and are returned unchanged.
        if (!ObjectHelper.areEqual(coordinatorLayout.o, insets)) {
            (coordinatorLayout.o) = insets;
            (coordinatorLayout.p) = (insets.getTopInset() > 0);
            // The layout skips drawing only when there is neither a top inset nor a background.
            coordinatorLayout.setWillNotDraw(!coordinatorLayout.p && coordinatorLayout.getBackground() == null);
            // Consumed insets still update the stored state and trigger layout, but no child
            // behavior sees them.
            if (!insets.impl.isConsumed()) {
                for (int childCount = coordinatorLayout.getChildCount(), i = 0; i < childCount; ++i) {
                    final View child = coordinatorLayout.getChildAt(i);
                    // Each fitting child's behavior gets the insets in turn, until one consumes them.
                    if (ViewCompat.getFitsSystemWindows(child) && ((ChildLayoutParams) child.getLayoutParams()).behavior != null) {
                        insets = ((ChildLayoutParams) child.getLayoutParams()).behavior.onApplyWindowInsets(coordinatorLayout, child, insets);
                        if (insets.impl.isConsumed()) {
                            break;
                        }
                    }
                }
            }
            // Layout is requested after any change, so children are measured against the new
            // insets.
            coordinatorLayout.requestLayout();
        }
        return insets;
    }

    @Override
    public final yg0 a(Context context) {
        // Delegates to the fh0 payload with MyTargetInterstitialAdapter as the class argument.
        return ((fh0) this.payload).a(context, MyTargetInterstitialAdapter.class);
    }


    public static AdapterHub getInstance() {
        // Double-checked locking: the outer test avoids taking the lock once the instance exists,
        // and the inner test stops two threads from each creating one.
        if (AdapterHub.instance == null) {
            synchronized (AdapterHub.class) {
                if (AdapterHub.instance == null) {
                    AdapterHub.instance = new AdapterHub(0, 0);
                }
            }
        }
        return AdapterHub.instance;
    }
}
