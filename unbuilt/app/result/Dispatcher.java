/*
 * Serves many unrelated callback interfaces from one class. The int kind picks which switch branch
 * runs, and payload holds the object that branch works on, such as an SQLite database, a
 * ByteBuffer, a Toolbar, a weakly held view or a reflective Constructor. Each constructor fixes
 * both, so a caller must use a Dispatcher built for the method it calls, because a payload of the
 * wrong type throws ClassCastException. The kind 26 and default branches of collectVisibleRoots
 * feed the two traversal methods, which hand each visible root view to a visitor.
 */
package app.result;

import android.content.ActivityNotFoundException;
import android.content.ClipDescription;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Parcel;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowInsetsController;
import android.widget.Toast;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.n_2;
import androidx.appcompat.widget.r_2;
import androidx.appcompat.widget.x_2;
import androidx.fragment.app.r0_2;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewpager2.widget.l_2;

import entries.FlaggedEntry;

import session.AdUnit;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.yandex.mobile.ads.impl.a9_2;
import com.yandex.mobile.ads.impl.s7_2;
import com.yandex.mobile.ads.impl.yp1;
import com.yandex.mobile.ads.impl.z8_2;

import report.ReportData;

import app.adunit.AdapterHub;
import app.adunit.TypeUtils;

import app.core.AccessHelper;
import app.core.ListOps;

import app.viewtree.ViewTraverser;
import app.viewtree.ViewVisitor;

import viewport.ViewportRect;

import screen.ScreenRect;

import viewwalk.ViewWalkVisitor;
import viewwalk.ViewWalker;

import impression.ImpressionVisitor;

import tapjoy.LayoutVisitor;

import menu.MenuCallback;
import menu.MenuModel;

import runtime.Intrinsics;

import java.io.BufferedWriter;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.IdentityHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import device.DeviceState;

import viewcompat.AdUnit2;
import viewcompat.InsetsControllerApi30;
import viewcompat.JsBridgeInterface;
import viewcompat.OptionsMenuProvider;

import accessibility.ViewCommand;

import org.json.JSONException;
import org.json.JSONObject;

import util.EnumOrdinals;

import json.JsonIoFailure;

import logging.AppLog;

import construct.InstanceFactory;

import extract.EntryReader;

import profile.DiagnosticsCallback;

import rating.RatingDialog;
import rating.RatingListener;

import download.DownloadDbService;
import download.DownloadRecord;

import encoding.EncoderConfig;
import encoding.JsonEncoderContext;

import reflect.ReflectionHelper;

import tracking.TrackedView;

import idconnect.IdServiceConnection;

import idservice.OpenDeviceIdProxy;
import idservice.OpenDeviceIdService;

import adsession.AdSession;

import inputcontent.ContentInfoApi25;

public class Dispatcher implements MenuCallback, EntryReader, AdUnit2, DiagnosticsCallback, ViewCommand, RatingListener, DownloadDbService, com.google.android.material.button.a_2, InstanceFactory, ViewTraverser, ViewWalker, s7_2 {

   /**
    * Selects behaviour in methods that switch on it; methods that do not switch rely only on
    * payload's runtime type.
    */
   public int kind;
   /**
    * Its type depends on kind and the constructor used, and it is cast without a check on each
    * use.
    */
   public Object payload;

   /**
    * Kind 20 starts with no payload, kind 29 gets a fresh a9_2 and every other kind gets an empty
    * ArrayDeque.
    */
   public Dispatcher(int kind) {
      this.kind = kind;
      if (kind != 20) {
         if (kind != 29) {
            this.payload = new ArrayDeque();
         } else {
            this.payload = new a9_2();
         }
      } else {
         this.payload = null;
      }
   }

   /**
    * Stores the caller's object as is, so the caller must pass the type that the methods for this
    * kind cast to.
    */
   public Dispatcher(Object payload, int kind) {
      this.kind = kind;
      this.payload = payload;
   }

   /**
    * Builds a zero rect JSON object and adds a noOutputDevice flag worked out from the device UI
    * mode; kind 26 and the default branch differ only in which helper classes supply the rect and
    * mode values.
    */
   @Override
   public final JSONObject getRect(View view) {
      // Stays 3 for any mode type other than normal or television. Becomes 2 for a normal device
      // and 1 for a television.
      int modeState = 3;
      // A mode other than television falls back to this state, so only a television reads the
      // shared tvOutputState field.
      int defaultOutputState = 2;
      boolean noOutputDevice = false;
      switch (this.kind) {
         case 26: {
            JSONObject object = ViewportRect.create(0, 0, 0, 0);
            int currentModeType = DeviceState.uiModeManager.getCurrentModeType();
            if (currentModeType != Configuration.UI_MODE_TYPE_NORMAL) {
               if (currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                  modeState = 1;
               }
            } else {
               modeState = 2;
            }

            // For example, a normal phone gives modeState 2 and outputState 2, while a television
            // gives modeState 1 and uses AppLog.tvOutputState.
            int outputState = modeState == 1 ? AppLog.tvOutputState : defaultOutputState;
            // The flag becomes true only when the state's ordinal maps to 1 in the lookup table;
            // every other entry leaves it false.
            switch (viewport.OutputStateSwitch.ordinalMap[EnumOrdinals.ordinal(outputState)]) {
               case 1:
                  noOutputDevice = true;
                  break;
               default:
                  break;
            }

            // A failed put is logged and the object is still returned, so callers may get a rect
            // without the flag.
            try {
               object.put("noOutputDevice", noOutputDevice);
            } catch (JSONException e) {
               ListOps.logError("Error with setting output device status", e);
            }
            return object;
         }
         default: {
            JSONObject object = ScreenRect.create(0, 0, 0, 0);
            // The default branch reads the mode from Intrinsics and the television state from
            // DeviceState.
            int currentModeType = Intrinsics.uiModeManager.getCurrentModeType();
            if (currentModeType != Configuration.UI_MODE_TYPE_NORMAL) {
               if (currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                  modeState = 1;
               }
            } else {
               modeState = 2;
            }

            // For example, a normal phone gives modeState 2 and outputState 2, while a television
            // gives modeState 1 and uses DeviceState.tvOutputState.
            int outputState = modeState == 1 ? DeviceState.tvOutputState : defaultOutputState;
            switch (screen.OutputStateSwitch.ordinalMap[EnumOrdinals.ordinal(outputState)]) {
               case 1:
                  noOutputDevice = true;
                  break;
               default:
                  break;
            }

            try {
               object.put("noOutputDevice", noOutputDevice);
            } catch (JSONException e) {
               TypeUtils.logError("Error with setting output device status", e);
            }
            return object;
         }
      }
   }

   /**
    * The view and flag arguments other than deep are not used; each visible root, in ascending
    * elevation order, is handed to the visitor along with payload, which must itself be a
    * ViewWalker.
    */
   @Override
   public final void dispatchToRootViews(View view, JSONObject object, ViewWalkVisitor visitor, boolean isMainFrame, boolean deep) {
      for (View rootView : (ArrayList<View>) this.collectVisibleRoots()) {
         ((LayoutVisitor)visitor).visit(rootView, (ViewWalker)this.payload, object, deep);
      }
   }

   /**
    * Moves the pager one page forward with smooth scrolling when the callback's target allows it.
    */
   @Override
   public final boolean advancePage(View view) {
      ViewPager2 pager = (ViewPager2)view;
      l_2 callback = (l_2)this.payload;
      // There is no upper bound check here, so on the last page this asks for an index one past
      // the end.
      int nextItem = pager.getCurrentItem() + 1;
      ViewPager2 target = callback.e;
      if (target.s) {
         target.e(nextItem, true);
      }
      // Reports the action as handled even when no scroll was started.
      return true;
   }

   /**
    * True only while the weakly held view has not been collected and yp1.d rejects it; a collected
    * view gives false.
    */
   @Override
   public final boolean b() {
      TrackedView trackedView = (TrackedView)((WeakReference)this.payload).get();
      boolean active;
      if (trackedView != null && !yp1.d(trackedView)) {
         active = true;
      } else {
         active = false;
      }
      return active;
   }

   /**
    * True only while the weakly held view still exists and yp1.b returns at least 1.
    */
   @Override
   public final boolean a() {
      TrackedView trackedView = (TrackedView)((WeakReference)this.payload).get();
      boolean ready;
      if (trackedView != null && yp1.b(trackedView) >= 1) {
         ready = true;
      } else {
         ready = false;
      }
      return ready;
   }

   /**
    * Works on the dialog held in payload and opens its configured store URL with a VIEW intent.
    */
   @Override
   public final void openPlayStore(RatingDialog dialog, float rating) {
      RatingDialog ratingDialog = (RatingDialog)this.payload;
      Context context = ratingDialog.context;
      Uri uri = Uri.parse(ratingDialog.config.playStoreUrl);

      // With no app to handle the URI, a short toast is shown instead of propagating the
      // exception.
      try {
         Intent intent = new Intent("android.intent.action.VIEW", uri);
         context.startActivity(intent);
      } catch (ActivityNotFoundException e) {
         // The dialog below is dismissed in both the success and the fallback path.
         Toast.makeText(context, "Couldn't find PlayStore on this device", Toast.LENGTH_SHORT).show();
      }

      ((RatingDialog)this.payload).dismiss();
   }

   /**
    * Kind 4 forwards to the ActionMenuView's callback, kind 5 does nothing and any other kind
    * treats payload as a Toolbar.
    */
   @Override
   public final void onPrepareMenu(MenuModel menu) {
      switch (this.kind) {
         case 4: {
            MenuCallback callback = ((ActionMenuView)this.payload).w;
            if (callback != null) {
               callback.onPrepareMenu(menu);
            }
            return;
         }
         case 5:
            return;
         default: {
            n_2 presenter = ((Toolbar)this.payload).b.u;
            // A missing presenter counts as not showing, so providers are still asked to prepare
            // the menu.
            boolean overflowShowing = presenter != null && presenter.i();
            if (!overflowShowing) {
               // Iterating a CopyOnWriteArrayList walks a snapshot, so providers added or removed
               // during the loop do not change this pass.
               for (OptionsMenuProvider provider : (CopyOnWriteArrayList<OptionsMenuProvider>) ((Toolbar)this.payload).H.menuProviders) {
                  ((r0_2)provider).a.dispatchPrepareOptionsMenu(menu);
               }
            }

            ((Toolbar)this.payload).getClass();
            return;
         }
      }
   }

   /**
    * Returns true only for kind 4 when a listener exists and the owning Toolbar's handler accepts
    * the item; every other path falls through to false.
    */
   @Override
   public final boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
      boolean handled;
      switchBlock: {
         int currentKind = this.kind;
         switch (currentKind) {
            case 4:
               r_2 listener = ((ActionMenuView)this.payload).B;
               if (listener != null && ((Toolbar)((AdapterHub)listener).payload).H.onMenuItemSelected(item)) {
                  handled = true;
                  return handled;
               }
               break;
            // Kind 5 runs its helper on field f but still reports the item as not handled.
            case 5:
               com.google.android.gms.internal.ads.a_2.x(((x_2)this.payload).f);
               break;
            default:
               ((Toolbar)this.payload).getClass();
               break switchBlock;
         }
      }

      // Reached by kind 4 without a listener or a handler match, by kind 5 and by every other
      // kind.
      handled = false;
      return handled;
   }

   /**
    * Stores the new byte count and timestamp on the row with this id; an update error is printed
    * and swallowed, leaving the row as it was.
    */
   @Override
   public final void updateProgress(int id, long downloadedBytes, long lastModifiedAt) {
      try {
         ContentValues values = new ContentValues();
         Long downloaded = downloadedBytes;
         values.put("downloaded_bytes", downloaded);
         Long modified = lastModifiedAt;
         values.put("last_modified_at", modified);
         String idText = String.valueOf(id);
         String[] whereArgs = new String[]{idText};
         ((SQLiteDatabase)this.payload).update("prdownloader", values, "id = ? ", whereArgs);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Only logs a debug line; no state changes.
    */
   @Override
   public final void logCompressedProfile() {
      Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
   }

   /**
    * Passes the code and data to the shared diagnostics callback first, then sets the same code on
    * the receiver held in payload.
    */
   @Override
   public final void setResult(int code, Object data) {
      TypeUtils.logDiagnostics.setResult(code, data);
      ((ProfileInstallReceiver)this.payload).setResultCode(code);
   }

   /**
    * Writes one row per record into the prdownloader table; any failure is printed and swallowed,
    * so callers cannot tell whether the insert happened.
    */
   @Override
   public final void insertDownload(DownloadRecord record) {
      try {
         ContentValues values = new ContentValues();
         values.put("id", record.id);
         values.put("url", record.url);
         values.put("etag", record.eTag);
         values.put("dir_path", record.dirPath);
         values.put("file_name", record.fileName);
         Long size = record.totalBytes;
         values.put("total_bytes", size);
         size = record.downloadedBytes;
         values.put("downloaded_bytes", size);
         size = record.lastModifiedAt;
         values.put("last_modified_at", size);
         ((SQLiteDatabase)this.payload).insert("prdownloader", (String)null, values);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Both accessors assume entries are FlaggedEntry objects and throw ClassCastException
    * otherwise.
    */
   @Override
   public final int getIndex(Object entry) {
      return ((FlaggedEntry)entry).index;
   }

   @Override
   public final boolean isFlagged(Object entry) {
      return ((FlaggedEntry)entry).flagged;
   }

   /**
    * Returns the stored record for an id, or null when no row matches or the query fails.
    */
   @Override
   public final DownloadRecord getDownload(int id) {
      DownloadRecord record = null;
      Cursor cursor = null;
      try {
         cursor = ((SQLiteDatabase)this.payload).rawQuery("SELECT * FROM prdownloader WHERE id = " + id, null);
         // Only the first matching row is read, and its id field is set from the argument rather
         // than from the cursor.
         if (cursor != null && cursor.moveToFirst()) {
            record = new DownloadRecord();
            record.id = id;
            record.url = cursor.getString(cursor.getColumnIndex("url"));
            record.eTag = cursor.getString(cursor.getColumnIndex("etag"));
            record.dirPath = cursor.getString(cursor.getColumnIndex("dir_path"));
            record.fileName = cursor.getString(cursor.getColumnIndex("file_name"));
            record.totalBytes = cursor.getLong(cursor.getColumnIndex("total_bytes"));
            record.downloadedBytes = cursor.getLong(cursor.getColumnIndex("downloaded_bytes"));
            record.lastModifiedAt = cursor.getLong(cursor.getColumnIndex("last_modified_at"));
         }
      } catch (Exception e) {
         // The finally block still closes the cursor after an exception, and the method then
         // returns the partially filled record or null.
         e.printStackTrace();
      } finally {
         if (cursor != null) {
            cursor.close();
         }
      }
      return record;
   }

   /**
    * Blocks the calling thread for up to 5 seconds waiting for the bound service; a timeout or any
    * exception gives null.
    */
   public final z8_2 fetchOpenDeviceId(IdServiceConnection connection) {
      try {
         // poll returns null on timeout, which skips both transactions and ends in the null return
         // below.
         OpenDeviceIdService service = (OpenDeviceIdService)((LinkedBlockingQueue)connection.binderQueue).poll(5L, TimeUnit.SECONDS);
         if (service != null) {
            OpenDeviceIdProxy proxy = (OpenDeviceIdProxy)service;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String deviceId;
            try {
               // Each call writes the interface token first and checks the reply for a remote
               // exception before reading the result.
               data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
               // Transaction code 1 returns the identifier as a string.
               proxy.remote.transact(1, data, reply, 0);
               reply.readException();
               deviceId = reply.readString();
            } finally {
               // Parcels are recycled in finally so a failed transaction does not leak them.
               reply.recycle();
               data.recycle();
            }

            proxy = (OpenDeviceIdProxy)service;
            data = Parcel.obtain();
            reply = Parcel.obtain();
            boolean limited;
            try {
               data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
               // Transaction code 2 returns an int, where any nonzero value means tracking is
               // limited.
               proxy.remote.transact(2, data, reply, 0);
               reply.readException();
               limited = reply.readInt() != 0;
            } finally {
               reply.recycle();
               data.recycle();
            }

            Boolean limitTracking = limited;
            ((a9_2)this.payload).getClass();
            // The boxed flag is never null here, so only a null identifier prevents a result.
            if (limitTracking != null && deviceId != null) {
               return new z8_2(deviceId, limitTracking);
            }
         }
      } catch (Exception e) {
      }
      return null;
   }

   /**
    * Collects the distinct root views of registered sessions whose views are visible, sorted by
    * ascending elevation; kind 26 reads view sessions and every other kind reads ad sessions.
    */
   public final ArrayList collectVisibleRoots() {
      int count;
      Collection sessions;
      IdentityHashMap seenRoots;
      switch (this.kind) {
         case 26:
            ArrayList roots = new ArrayList();
            viewsessions.SessionRegistry registry = viewsessions.SessionRegistry.instance;
            // With no registry instance, the empty list is returned.
            if (registry == null) {
               return roots;
            }

            sessions = registry.activeSessions();
            count = sessions.size();
            // Sized from the session count, so 4 sessions give an initial capacity of 11.
            seenRoots = new IdentityHashMap(count * 2 + 3);

            for (AdUnit unit : (Collection<AdUnit>) sessions) {
               View view = (View)unit.viewRef.get();
               if (view != null) {
                  boolean visible;
                  checkVisibility: {
                     // A view counts as visible only if it is attached, shown and neither it nor
                     // any view ancestor has alpha exactly 0.
                     if (view.isAttachedToWindow() && view.isShown()) {
                        View current = view;

                        while (true) {
                           if (current == null) {
                              visible = true;
                              break checkVisibility;
                           }

                           if (current.getAlpha() == 0.0F) {
                              break;
                           }

                           ViewParent parent = current.getParent();
                           if (parent instanceof View) {
                              current = (View)parent;
                           } else {
                              current = null;
                           }
                        }
                     }

                     visible = false;
                  }

                  if (visible) {
                     View rootView = view.getRootView();
                     // Roots are compared by identity, so several sessions sharing one window add
                     // that root only once.
                     if (rootView != null && !seenRoots.containsKey(rootView)) {
                        seenRoots.put(rootView, rootView);
                        float z = rootView.getZ();

                        // keep the list ordered by elevation
                        for(count = roots.size(); count > 0 && ((View)roots.get(count - 1)).getZ() > z; --count) {
                        }

                        // Equal elevations keep their arrival order; for existing elevations 0, 2
                        // and 5 and a new root at 2, the scan stops at index 2, giving 0, 2, new
                        // 2, 5.
                        roots.add(count, rootView);
                     }
                  }
               }
            }

            return roots;
         // Same visibility test, deduplication and ordering as above, applied to ad sessions.
         default:
            ArrayList adRoots = new ArrayList();
            adsessions.SessionRegistry adRegistry = adsessions.SessionRegistry.instance;
            if (adRegistry == null) {
               return adRoots;
            }

            sessions = adRegistry.activeSessions();
            count = sessions.size();
            seenRoots = new IdentityHashMap(count * 2 + 3);

            for (AdSession adSession : (Collection<AdSession>) sessions) {
               View adView = (View)adSession.viewRef.get();
               if (adView != null) {
                  boolean adVisible;
                  checkAdVisibility: {
                     if (adView.isAttachedToWindow() && adView.isShown()) {
                        View current = adView;

                        while (true) {
                           if (current == null) {
                              adVisible = true;
                              break checkAdVisibility;
                           }

                           if (current.getAlpha() == 0.0F) {
                              break;
                           }

                           ViewParent parent = current.getParent();
                           if (parent instanceof View) {
                              current = (View)parent;
                           } else {
                              current = null;
                           }
                        }
                     }

                     adVisible = false;
                  }

                  if (adVisible) {
                     View rootView = adView.getRootView();
                     if (rootView != null && !seenRoots.containsKey(rootView)) {
                        seenRoots.put(rootView, rootView);
                        float z = rootView.getZ();

                        // Walks back past every root with a greater elevation so the new one lands
                        // after equal ones.
                        for(count = adRoots.size(); count > 0 && ((View)adRoots.get(count - 1)).getZ() > z; --count) {
                        }

                        adRoots.add(count, rootView);
                     }
                  }
               }
            }

            return adRoots;
      }
   }

   /**
    * Kind 24 makes an empty EnumSet from a parameterized type, and every other kind calls the
    * no-arg constructor held in payload.
    */
   @Override
   public final Object createInstance() {
      int currentKind = this.kind;
      switch (currentKind) {
         case 24:
            Type type = (Type)this.payload;
            if (!(type instanceof ParameterizedType)) {
               throw new JsonIoFailure("Invalid EnumSet type: " + ((Type)this.payload).toString());
            }

            // For example, EnumSet of Color yields EnumSet.noneOf(Color.class); a wildcard or
            // type-variable argument is not a Class and falls through to the exception.
            type = ((ParameterizedType)type).getActualTypeArguments()[0];
            if (type instanceof Class) {
               return EnumSet.noneOf((Class)type);
            }

            throw new JsonIoFailure("Invalid EnumSet type: " + ((Type)this.payload).toString());
         default:
            try {
               // Each failure becomes a RuntimeException naming the constructor.
               Object instance = ((Constructor)this.payload).newInstance();
               return instance;
            } catch (InstantiationException e) {
               throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.describe((Constructor)this.payload) + "' with no args", e);
            } catch (InvocationTargetException e) {
               // Unwraps the target exception so the cause shows the constructor's own error.
               throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.describe((Constructor)this.payload) + "' with no args", e.getCause());
            } catch (IllegalAccessException e) {
               AccessHelper accessHelper = ReflectionHelper.accessHelper;
               throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
            }
      }
   }

   /**
    * Same loop as dispatchToRootViews, but the visitor is an ImpressionVisitor and payload must be
    * a ViewTraverser.
    */
   @Override
   public final void traverse(View view, JSONObject object, ViewVisitor visitor, boolean isMainFrame, boolean deep) {
      for (View rootView : (ArrayList<View>) this.collectVisibleRoots()) {
         ((ImpressionVisitor)visitor).visit(rootView, (ViewTraverser)this.payload, object, deep);
      }
   }

   /**
    * Builds a fresh encoder context from the configuration in payload for each call, so no encoder
    * state carries over between reports.
    */
   public final void writeTo(ReportData report, BufferedWriter writer) throws IOException {
      EncoderConfig config = (EncoderConfig)this.payload;
      JsonEncoderContext context = new JsonEncoderContext(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
      context.write(report);
      // finish runs before flush so that any closing output it writes reaches the underlying
      // writer.
      context.finish();
      context.writer.flush();
   }

   /**
    * Kind 7 wraps the given log object.
    */
   public Dispatcher(AppLog log) {
      this.kind = 7;
      this.payload = log;
   }

   /**
    * Kind 10 owns a GestureDetector created from the given listener and handler.
    */
   public Dispatcher(Context context, GestureDetector.OnGestureListener listener, Handler handler) {
      this.kind = 10;
      this.payload = new GestureDetector(context, listener, handler);
   }

   /**
    * Kind 21 holds the toggle group itself.
    */
   public Dispatcher(MaterialButtonToggleGroup group) {
      this(group, 21);
   }

   /**
    * Kind 11 picks the insets helper by platform level: API 30 and above use the controller type,
    * lower levels the fallback.
    */
   public Dispatcher(View view) {
      this.kind = 11;
      Object controller;
      if (Build.VERSION.SDK_INT >= 30) {
         controller = new InsetsControllerApi30(view);
      } else {
         controller = new JsBridgeInterface(view);
      }

      this.payload = controller;
   }

   /**
    * Kind 11 as well, wrapping an existing controller directly.
    */
   public Dispatcher(WindowInsetsController controller) {
      this.kind = 11;
      this.payload = new InsetsControllerApi30(controller);
   }

   /**
    * Kind 12 stores the content URI, description and link; API 25 and above use ContentInfoApi25,
    * lower levels a d_2 built with 4.
    */
   public Dispatcher(Uri contentUri, ClipDescription description, Uri linkUri) {
      this.kind = 12;
      Object contentInfo;
      if (Build.VERSION.SDK_INT >= 25) {
         contentInfo = new ContentInfoApi25(contentUri, description, linkUri);
      } else {
         contentInfo = new androidx.appcompat.app.d_2(4, contentUri, description, linkUri);
      }

      this.payload = contentInfo;
   }

   /**
    * Kind 14 reads from the caller's buffer in place, so reads here move the caller's position
    * too.
    */
   public Dispatcher(ByteBuffer buffer) {
      this.kind = 14;
      this.payload = buffer;
      // Big-endian order makes getInt treat the first byte as most significant.
      buffer.order(ByteOrder.BIG_ENDIAN);
   }

   /**
    * Kind 28 holds the view only weakly, so a and b start returning false once it is collected.
    */
   public Dispatcher(TrackedView trackedView) {
      this.kind = 28;
      this.payload = new WeakReference(trackedView);
   }

   /**
    * Reads 4 bytes and masks the sign; bytes FF FF FF FE give getInt -2, which becomes 4294967294.
    */
   public final long readUnsignedInt() {
      return (long)((ByteBuffer)this.payload).getInt() & 4294967295L;
   }

   /**
    * Deletes the row with this id; any error is printed and swallowed.
    */
   @Override
   public final void remove(int id) {
      try {
         String idText = String.valueOf(id);
         String whereId = String.valueOf(idText);
         ((SQLiteDatabase)this.payload).execSQL("DELETE FROM prdownloader WHERE id = " + whereId);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Moves the position forward without reading; Buffer.position throws IllegalArgumentException
    * if the result is negative or past the limit.
    */
   public final void skip(int count) {
      ByteBuffer buffer = (ByteBuffer)this.payload;
      ((Buffer)buffer).position(buffer.position() + count);
   }
}
