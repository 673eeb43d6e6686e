/*
 * Builds one of eleven component objects on demand, choosing the constructor by an integer id
 * fixed at construction and feeding it values from four injected providers. Each get() call
 * resolves the providers its branch uses in order, first to fourth, casts each value to the type
 * that branch expects and constructs a new instance, so the factory itself keeps nothing between
 * calls. Several branches build types that the sibling factories take as input, such as Pipeline,
 * which ServiceFactory id 7 consumes, and ResponseCache, which ServiceFactory id 11 consumes.
 */
package app.providers;

import android.content.Context;

import app.config.AdUnit;
import app.config.AppConfig;
import app.config.ThemeConfig;
import app.config.ThemeHolder;
import app.config.ThemeSource;

import app.core.Dispatcher;
import app.core.Listener;
import app.core.Notifier;
import app.core.Pipeline;
import app.core.ResponseCache;
import app.core.SessionManager;
import app.core.Sink;

import app.counters.CounterRegistry;
import app.counters.CounterStore;

import app.grouping.Filter;
import app.grouping.Grouper;

import app.metrics.Metrics;

import app.readers.Reader;

import app.scheduling.Scheduler;
import app.scheduling.Timer;

import app.tokens.TokenSource;

import app.ui.bindings.TagList;

import app.views.Aggregator;
import app.views.Broadcaster;
import app.views.ColorParser;
import app.views.Exporter;
import app.views.Importer;
import app.views.Renderer;
import app.views.ResultCache;
import app.views.Sampler;
import app.views.UnknownFieldSet;

import app.work.Worker;

import javax.inject.Provider;

/**
 * Provider that builds one of several components from four providers, picked by {@code id}.
 */
public final class ComponentFactory implements Provider {
   /**
    * Selects the branch in get(). Values 0 to 9 pick specific components, and every other value,
    * negatives included, falls to the default branch that builds a Worker.
    */
   public final int id;
   /**
    * The four providers line up by position with constructor arguments, but the value type each
    * must supply differs per branch. A provider yielding the wrong type makes get() fail with
    * ClassCastException at the cast.
    */
   public final Provider firstProvider;
   public final Provider secondProvider;
   public final Provider thirdProvider;
   public final Provider fourthProvider;

   public ComponentFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider, Provider fourthProvider, int id) {
      this.id = id;
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
      this.thirdProvider = thirdProvider;
      this.fourthProvider = fourthProvider;
   }

   @Override
   public final Object get() {
      switch(this.id) {
      case 0: {
         SessionManager sessionManager = (SessionManager)this.firstProvider.get();
         AppConfig appConfig = (AppConfig)this.secondProvider.get();
         // The third provider is still resolved and its value handed to a_2.x, but ThemeHolder is
         // built only from the session manager, the config and the tag list.
         com.google.android.gms.internal.ads.a_2.x(this.thirdProvider.get());
         TagList tagList = (TagList)this.fourthProvider.get();
         // SessionManager and TagList are the types SingletonFactory builds at ids 7 and 4.
         ThemeHolder themeHolder = new ThemeHolder(sessionManager, appConfig, tagList);
         return themeHolder;
      }
      case 1: {
         Context context = (Context)this.firstProvider.get();
         CounterRegistry counterRegistry = (CounterRegistry)this.secondProvider.get();
         Dispatcher dispatcher = (Dispatcher)this.thirdProvider.get();
         CounterStore counterStore = (CounterStore)this.fourthProvider.get();
         Pipeline pipeline = new Pipeline(context, counterRegistry, dispatcher, counterStore);
         return pipeline;
      }
      case 2: {
         ThemeSource themeSource = (ThemeSource)this.firstProvider.get();
         ThemeConfig themeConfig = (ThemeConfig)this.secondProvider.get();
         AdUnit adUnit = (AdUnit)this.thirdProvider.get();
         ResultCache resultCache = (ResultCache)this.fourthProvider.get();
         // ResultCache is the type ValueFactory id 5 produces, so a cache from there can feed this
         // response cache.
         ResponseCache responseCache = new ResponseCache(themeSource, themeConfig, adUnit, resultCache);
         return responseCache;
      }
      case 3: {
         ColorParser colorParser = (ColorParser)this.firstProvider.get();
         TokenSource tokenSource = (TokenSource)this.secondProvider.get();
         Notifier notifier = (Notifier)this.thirdProvider.get();
         Metrics metrics = (Metrics)this.fourthProvider.get();
         // Cases 3 and 5 resolve the same four input types in the same order and differ only in
         // building a Broadcaster or a Renderer. Cases 6 and 7 pair up the same way for Exporter
         // and Importer.
         Broadcaster broadcaster = new Broadcaster(colorParser, tokenSource, notifier, metrics);
         return broadcaster;
      }
      case 4: {
         ColorParser colorParser = (ColorParser)this.firstProvider.get();
         Scheduler scheduler = (Scheduler)this.secondProvider.get();
         Timer timer = (Timer)this.thirdProvider.get();
         // The fourth provider is passed through unresolved, so UnknownFieldSet receives the
         // provider itself rather than a value, and this branch never calls its get().
         Provider provider = this.fourthProvider;
         UnknownFieldSet fieldSet = new UnknownFieldSet(colorParser, scheduler, timer, provider);
         return fieldSet;
      }
      case 5: {
         ColorParser colorParser = (ColorParser)this.firstProvider.get();
         TokenSource tokenSource = (TokenSource)this.secondProvider.get();
         Notifier notifier = (Notifier)this.thirdProvider.get();
         Metrics metrics = (Metrics)this.fourthProvider.get();
         Renderer renderer = new Renderer(colorParser, tokenSource, notifier, metrics);
         return renderer;
      }
      case 6: {
         ColorParser colorParser = (ColorParser)this.firstProvider.get();
         Sink sink = (Sink)this.secondProvider.get();
         Filter filter = (Filter)this.thirdProvider.get();
         Metrics metrics = (Metrics)this.fourthProvider.get();
         Exporter exporter = new Exporter(colorParser, sink, filter, metrics);
         return exporter;
      }
      case 7: {
         ColorParser colorParser = (ColorParser)this.firstProvider.get();
         Sink sink = (Sink)this.secondProvider.get();
         Filter filter = (Filter)this.thirdProvider.get();
         Metrics metrics = (Metrics)this.fourthProvider.get();
         Importer importer = new Importer(colorParser, sink, filter, metrics);
         return importer;
      }
      case 8: {
         ColorParser colorParser = (ColorParser)this.firstProvider.get();
         Sink sink = (Sink)this.secondProvider.get();
         TokenSource tokenSource = (TokenSource)this.thirdProvider.get();
         // Unboxing the Boolean throws NullPointerException if the fourth provider returns null,
         // before the Sampler is built.
         boolean enabled = (Boolean)this.fourthProvider.get();
         Sampler sampler = new Sampler(colorParser, sink, tokenSource, enabled);
         return sampler;
      }
      case 9: {
         ColorParser colorParser = (ColorParser)this.firstProvider.get();
         Grouper grouper = (Grouper)this.secondProvider.get();
         AdUnit adUnit = (AdUnit)this.thirdProvider.get();
         Reader reader = (Reader)this.fourthProvider.get();
         Aggregator aggregator = new Aggregator(colorParser, grouper, adUnit, reader);
         return aggregator;
      }
      default: {
         Listener listener = (Listener)this.firstProvider.get();
         AppConfig appConfig = (AppConfig)this.secondProvider.get();
         // As in case 0, the third provider's value goes only to a_2.x. The Worker is built from a
         // Listener instead of a SessionManager, but otherwise from the same config and tag list
         // types.
         com.google.android.gms.internal.ads.a_2.x(this.thirdProvider.get());
         TagList tagList = (TagList)this.fourthProvider.get();
         Worker worker = new Worker(listener, appConfig, tagList);
         return worker;
      }
      }
   }
}
