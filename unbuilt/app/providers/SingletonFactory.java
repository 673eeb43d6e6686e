/*
 * Builds one of twelve objects from a single injected provider, with an integer id fixed at
 * construction choosing the branch; any id other than 0 to 10 builds an EventBridge. Each get()
 * call resolves the provider exactly once and wraps its value in a new object. The exception is id
 * 0, which treats the value as an Android Context and creates a RenderScript context, using a
 * different factory method depending on the device API level. Several results, such as TagList at
 * id 4 and SessionManager at id 7, are types that ComponentFactory expects as inputs.
 */
package app.providers;

import android.content.Context;
import android.os.Build;
import android.renderscript.RenderScript;

import app.core.Listener;
import app.core.SessionManager;
import app.core.Toggle;

import app.counters.AdUnit2;

import app.events.EventBridge;

import app.gateway.Gateway;

import app.histogram.CpuUsageReporter;

import app.readers.Reader;
import app.readers.ReaderAdapter;

import app.reporting.HistogramDelegate;
import app.reporting.HistogramReporter;

import app.sources.Source;

import app.tokens.TokenSource;

import app.ui.bindings.TagList;

import app.views.ColorParser;
import app.views.Cursor;
import app.views.Repository;
import app.views.TokenCache;
import app.views.Tracker;

import j9.c0_2;

import java.util.List;

import javax.inject.Provider;

/**
 * Provider that builds one of several components from a single provider, picked by {@code id}.
 */
public final class SingletonFactory implements Provider {
   public final int id;
   /**
    * The type it must supply depends on id: for example a Context for 0, a List for 4 and a
    * Boolean for 6. A mismatch fails at the cast.
    */
   public final Provider provider;

   public SingletonFactory(Provider provider, int id) {
      this.id = id;
      this.provider = provider;
   }

   @Override
   public final Object get() {
      switch(this.id) {
      case 0: {
         Context context = (Context)this.provider.get();
         int sdkInt = Build.VERSION.SDK_INT;
         RenderScript renderScript;
         // Below API 23 the plain factory is used. For example, on API 22
         // RenderScript.create(context) runs, while on API 23 or later the NORMAL context type and
         // the app's targetSdkVersion go to RenderScriptCompat.create.
         if(sdkInt < 23) {
            renderScript = RenderScript.create(context);
         } else {
            RenderScript.ContextType contextType = RenderScript.ContextType.NORMAL;
            int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
            renderScript = RenderScriptCompat.create(context, contextType, targetSdkVersion);
         }

         // The created context is passed to j2.a_2.u and then returned. Nothing here caches it, so
         // each get() with id 0 calls a create method again.
         j2.a_2.u(renderScript);
         return renderScript;
      }
      case 1: {
         Source source = (Source)this.provider.get();
         Gateway gateway = new Gateway(source);
         return gateway;
      }
      case 2: {
         HistogramDelegate delegate = (HistogramDelegate)this.provider.get();
         // The delegate is passed with a name string to c0_2.K before the reporter is constructed.
         // Case 3 follows the same order for the CPU usage reporter.
         c0_2.K(delegate, "histogramReporterDelegate");
         HistogramReporter reporter = new HistogramReporter(delegate);
         return reporter;
      }
      case 3: {
         CpuUsageReporter cpuUsageReporter = (CpuUsageReporter)this.provider.get();
         c0_2.K(cpuUsageReporter, "cpuUsageHistogramReporter");
         AdUnit2 adUnit = new AdUnit2(cpuUsageReporter);
         return adUnit;
      }
      case 4: {
         List list = (List)this.provider.get();
         TagList tagList = new TagList(list);
         return tagList;
      }
      case 5: {
         Reader reader = (Reader)this.provider.get();
         ReaderAdapter readerAdapter = new ReaderAdapter(reader);
         return readerAdapter;
      }
      case 6: {
         // Unboxing throws NullPointerException if the provider yields null.
         boolean enabled = (Boolean)this.provider.get();
         Toggle toggle = new Toggle(enabled);
         return toggle;
      }
      case 7: {
         TokenSource tokenSource = (TokenSource)this.provider.get();
         SessionManager sessionManager = new SessionManager(tokenSource);
         return sessionManager;
      }
      case 8: {
         // Ids 7 and 8 take the same TokenSource input and differ only in building a
         // SessionManager or a TokenCache.
         TokenSource tokenSource = (TokenSource)this.provider.get();
         TokenCache tokenCache = new TokenCache(tokenSource);
         return tokenCache;
      }
      case 9: {
         Repository repository = (Repository)this.provider.get();
         Cursor cursor = new Cursor(repository);
         return cursor;
      }
      case 10: {
         ColorParser colorParser = (ColorParser)this.provider.get();
         Tracker tracker = new Tracker(colorParser);
         return tracker;
      }
      default: {
         Listener listener = (Listener)this.provider.get();
         EventBridge eventBridge = new EventBridge(listener);
         return eventBridge;
      }
      }
   }
}
