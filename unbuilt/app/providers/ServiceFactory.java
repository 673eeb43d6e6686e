/*
 * Builds one of fifteen branch results from two injected providers, with an integer id fixed at
 * construction choosing the branch; ids above 13 and negative ids all reach the final Emitter
 * branch. Each get() call resolves the providers its branch uses, first then second, casts them
 * and in most branches constructs a new object, while id 0 may return null. Many results are
 * inputs for the sibling factories: for example Grouper and Filter (ids 3 and 4) and Sink (id 10)
 * are types that ComponentFactory consumes.
 */
package app.providers;

import android.content.Context;

import app.config.AdUnit;
import app.config.ThemeLoader;

import app.core.Channel;
import app.core.Listener;
import app.core.Lookup;
import app.core.Notifier;
import app.core.Observer;
import app.core.Pipeline;
import app.core.Probe;
import app.core.ResponseCache;
import app.core.Router;
import app.core.Sink;
import app.core.Store;

import app.counters.CounterOwner;
import app.counters.CounterSource;

import app.events.Emitter;

import app.exchange.Exchange;

import app.grouping.Filter;
import app.grouping.Grouper;

import app.groups.Grouping;

import app.metrics.Metrics;

import app.scheduling.Scheduler;
import app.scheduling.Timer;

import app.sequences.Sequence;

import app.sources.Source;

import app.transform.Settings;
import app.transform.Transformer;

import app.views.ColorParser;
import app.views.NumberKind;
import app.views.Validator;

import j9.c0_2;

import java.util.Map;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

/**
 * Provider that builds one of several services from two providers, picked by {@code id}.
 */
public final class ServiceFactory implements Provider {
   /**
    * Values 0 to 13 are explicit cases, and any other value builds an Emitter with 1 as its third
    * argument.
    */
   public final int id;
   public final Provider firstProvider;
   public final Provider secondProvider;

   public ServiceFactory(Provider firstProvider, Provider secondProvider, int id) {
      this.id = id;
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
   }

   @Override
   public final Object get() {
      Object result;
      switch(this.id) {
      case 0: {
         // The second provider is resolved even when the flag is false, so its side effects happen
         // in both outcomes. With false the method returns null rather than a CounterOwner.
         // ValueFactory id 1 takes a CounterOwner but uses it only when its own flag is true.
         boolean enabled = (Boolean)this.firstProvider.get();
         CounterSource counterSource = (CounterSource)this.secondProvider.get();
         CounterOwner counterOwner = null;
         if(enabled) {
            CounterOwner created = new CounterOwner(counterSource);
            counterOwner = created;
         }

         result = counterOwner;
         return result;
      }
      case 1: {
         Context context = (Context)this.firstProvider.get();
         com.google.android.gms.internal.ads.a_2.x(this.secondProvider.get());
         c0_2.K(context, "context");
         return null;
      }
      case 2: {
         Timer timer = (Timer)this.firstProvider.get();
         // Scheduler gets the second provider itself, unresolved, so any later get() on it happens
         // inside Scheduler, not here.
         Provider provider = this.secondProvider;
         Scheduler scheduler = new Scheduler(timer, provider);
         return scheduler;
      }
      case 3: {
         Metrics metrics = (Metrics)this.firstProvider.get();
         Grouping grouping = (Grouping)this.secondProvider.get();
         // Grouper and Filter take identical inputs. ComponentFactory uses Grouper at id 9 and
         // Filter at ids 6 and 7.
         Grouper grouper = new Grouper(metrics, grouping);
         return grouper;
      }
      case 4: {
         Metrics metrics = (Metrics)this.firstProvider.get();
         Grouping grouping = (Grouping)this.secondProvider.get();
         Filter filter = new Filter(metrics, grouping);
         return filter;
      }
      case 5: {
         Sequence sequence = (Sequence)this.firstProvider.get();
         Settings settings = (Settings)this.secondProvider.get();
         Transformer transformer = new Transformer(sequence, settings);
         return transformer;
      }
      case 6: {
         AdUnit adUnit = (AdUnit)this.firstProvider.get();
         Metrics metrics = (Metrics)this.secondProvider.get();
         Exchange exchange = new Exchange(adUnit, metrics);
         return exchange;
      }
      case 7: {
         Pipeline pipeline = (Pipeline)this.firstProvider.get();
         Probe probe = (Probe)this.secondProvider.get();
         // Pipeline here is the type ComponentFactory id 1 constructs.
         Channel channel = new Channel(pipeline, probe);
         return channel;
      }
      case 8: {
         ThemeLoader themeLoader = (ThemeLoader)this.firstProvider.get();
         ExecutorService executorService = (ExecutorService)this.secondProvider.get();
         Notifier notifier = new Notifier(themeLoader, executorService);
         return notifier;
      }
      case 9: {
         Context context = (Context)this.firstProvider.get();
         Store store = (Store)this.secondProvider.get();
         Observer observer = new Observer(context, store);
         return observer;
      }
      case 10: {
         // The cast checks only that the object is a Map. Its key and value types are not checked
         // here.
         Map map = (Map)this.firstProvider.get();
         Source source = (Source)this.secondProvider.get();
         Sink sink = new Sink(map, source);
         return sink;
      }
      case 11: {
         Lookup lookup = (Lookup)this.firstProvider.get();
         ResponseCache responseCache = (ResponseCache)this.secondProvider.get();
         Router router = new Router(lookup, responseCache);
         return router;
      }
      case 12: {
         ColorParser colorParser = (ColorParser)this.firstProvider.get();
         Validator validator = (Validator)this.secondProvider.get();
         NumberKind numberKind = new NumberKind(colorParser, validator);
         return numberKind;
      }
      case 13: {
         Listener listener = (Listener)this.firstProvider.get();
         Probe probe = (Probe)this.secondProvider.get();
         // Ids 13 and beyond differ only in the integer passed as Emitter's third argument: 0 in
         // this branch and 1 in the default.
         Emitter emitter = new Emitter(listener, probe, 0);
         return emitter;
      }
      default: {
         Listener listener = (Listener)this.firstProvider.get();
         Probe probe = (Probe)this.secondProvider.get();
         Emitter emitter = new Emitter(listener, probe, 1);
         return emitter;
      }
      }
   }
}
