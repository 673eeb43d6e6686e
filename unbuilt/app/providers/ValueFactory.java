/*
 * Builds one of seven values from three injected providers, with an integer id fixed at
 * construction choosing the branch; any id outside 0 to 5 builds an Interceptor. Unlike the
 * sibling factories, several branches use a provider conditionally or not at all. Id 2 resolves
 * only the switcher its flag selects, ids 3 and 4 resolve only the first provider and return
 * objects taken from static holders instead of constructing them, and id 5 passes the first
 * provider on unresolved. Flags arrive as Boolean values and are unboxed, so a null from a flag
 * provider throws NullPointerException.
 */
package app.providers;

import android.view.ContextThemeWrapper;

import app.core.Options;

import app.counters.AdUnit2;
import app.counters.CounterOwner;
import app.counters.CounterSet;
import app.counters.EmptyCounters;

import app.events.Histogram;

import app.histogram.HistogramConfiguration;
import app.histogram.HistogramRegistry;
import app.histogram.HistogramRegistryHolder;

import app.metrics.Interceptor;
import app.metrics.Metrics;

import app.reporting.HistogramFactory;

import app.ui.theme.ThemedContext;

import app.views.ResultCache;

import j9.c0_2;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Provider that builds one of several values from three providers, picked by {@code id}.
 */
public final class ValueFactory implements Provider {
   /**
    * Any value other than 0 to 5, negative ones included, reaches the default Interceptor branch.
    */
   public final int id;
   public final Provider firstProvider;
   public final Provider secondProvider;
   public final Provider thirdProvider;

   public ValueFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider, int id) {
      this.id = id;
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
      this.thirdProvider = thirdProvider;
   }

   @Override
   public final Object get() {
      switch(this.id) {
      case 0: {
         // Both outcomes wrap the same base wrapper with the same theme resource id. The third
         // provider's flag only decides whether the result is a ThemedContext or a plain
         // ContextThemeWrapper.
         ContextThemeWrapper wrapper = (ContextThemeWrapper)this.firstProvider.get();
         int themeResId = ((Integer)this.secondProvider.get()).intValue();
         boolean themed = ((Boolean)this.thirdProvider.get()).booleanValue();
         Object context;
         if(themed) {
            ThemedContext themedContext = new ThemedContext(wrapper, themeResId);
            context = themedContext;
         } else {
            ContextThemeWrapper plainWrapper = new ContextThemeWrapper(wrapper, themeResId);
            context = plainWrapper;
         }

         return context;
      }
      case 1: {
         boolean enabled = (Boolean)this.firstProvider.get();
         // The owner and ad unit are resolved even when the flag is false, and are then discarded
         // in favour of an EmptyCounters instance. Their types match what ServiceFactory id 0 and
         // SingletonFactory id 3 build.
         CounterOwner counterOwner = (CounterOwner)this.secondProvider.get();
         AdUnit2 adUnit = (AdUnit2)this.thirdProvider.get();
         Object counters;
         if(enabled) {
            CounterSet counterSet = new CounterSet(counterOwner, adUnit);
            counters = counterSet;
         } else {
            EmptyCounters emptyCounters = new EmptyCounters();
            counters = emptyCounters;
         }

         return counters;
      }
      case 2: {
         boolean multiple = (Boolean)this.firstProvider.get();
         c0_2.K(this.secondProvider, "joinedStateSwitcher");
         c0_2.K(this.thirdProvider, "multipleStateSwitcher");
         Object switcher;
         // Only the selected provider is called. For example, multiple true resolves the third
         // provider and never touches the second. The result is cast to Histogram, so a provider
         // yielding another type fails at that cast.
         if(multiple) {
            switcher = this.thirdProvider.get();
            String expression = "multipleStateSwitcher.get()";
            c0_2.J(switcher, expression);
         } else {
            switcher = this.secondProvider.get();
            String expression = "joinedStateSwitcher.get()";
            c0_2.J(switcher, expression);
         }

         return (Histogram)switcher;
      }
      case 3: {
         c0_2.K((HistogramConfiguration)this.firstProvider.get(), "histogramConfiguration");
         c0_2.K(this.secondProvider, "histogramReporterDelegate");
         c0_2.K(this.thirdProvider, "executorService");
         // The configuration is resolved and passed with its name to c0_2.K, but the other two
         // providers are never called. The registry comes from HistogramRegistryHolder.instance,
         // so repeated calls return whatever that holder yields.
         HistogramRegistry.Companion.getClass();
         HistogramRegistry registry = (HistogramRegistry)HistogramRegistryHolder.instance.getValue();
         j2.a_2.u(registry);
         return registry;
      }
      case 4: {
         c0_2.K((HistogramConfiguration)this.firstProvider.get(), "histogramConfiguration");
         c0_2.K(this.secondProvider, "histogramRecorderProvider");
         c0_2.K(this.thirdProvider, "histogramColdTypeCheckerProvider");
         // Returns the same HistogramFactory.INSTANCE object on each call. The second and third
         // providers are never resolved.
         return HistogramFactory.INSTANCE;
      }
      case 5: {
         Object uninitialized = ya.b_2.d;
         // Reuse the provider when it is already lazy, otherwise wrap it.
         xa.a_2 lazy;
         if(this.firstProvider instanceof xa.a_2) {
            lazy = (xa.a_2)this.firstProvider;
         } else {
            lazy = new ya.b_2(Objects.requireNonNull(this.firstProvider));
         }

         // The first provider goes to ResultCache as the lazy handle, so its get() is deferred to
         // ResultCache. Only the two flags are resolved now. ComponentFactory id 2 takes a
         // ResultCache as input.
         boolean firstFlag = (Boolean)this.secondProvider.get();
         boolean secondFlag = (Boolean)this.thirdProvider.get();
         ResultCache resultCache = new ResultCache(lazy, firstFlag, secondFlag);
         return resultCache;
      }
      default: {
         // The flag is unboxed after the metrics are resolved and before the options are, so a
         // null flag stops get() before the third provider is called.
         Metrics metrics = (Metrics)this.firstProvider.get();
         boolean enabled = (Boolean)this.secondProvider.get();
         Options options = (Options)this.thirdProvider.get();
         Interceptor interceptor = new Interceptor(metrics, enabled, options);
         return interceptor;
      }
      }
   }
}
