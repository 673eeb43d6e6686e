/*
 * Collects static helpers used across the program in the companion of an abstract Loader class,
 * whose subclasses only supply load. The helpers cover several areas: a font-provider lookup that
 * checks the provider's package and signing certificates before querying it; schema comparison of
 * div element trees; coroutine-context folding; serializer cache lookup, descriptor building and
 * JSON error messages; ISO duration parsing; and JavaScript calls into a WebView bridge. Durations
 * travel as raw Longs: parseIsoDuration adds components built by toRawDurationValue and
 * durationFromDoubleValue, and those fall back to durationOfMillisNormalized and
 * toRawDurationValueSimple. The thread-context helpers share the NO_THREAD_ELEMENTS marker, and
 * the font lookup sorts with BYTE_ARRAY_COMPARATOR.
 */
package app.util

import android.content.ContentUris
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.net.Uri
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.WebView

import androidx.appcompat.app.l_2

import caching.TypeCacheEntry

import bytes.SegmentedBytes

import common.Helpers

import dates.DateTime

import descriptorinfo.DescriptorClasses

import descriptors.ContextualKinds
import descriptors.Descriptor
import descriptors.DescriptorBuilder
import descriptors.DescriptorImpl
import descriptors.DescriptorKind
import descriptors.EnumKinds
import descriptors.PolymorphicDescriptorKind
import descriptors.PrimitiveDescriptorKind
import descriptors.StructureKinds

import div.ContainerElement
import div.ContainerOrientation
import div.ContainerProperties
import div.CustomElement
import div.CustomProperties
import div.Element
import div.ElementData
import div.ElementProperties
import div.FoldOperations
import div.GalleryElement
import div.GifImageElement
import div.GridElement
import div.ImageElement
import div.IndicatorElement
import div.InputElement
import div.PagerElement
import div.SelectElement
import div.SeparatorElement
import div.SliderElement
import div.StateElement
import div.TabsElement
import div.TextElement
import div.VideoElement

import durations.Durations
import durations.TimeSpanUnit

import expressions.Resolver

import fonts.ByteArrayComparator
import fonts.ContentQueries
import fonts.FontEntry
import fonts.FontQuery

import formats.FormatException

import java.io.IOException
import java.util.Arrays
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap

import jobs.JobBase
import jobs.JobHandle
import jobs.ScopeContext
import jobs.SimpleJob

import jsonformat.ConfiguredJsonFormat
import jsonformat.JsonFormat
import jsonformat.JsonFormatBuilder
import jsonformat.JsonSettings

import jsonparse.JsonCopies
import jsonparse.JsonParseException
import jsonparse.JsonReader

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.roundToLong
import kotlin.reflect.KClass
import kotlin.reflect.KType

import loading.Loader

import logging.OmidLogging

import lookup.LookupStrategy

import markers.Marker

import modules.SerialModule

import org.json.JSONArray
import org.json.JSONObject

import requests.LoadRequest

import results.LoadResult

import scopes.ClassValueCache
import scopes.ContextScope
import scopes.ThreadState

import serializers.MissingFieldException
import serializers.SerializationFailure
import bc.Serializer
import serializers.SerializerCaches

import support.Support

import typeinfo.TypeClasses

import webbridge.WebViewRunnable

/**
 * Concrete subclasses implement load; all other members are static helpers in the companion and
 * keep no per-instance state.
 */
abstract class SharedUtils : Loader {

    companion object {
        /**
         * Process-wide mutable slot exposed as a plain static field; it stays null until some
         * caller assigns it.
         */
        @JvmField
        var appContext: Context? = null

    /**
     * Returns l_2(1, null) when no certificate set matches the provider, and l_2(0, fonts) after a
     * query. A missing provider or a package mismatch throws NameNotFoundException instead of
     * returning.
     */
    @JvmStatic
    @Throws(PackageManager.NameNotFoundException::class)
    fun fetchFontProviderResult(context: Context, request: FontQuery): l_2 {
        val packageManager = context.packageManager
        val resources = context.resources

        // The provider is resolved only by this authority, so the package and signature checks
        // below decide whether it is accepted.
        val authority = request.authority as String

        // resolveContentProvider gives null when no provider serves the authority, which turns
        // into NameNotFoundException here.
        var provider: ProviderInfo? = packageManager.resolveContentProvider(authority, 0)
            ?: throw PackageManager.NameNotFoundException("No package found for authority: $authority")

        val expectedPackageName = provider!!.packageName
        val signatureSha256Lists = request.providerPackage as String
        // The resolved provider must belong to exactly the package the request names, otherwise
        // the lookup stops with an exception rather than a result code.
        if (expectedPackageName != signatureSha256Lists) {
            throw PackageManager.NameNotFoundException(
                "Found content provider $authority, but package was not $signatureSha256Lists"
            )
        }

        // GET_SIGNATURES fills packageInfo.signatures, and the loop below needs it non-null
        // because of the !! dereference.
        val packageInfo = packageManager.getPackageInfo(provider.packageName, PackageManager.GET_SIGNATURES)
        val unwrappedSigs = ArrayList<ByteArray>()

        for (signature in packageInfo.signatures!!) {
            unwrappedSigs.add(signature.toByteArray())
        }
        // Both the installed signatures and each expected set are sorted with the same comparator,
        // so matching ignores order: installed {B, A} matches an expected set listed as {A, B}.
        Collections.sort(unwrappedSigs, BYTE_ARRAY_COMPARATOR)

        // Certificates given directly on the request win; only when they are null is the list read
        // from the resource id through Helpers.readCertificates.
        var validSigs = request.certificates as List<List<ByteArray>>?
        if (validSigs == null) {
            validSigs = Helpers.readCertificates(request.certificatesArrayResId, resources)
        }

        var providerValid = false
        // Each candidate set is tried in turn, and the first set that has the same size and equal
        // bytes at every sorted position accepts the provider. An empty list of sets leaves
        // providerValid false.
        for (i in validSigs.indices) {
            val signaturesMatch = ArrayList<ByteArray>(validSigs[i])
            Collections.sort(signaturesMatch, BYTE_ARRAY_COMPARATOR)
            if (unwrappedSigs.size == signaturesMatch.size) {
                var mismatch = false
                for (j in unwrappedSigs.indices) {
                    if (!Arrays.equals(unwrappedSigs[j], signaturesMatch[j])) {
                        mismatch = true
                        break
                    }
                }
                if (!mismatch) {
                    providerValid = true
                    break
                }
            }
        }

        // Clearing provider is what routes a failed certificate check into the l_2(1, null) return
        // just below.
        if (!providerValid) {
            provider = null // Signal not valid
        }
        if (provider == null) {
            return l_2(1, null)
        }

        // Do actual lookup
        var arrayList = ArrayList<FontEntry>()
        val authority2 = provider.authority

        // Font rows are addressed under this root when the cursor has no file_id column, and under
        // the file sub-path built next when it has one.
        val uri = Uri.Builder()
            .scheme("content")
            .authority(authority2)
            .build()

        val fileBaseUri = Uri.Builder()
            .scheme("content")
            .authority(authority2)
            .appendPath("file")
            .build()

        var cursor: Cursor? = null
        try {
            val QUERY_PROJECTION = arrayOf(
                "_id", "file_id", "font_ttc_index", "font_variation_settings", "font_weight",
                "font_italic", "result_code"
            )
            val query = request.query as String
            // The request's query string is bound as the single argument of the "query = ?"
            // selection, so it is never spliced into the selection text.
            cursor = ContentQueries.query(context.contentResolver, uri, QUERY_PROJECTION, "query = ?", arrayOf(query), null, null)

            if (cursor != null && cursor.count > 0) {
                // getColumnIndex returns -1 for an absent column. The row loop then uses defaults:
                // result code 0, TTC index 0, weight 400 and not italic.
                val resultCodeColumnIndex = cursor.getColumnIndex("result_code")
                arrayList = ArrayList()
                val idColumnIndex = cursor.getColumnIndex("_id")
                val fileIdColumnIndex = cursor.getColumnIndex("file_id")
                val ttcIndexColumnIndex = cursor.getColumnIndex("font_ttc_index")
                val weightColumnIndex = cursor.getColumnIndex("font_weight")
                val isItalicColumnIndex = cursor.getColumnIndex("font_italic")
                while (cursor.moveToNext()) {
                    val resultCode = if (resultCodeColumnIndex != -1) cursor.getInt(resultCodeColumnIndex) else 0
                    val ttcIndex = if (ttcIndexColumnIndex != -1) cursor.getInt(ttcIndexColumnIndex) else 0
                    val fileUri = if (fileIdColumnIndex == -1) {
                        val id = cursor.getLong(idColumnIndex)
                        ContentUris.withAppendedId(uri, id)
                    } else {
                        val id = cursor.getLong(fileIdColumnIndex)
                        ContentUris.withAppendedId(fileBaseUri, id)
                    }

                    val weight = if (weightColumnIndex != -1) cursor.getInt(weightColumnIndex) else 400
                    // Italic is true only for the exact integer 1; any other value, or a missing
                    // column, reads as upright.
                    val italic = isItalicColumnIndex != -1 && cursor.getInt(isItalicColumnIndex) == 1
                    arrayList.add(FontEntry(fileUri, ttcIndex, weight, italic, resultCode))
                }
            }
        } finally {
            // The cursor is closed even when the query or a row read throws, and the exception
            // still propagates.
            cursor?.close()
        }

        val lookupArray: Array<FontEntry> = arrayList.toTypedArray()

        return l_2(0, lookupArray)
    }

    @JvmField
    val DEFAULT_LOOKUP = LookupStrategy(2)

    @JvmField
    val INTERPOLATOR_NAMES = arrayOf(
        "standard",
        "accelerate",
        "decelerate",
        "linear"
    )

    /**
     * Used by fetchFontProviderResult to put both signature lists into one canonical order before
     * they are compared element by element.
     */
    @JvmField
    val BYTE_ARRAY_COMPARATOR = ByteArrayComparator(0)

    @JvmField
    val EMPTY_CONTINUATIONS = arrayOf<Continuation<*>>()

    /**
     * resolveThreadContextState returns this marker when a context has no counted elements, and
     * restoreThreadContext recognises it by identity.
     */
    @JvmField
    val NO_THREAD_ELEMENTS = Marker("NO_THREAD_ELEMENTS", 2)

    @JvmStatic
    fun matchesSchemaAt(
        old: ElementData?,
        `new`: ElementData,
        id: Long,
        resolver: Resolver
    ): Boolean {
        // Returns true only when both old and new hold a state with this id and the elements of
        // those states have equal schemas. A null old, or a missing id on either side, gives
        // false, and with duplicate ids only the first match is used.
        if (old == null) return false
        val oldState = old.states.firstOrNull {
            it.stateId == id
        } ?: return false
        val newState = `new`.states.firstOrNull {
            it.stateId == id
        } ?: return false
        return oldState.element.areSchemasEqual(newState.element, resolver)
    }

    // Shortens long text to a window around the given position, or to its tail when the position is -1
    @JvmStatic
    fun ellipsizeAround(
        cutPoint: Int,
        currentOutput: CharSequence
    ): CharSequence {
        // Inputs shorter than 200 characters come back unchanged. With length 250 and cutPoint -1,
        // start is 190, so the result is "....." plus the last 60 characters.
        if (currentOutput.length < 200) return currentOutput
        if (cutPoint == -1) {
            val start = currentOutput.length - 60
            return if (start > 0) {
                "....." + currentOutput.subSequence(start, currentOutput.length).toString()
            } else {
                currentOutput
            }
        }
        // The window is 30 characters on each side of cutPoint. With length 250 and cutPoint 100,
        // characters 70 to 129 get "....." on both ends; with cutPoint 10, the window starts at 0
        // and there is no leading ".....".
        val prefixStart = cutPoint - 30
        val suffixEnd = cutPoint + 30
        val prefixEllipsis = if (prefixStart > 0) "....." else ""
        val suffixEllipsis = if (suffixEnd < currentOutput.length) "....." else ""
        return buildString {
            append(prefixEllipsis)
            append(currentOutput.subSequence(if (prefixStart < 0) 0 else prefixStart, if (suffixEnd > currentOutput.length) currentOutput.length else suffixEnd).toString())
            append(suffixEllipsis)
        }
    }

    // Digit-only values too long for a Long saturate to the Long range instead of failing
    @JvmStatic
    fun String.parseLongSafe(): Long {
        // A single leading '+' or '-' is skipped before counting digits. The check saturates any
        // string with 17 or more digits, so "12345678901234567" returns Long.MAX_VALUE and
        // "-99999999999999999999" returns Long.MIN_VALUE.
        val offset = if (length > 0 && this[0] in "+-") 1 else 0
        if (length - offset > 16) {
            val allDigits = (offset..lastIndex).all { i -> this[i] in '0'..'9' }
            if (allDigits) {
                return if (this[0] == '-') Long.MIN_VALUE else Long.MAX_VALUE
            }
        }
        // A leading '+' is dropped before toLong. Any other non-numeric text, including "+" alone
        // or ".5", fails with NumberFormatException.
        return if (startsWith("+")) drop(1).toLong() else this.toLong()
    }

    @JvmStatic
    fun plusContext(acc: CoroutineContext, context: CoroutineContext): CoroutineContext {
        // An empty context adds nothing, so acc is returned as is. Otherwise every element of
        // context is folded into acc with FoldOperations.plusElement, with acc as the starting
        // value.
        if (context === EmptyCoroutineContext) {
            return acc
        }
        return context.fold(acc, FoldOperations.plusElement) as CoroutineContext
    }

    @JvmStatic
    fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
        when {
            // The marker means the context counted zero elements when its state was resolved, so
            // there is nothing to restore.
            oldState === NO_THREAD_ELEMENTS -> return
            oldState !is ThreadState -> {
                com.google.android.gms.internal.ads.a_2.x(context.fold(null, FoldOperations.findOne))
                throw NullPointerException()
            }
            else -> {
                val elements = oldState.elements
                val last = elements.size - 1
                if (last >= 0) {
                    elements[last]
                    throw NullPointerException()
                }
            }
        }
    }

    @JvmStatic
    fun resolveThreadContextState(context: CoroutineContext, state: Any?): Any? {
        // A caller that already holds a state passes it in; otherwise the elements of the context
        // are counted by folding from 0.
        val countOrElement = state ?: context.foldCoroutineInt()
        return when {
            // A count of zero maps to the shared marker, which lets restoreThreadContext return
            // early by identity.
            countOrElement === 0 -> NO_THREAD_ELEMENTS
            countOrElement !is Int -> {
                com.google.android.gms.internal.ads.a_2.x(countOrElement)
                throw NullPointerException()
            }
            else -> context.fold(
                ThreadState(context, countOrElement),
                FoldOperations.updateState
            )
        }
    }

    @JvmStatic
    fun ScopeContext.createCoroutineScope(): ContextScope {
        // A SimpleJob with no parent is added only when the context has nothing under
        // androidx.appcompat.widget.p_2.f, the same key that cancelCoroutineJob reads. A context
        // that already has something under that key is kept unchanged.
        val fixedContext = if (this.get(androidx.appcompat.widget.p_2.f) == null) {
            plusContext(this, SimpleJob(null))
        } else {
            this@createCoroutineScope
        }
        return ContextScope(fixedContext)
    }

    // Binary search over the cumulative segment offsets
    @JvmStatic
    fun SegmentedBytes.binarySearchIndex(pos: Int): Int {
        // Searching for pos + 1 finds the segment that holds pos. With directory [10, 25, 40], pos
        // 9 hits 10 exactly and gives segment 0, while pos 12 searches 13, leaves low at 1 and
        // gives segment 1.
        val key = pos + 1
        var low = 0
        var high = segments.size - 1
        while (low <= high) {
            val mid = (low + high) ushr 1
            val value = directory[mid]
            when {
                value < key -> low = mid + 1
                value > key -> high = mid - 1
                else -> return mid
            }
        }
        // -low - 1 is always negative here, so inv() turns it back into low, the index of the
        // first entry above the key.
        val index = -low - 1
        return if (index < 0) index.inv() else index
    }

    @JvmStatic
    fun findCachedSerializer(module: SerialModule, type: KType, failOnMissingTypeArgSerializer: Boolean): Serializer? {
        val rootClass = TypeClasses.classOf(type)
        val typeReference = type as kotlin.jvm.internal.y_2
        // Nullability comes from the lowest bit of typeReference.d, and it selects between the
        // plain caches and the nullable caches below.
        val isNullable = typeReference.d and 1 != 0
        val arguments = typeReference.c as Iterable<*>
        val types = ArrayList<Any?>(if (arguments is Collection<*>) arguments.size else 10)
        val iterator = arguments.iterator()
        if (iterator.hasNext()) {
            com.google.android.gms.internal.ads.a_2.x(iterator.next())
            throw NullPointerException()
        }
        val cached: Serializer?
        if (types.isEmpty()) {
            cached = if (!isNullable) SerializerCaches.cache.get(rootClass) else SerializerCaches.nullableCache.get(rootClass)
        } else {
            val cache = if (!isNullable) SerializerCaches.parametrizedCache else SerializerCaches.nullableParametrizedCache
            val compute = cache.compute
            val storage = cache.storage
            val entry: Any
            // Mode 0 keeps per-class entries in a ClassValueCache. Any other mode uses a
            // ConcurrentHashMap whose holder is created on demand; putIfAbsent makes every racing
            // thread share whichever holder was inserted first.
            when (cache.mode) {
                0 -> {
                    val entries = ((storage as ClassValueCache).get(rootClass.java) as TypeCacheEntry).entries
                    // Failures from compute are wrapped by runCatching and cached like successes.
                    // putIfAbsent keeps the first stored Result and returns it, so concurrent
                    // callers end up with the same entry.
                    entry = entries[types] ?: run {
                        val computed = runCatching { compute.invoke(rootClass, types) as Serializer? }
                        entries.putIfAbsent(types, computed) ?: computed
                    }
                }
                else -> {
                    val map = storage as ConcurrentHashMap<Class<*>, TypeCacheEntry>
                    val javaClass = rootClass.java
                    var holder = map[javaClass]
                    if (holder == null) {
                        holder = TypeCacheEntry()
                        val previous = map.putIfAbsent(javaClass, holder)
                        if (previous != null) {
                            holder = previous
                        }
                    }
                    val entries = holder.entries
                    entry = entries[types] ?: run {
                        val computed = runCatching { compute.invoke(rootClass, types) as Serializer? }
                        entries.putIfAbsent(types, computed) ?: computed
                    }
                }
            }
            val result = entry as Result<Serializer?>
            // A cached failure yields null straight away only when failOnMissingTypeArgSerializer
            // is false. When it is true, getOrNull turns the failure into null and the build path
            // below is tried.
            if (!failOnMissingTypeArgSerializer && result.exceptionOrNull() != null) {
                return null
            }
            cached = result.getOrNull()
        }
        if (cached != null) return cached
        val serializer: Serializer?
        if (types.isEmpty()) {
            com.google.android.gms.internal.ads.a_2.x(module.classProviders[rootClass])
            serializer = null
        } else {
            // A null from serializersForArguments means some argument has no serializer, and the
            // method then gives up with null.
            val serializers = Helpers.serializersForArguments(module, types, failOnMissingTypeArgSerializer)
                ?: return null
            var parametrized = Helpers.parametrizedSerializer(rootClass, types, serializers)
            if (parametrized == null) {
                com.google.android.gms.internal.ads.a_2.x(module.classProviders[rootClass])
                parametrized = null
            }
            serializer = parametrized
        }

        if (serializer == null) return null
        // A serializer that is found or built is wrapped with Support.nullable when bit 0 marked
        // the type nullable.
        return if (isNullable) Support.nullable(serializer) else serializer
    }

    @JvmStatic
    fun CoroutineContext.foldCoroutineInt(): Any {
        // Counts elements by folding from 0 with FoldOperations.countAll. The !! throws if that
        // fold ends in null.
        return this.fold<Any?>(0, FoldOperations.countAll)!!
    }

    @JvmStatic
    fun linkedSetOf(vararg elements: Any?): Set<Any?> = when {
        elements.size > 0 -> {
            if (elements.size != 1) {
                elements.toCollection(LinkedHashSet(Helpers.mapCapacity(elements.size)))
            } else {
                Collections.singleton(elements[0])
            }
        }
        else -> emptySet()
    }

    @JvmStatic
    fun jsonArrayToString(array: JSONArray): String = JsonCopies.copyArray(array, 1).toString()

    @JvmStatic
    fun jsonObjectToString(json: JSONObject): String = JsonCopies.copyObject(json, 1).toString()

    @JvmStatic
    fun JsonReader.throwInvalidFloatingPoint(result: Number): Nothing {
        fail(
            "Unexpected special floating-point value $result. By default, non-finite floating point values are " +
                "prohibited because they do not conform JSON specification",
            hint = "It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'"
        )
    }

    // 1 = object, 2 = list, 3 = map, 4 = polymorphic object
    @JvmStatic
    fun mapKeyWriterMode(desc: Descriptor, format: JsonFormat): Int {
        // Polymorphic kinds are checked before the list and map kinds. For maps, the key
        // descriptor is first unwrapped through inline wrappers: a String key gives 3, while a
        // class-typed key gives 2 when allowStructuredMapKeys is on and throws
        // createInvalidKindError otherwise.
        val kind: DescriptorKind = desc.kind
        return when {
            kind is PolymorphicDescriptorKind -> 4
            kind == StructureKinds.LIST -> 2
            kind == StructureKinds.MAP -> {
                val keyDescriptor = resolveInlineDescriptor(desc.getElementDescriptor(0), format.serializersModule)
                val keyKind = keyDescriptor.kind
                when {
                    keyKind is PrimitiveDescriptorKind || keyKind == EnumKinds.ENUM -> 3
                    !format.configuration.allowStructuredMapKeys -> throw createInvalidKindError(keyDescriptor)
                    else -> 2
                }
            }
            else -> 1
        }
    }

    @JvmStatic
    fun throwMissingFields(seenMask: Int, goldenMask: Int, descriptor: Descriptor): Nothing {
        val missing = ArrayList<String>()
        var bitMask = goldenMask and seenMask.inv()
        // All 32 bit positions are scanned, and ushr shifts in zeros, so the sign bit is checked
        // like any other bit.
        for (index in 0 until Int.SIZE_BITS) {
            if (bitMask and 1 != 0) {
                missing += descriptor.getElementName(index)
            }
            bitMask = bitMask ushr 1
        }

        val serialName = descriptor.serialName
        throw MissingFieldException(
            missing,
            buildString {
                // One missing field gets a singular message; two or more get the list form.
                if (missing.size == 1) {
                    append("Field '${missing[0]}' is required for type with serial name '$serialName', but it was missing")
                } else {
                    append("Fields $missing are required for type with serial name '$serialName', but they were missing")
                }
            },
            null
        )
    }

    @JvmStatic
    fun throwUnknownPolymorphicClass(name: String?, baseClass: KClass<*>): Nothing {
        val error = "in the scope of '${(baseClass as kotlin.jvm.internal.e_2).c()}'"
        throw SerializationFailure(
            when (name) {
                null -> "Class discriminator was missing and no default polymorphic serializers were registered $error"
                else -> "Class '$name' is not registered for polymorphic serialization $error.\n" +
                    "Mark the base class as 'sealed' or register the serializer explicitly."
            }
        )
    }

    // Raw duration values keep the amount shifted left by one; the low bit is 0 for nanoseconds and 1 for milliseconds
    @JvmStatic
    fun durationFromDoubleValue(value: Double, unit: TimeSpanUnit): Long {
        // The value is converted to nanoseconds as a Double and rounded. For 1.5 seconds this
        // gives 1500000000 ns and a raw value of 3000000000, with low bit 0. NaN is rejected
        // before rounding.
        val nanos = Support.convertDurationUnit(value, unit, TimeSpanUnit.NANOSECONDS)
        if (nanos.isNaN()) {
            throw IllegalArgumentException("Duration value cannot be NaN.")
        }
        val longValue = nanos.roundToLong()
        val rawValue = when {
            // The bound keeps the shift safe: 4611686018426999999 * 2 = 9223372036853999998, which
            // is still below Long.MAX_VALUE. Amounts outside it are recomputed in milliseconds
            // instead.
            longValue in -4611686018426999999L..4611686018426999999L -> longValue shl 1
            else -> durationOfMillisNormalized(Support.convertDurationUnit(value, unit, TimeSpanUnit.MILLISECONDS).roundToLong())
        }
        return rawValue
    }

    @JvmStatic
    fun toRawDurationValue(value: Long, unit: TimeSpanUnit): Long {
        val source = TimeSpanUnit.NANOSECONDS
        val sourceUnit = source.timeUnit
        val targetUnit = unit.timeUnit
        // The nanosecond bound is expressed in the target unit, so values in range can be
        // converted to nanoseconds and shifted. For a value of 5 in seconds, the nanosecond form
        // 5000000000 becomes raw 10000000000; larger values are converted to milliseconds, clamped
        // and tagged with low bit 1.
        val sourceInNoneUnit = targetUnit.convert(4611686018426999999L, sourceUnit)
        return when (value) {
            in -sourceInNoneUnit..sourceInNoneUnit -> sourceUnit.convert(value, targetUnit) shl 1
            else -> Helpers.clampMillis(TimeSpanUnit.MILLISECONDS.timeUnit.convert(value, targetUnit)).toRawDurationValueSimple()
        }
    }

    @JvmStatic
    fun invalidFloatingPointMessage(value: Number, key: String, output: String): String =
        "Unexpected special floating-point value $value with key $key. By default, non-finite floating point values are " +
            "prohibited because they do not conform JSON specification. It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'\n" +
            "Current output: ${ellipsizeAround(-1, output)}"

    @JvmStatic
    fun resolveThreadContextStateOrCount(context: CoroutineContext, state: Any?): Any? =
        resolveThreadContextState(context, state)

    @JvmStatic
    fun createInvalidFloatLiteral(value: Number, output: String) = JsonParseException(
        "Unexpected special floating-point value $value. By default, non-finite floating point values are " +
            "prohibited because they do not conform JSON specification. It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'\n" +
            "Current output: ${ellipsizeAround(-1, output)}",
        1
    )

    @JvmStatic
    fun createInvalidKindError(keyDescriptor: Descriptor): JsonParseException {
        return JsonParseException("Value of type '" + keyDescriptor.serialName +
                "' can't be used in JSON as a key in the map. " +
                "It should have either primitive or enum kind, " +
                "but its kind is '" + keyDescriptor.kind + "'.\n" +
                "Use 'allowStructuredMapKeys = true' in 'Json {}' builder to convert such maps to [key1, value1, key2, value2,...] arrays.",
            1
        )
    }

    @JvmStatic
    fun buildJsonConfiguration(builderAction: JsonFormatBuilder.() -> Unit): ConfiguredJsonFormat {
        val builder = JsonFormatBuilder(JsonFormat.Default)
        builder.builderAction()
        if (builder.useArrayPolymorphism && builder.classDiscriminator != "type") {
            throw IllegalArgumentException("Class discriminator should not be specified when array polymorphism is specified")
        }
        // The indent of four spaces must stay unchanged unless prettyPrint is on. A custom indent
        // may contain only spaces, tabs, CR and LF, so "\t" passes and "--" is rejected.
        if (!builder.prettyPrint) {
            require(builder.prettyPrintIndent == "    ") { "Indent should not be specified when default printing mode is used" }
        } else if (builder.prettyPrintIndent != "    ") {
            with(builder.prettyPrintIndent) {
                require(all { it == ' ' || it == '\t' || it == '\r' || it == '\n' }) {
                    "Only whitespace, tab, newline and carriage return are allowed as pretty print symbols. Had $this"
                }
            }
        }
        // These arguments are positional, so their order must follow the parameter order of the
        // JsonSettings constructor.
        return ConfiguredJsonFormat(
            JsonSettings(
                builder.encodeDefaults,
                builder.ignoreUnknownKeys,
                builder.isLenient,
                builder.allowStructuredMapKeys,
                builder.prettyPrint,
                builder.explicitNulls,
                builder.prettyPrintIndent,
                builder.coerceInputValues,
                builder.useArrayPolymorphism,
                builder.classDiscriminator,
                builder.allowSpecialFloatingPointValues,
                builder.useAlternativeNames
            ),
            builder.serializersModule
        )
    }

    @JvmStatic
    fun createJsonException(position: Int, message: String): JsonParseException =
        JsonParseException(if (position >= 0) "Unexpected JSON token at offset $position: $message" else message, 0)

    @JvmStatic
    fun createJsonExceptionWithInput(message: String, input: String, position: Int): JsonParseException =
        createJsonException(position, message + "\nJSON input: ${ellipsizeAround(position, input)}")

    @JvmStatic
    fun callOmidBridge(webView: WebView?, methodName: String, vararg params: Any?) {
        if (webView != null) {
            val omidBridge = StringBuilder(128)
            omidBridge.append("javascript: if(window.omidBridge!==undefined){omidBridge.")
            omidBridge.append(methodName).append("(")
            if (params.isNotEmpty()) {
                params.forEach {
                    when (it) {
                        // A null argument becomes "". A string starting with '{' is inserted bare,
                        // as an object literal; other strings are wrapped in double quotes as they
                        // are, and remaining values use their toString form.
                        null -> omidBridge.append('"').append('"')
                        is String -> it.toString().let { v ->
                            if (v.startsWith("{")) omidBridge.append(v) else omidBridge.append('"').append(v)
                                .append('"')
                        }
                        else -> omidBridge.append(it)
                    }
                    omidBridge.append(",")
                }
                // Each argument is followed by a comma, so the final one is removed here before
                // the closing ")}" is appended.
                omidBridge.setLength(omidBridge.length - 1)
            }
            val js = omidBridge.append(")}").toString()

            val handler = webView.handler
            // The script is posted to the WebView's handler when the current thread has a
            // different looper. When getHandler() returns null, or the thread already runs that
            // looper, it is loaded directly.
            if (handler != null && Looper.myLooper() != handler.looper) {
                handler.post(WebViewRunnable(webView, js, 0))
            } else {
                webView.loadUrl(js)
            }
        } else {
            // A null WebView only logs at info level, and only when OmidLogging.enabled is set.
            val message = "The WebView is null for $methodName"
            if (OmidLogging.enabled && !TextUtils.isEmpty(message)) {
                Log.i("OMIDLIB", message)
            }
        }
    }

    @JvmStatic
    fun parseIsoDuration(string: String): Long {
        val length = string.length
        if (length == 0) {
            throw IllegalArgumentException("The string is empty")
        }
        val first = string[0]
        val start = if (first == '+' || first == '-') 1 else 0
        val negative = start > 0 && string.startsWith('-')
        // "+" or "-" on its own fails here, and a string whose first character after the sign is
        // anything but 'P', including lowercase 'p', fails on the next check.
        if (length <= start) {
            throw IllegalArgumentException("No components")
        }
        if (string[start] != 'P') {
            throw IllegalArgumentException()
        }
        var index = start + 1
        if (index == length) {
            throw IllegalArgumentException()
        }
        var prevUnit: TimeSpanUnit? = null
        var result = 0L
        var isTime = false
        while (index < length) {
            if (string[index] == 'T') {
                // A second 'T', or a 'T' as the last character, is rejected.
                if (isTime || ++index == length) {
                    throw IllegalArgumentException()
                }
                isTime = true
                continue
            }
            var unitStart = index
            while (unitStart < string.length) {
                val c = string[unitStart]
                // Digits, '+', '-' and '.' all belong to the number, so "1.5" is read whole; a
                // component with no such characters, as in "PTS", throws.
                if (!(c in '0'..'9' || c in "+-.")) {
                    break
                }
                unitStart++
            }
            val value = string.substring(index, unitStart)
            if (value.isEmpty()) {
                throw IllegalArgumentException()
            }
            index += value.length
            // A number that runs to the end of the string has no unit letter, as in "PT5", and is
            // rejected here.
            if (index < 0 || index > string.lastIndex) {
                throw IllegalArgumentException("Missing unit for value $value")
            }
            val isoSuffix = string[index]
            index++
            val unit: TimeSpanUnit = when {
                // Before 'T', only D is accepted; after it, only H, M or S.
                !isTime -> {
                    when (isoSuffix) {
                        'D' -> TimeSpanUnit.DAYS
                        else -> throw IllegalArgumentException("Invalid or unsupported duration ISO non-time unit: $isoSuffix")
                    }
                }
                isoSuffix == 'H' -> TimeSpanUnit.HOURS
                isoSuffix == 'M' -> TimeSpanUnit.MINUTES
                isoSuffix == 'S' -> TimeSpanUnit.SECONDS
                else -> throw IllegalArgumentException("Invalid duration ISO time unit: $isoSuffix")
            }
            // Each unit must compare strictly below the previous one, so a repeated unit as in
            // "PT1H2H" is rejected.
            if (prevUnit != null && prevUnit <= unit) {
                throw IllegalArgumentException(
                    "Unexpected order of duration components"
                )
            }
            val periodIndex = value.indexOf('.')
            val part: Long
            // Only seconds may be fractional. "PT1.5S" adds raw 2000000000 for "1" and raw
            // 1000000000 for ".5", which goes through durationFromDoubleValue as 0.5 s. A period
            // in hours or minutes, or a leading period as in ".5S", reaches parseLongSafe and
            // fails with NumberFormatException.
            if (unit == TimeSpanUnit.SECONDS && periodIndex > 0) {
                val integerPart = value.substring(0, periodIndex)
                result = Durations.plus(result, toRawDurationValue(integerPart.parseLongSafe(), unit))
                part = durationFromDoubleValue(value.substring(periodIndex).toDouble(), unit)
            } else {
                part = toRawDurationValue(value.parseLongSafe(), unit)
            }
            result = Durations.plus(result, part)
            prevUnit = unit
        }
        // "-PT1S" sums to raw 2000000000, and negation gives -2000000000 with the low bit still 0.
        if (negative) {
            // Negate the amount and keep the unit bit
            result = (-(result shr 1) shl 1) + (result.toInt() and 1)
        }
        return result
    }

    @JvmStatic
    fun String.checkNoZoneDesignator() {
        // Any 'z' or 'Z' anywhere in the text is rejected, because the check lowercases the string
        // before searching it.
        if (this.lowercase(Locale.getDefault()).contains("z")) {
            throw FormatException("z/Z not supported in [$this]")
        }
    }

    @JvmStatic
    fun DateTime.toCalendar(): Calendar {
        return Calendar.getInstance().also { it.timeZone = timezone }
            .apply { timeInMillis = timestampMillis }
    }

    @JvmStatic
    fun DateTime.toDate(): Date = Date(timestampMillis - timezone.rawOffset)

    @JvmStatic
    fun List<Element>.areSchemaListsEqual(other: List<Element>, resolver: Resolver): Boolean =
        size == other.size && zip(other).all { (me, him) ->
            me.areSchemasEqual(him, resolver)
        }

    @JvmStatic
    fun Element?.areSchemasEqual(other: Element?, resolver: Resolver): Boolean {
        if (this?.javaClass != other?.javaClass) return false
        if (this === other || this == null || other == null) return true
        val properties = this.properties()
        val children = getSchemaChildren()
        return areSchemaPropertiesEqual(properties, other.properties(), resolver) && children.areSchemaListsEqual(
            other.getSchemaChildren(),
            resolver
        )
    }

    @JvmStatic
    fun Element.getSchemaChildren(): List<Element> = when (this) {
        is ContainerElement -> value.items
        is GridElement -> value.items
        is ImageElement, is GifImageElement, is TextElement, is SeparatorElement, is GalleryElement, is PagerElement,
        is TabsElement, is StateElement, is CustomElement, is InputElement, is SelectElement, is IndicatorElement,
        is SliderElement, is VideoElement -> emptyList()
        else -> throw androidx.fragment.app.a0_2()
    }

    @JvmStatic
    fun areSchemaPropertiesEqual(old: ElementProperties, new: ElementProperties, resolver: Resolver): Boolean {
        if (old.id() != null && new.id() != null && old.id() != new.id() &&
            (old.transitionIn() != null || old.transitionOut() != null || old.transitionChange() != null ||
                new.transitionIn() != null || new.transitionOut() != null || new.transitionChange() != null)
        ) return false
        // Custom elements must share customType. Containers must agree on whether their evaluated
        // orientation is OVERLAP and on Helpers.isWrapContainer. Every other property difference
        // is ignored.
        if (old is CustomProperties && new is CustomProperties) if (old.customType != new.customType) return false
        if (old is ContainerProperties && new is ContainerProperties) {
            if ((old.orientation.evaluate(resolver) == ContainerOrientation.OVERLAP) != (new.orientation.evaluate(
                    resolver
                ) == ContainerOrientation.OVERLAP)) return false
            if (Helpers.isWrapContainer(old, resolver) != Helpers.isWrapContainer(new, resolver)) return false
        }
        return true
    }

    @JvmStatic
    fun regionsEqual(
        a: ByteArray,
        aOffset: Int,
        b: ByteArray,
        bOffset: Int,
        byteCount: Int
    ): Boolean {
        // Indices are not checked beforehand, so a region past either array throws
        // ArrayIndexOutOfBoundsException. A byteCount of 0 returns true.
        for (i in 0 until byteCount) {
            if (a[i + aOffset] != b[i + bOffset]) return false
        }
        return true
    }

    // 2 = visible, 3 = gone, 4 = invisible or fully transparent
    @JvmStatic
    fun getViewVisibilityCode(view: View): Int {
        // A transparent view counts as 4 only when it is VISIBLE. GONE still maps to 3 at alpha 0,
        // INVISIBLE always gives 4, and an opaque VISIBLE view gives 2.
        val transparent = view.alpha == 0.0f
        var code = 4
        if (!transparent || view.visibility != View.VISIBLE) {
            when (val visibility = view.visibility) {
                View.VISIBLE -> code = 2
                View.INVISIBLE -> {}
                View.GONE -> code = 3
                else -> throw IllegalArgumentException("Unknown visibility $visibility")
            }
        }
        return code
    }

    @JvmStatic
    fun buildClassSerialDescriptor(
        name: String,
        vararg typedSerializers: Descriptor,
        builderAction: (DescriptorBuilder) -> Unit
    ): DescriptorImpl {
        // isBlank also rejects names made only of whitespace.
        if (name.isBlank()) throw IllegalArgumentException("Blank serial names are prohibited")
        val builder = DescriptorBuilder(name)
        // builderAction runs before the element count is read, so the descriptor's size is the
        // number of element names the action added.
        builderAction.invoke(builder)
        return DescriptorImpl(name, StructureKinds.CLASS, builder.elementNames.size, typedSerializers.toList(), builder)
    }

    @JvmStatic
    fun buildSerialDescriptor(
        serialName: String,
        kind: DescriptorKind,
        vararg typedSerializers: Descriptor,
        builderAction: (DescriptorBuilder) -> Unit
    ): DescriptorImpl {
        // Blank names and the CLASS kind are both refused; class descriptors must come from
        // buildClassSerialDescriptor.
        if (!serialName.isBlank()) {
            if (kind != StructureKinds.CLASS) {
                val builder = DescriptorBuilder(serialName)
                builderAction.invoke(builder)
                return DescriptorImpl(serialName, kind, builder.elementNames.size, typedSerializers.toList(), builder)
            } else {
                throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
            }
        } else {
            throw IllegalArgumentException("Blank serial names are prohibited")
        }
    }

    @JvmStatic
    fun cancelCoroutineJob(context: CoroutineContext, cause: CancellationException?) {
        // Looks up the same key that createCoroutineScope checks. With nothing there, no
        // cancellation happens.
        val jobRef = context.get(androidx.appcompat.widget.p_2.f) as JobHandle?
        jobRef?.let { (it as JobBase).cancel(cause) }
    }

    @JvmStatic
    fun resolveInlineDescriptor(
        descriptor: Descriptor,
        module: SerialModule
    ): Descriptor {
        // Inline descriptors are unwrapped through element 0 recursively, so an inline class that
        // wraps another inline class around a String resolves to the String descriptor. Contextual
        // descriptors are returned unchanged.
        var inlineDescriptor = descriptor
        if (inlineDescriptor.kind == ContextualKinds.CONTEXTUAL) {
            val kClass = DescriptorClasses.capturedClass(inlineDescriptor)
            if (kClass != null) {
                com.google.android.gms.internal.ads.a_2.x(module.classProviders[kClass])
            }
        } else if (inlineDescriptor.isInline) {
            inlineDescriptor = resolveInlineDescriptor(inlineDescriptor.getElementDescriptor(0), module)
        }
        return inlineDescriptor
    }

    @JvmStatic
    fun checkProvidesNotNull(value: Any?) {
        if (value == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
    }

    @JvmStatic
    fun checkBounds(bufferSize: Long, offset: Long, byteCount: Long) {
        // `or` binds tighter than `<`, so (offset or byteCount) is negative exactly when either
        // value is. Subtracting instead of adding avoids overflow: size 10, offset 4 and byteCount
        // 7 fails because 6 < 7.
        if (offset or byteCount < 0 || offset > bufferSize || bufferSize - offset < byteCount) {
            throw ArrayIndexOutOfBoundsException("size=$bufferSize offset=$offset byteCount=$byteCount")
        }
    }

    @JvmStatic
    fun Long.toRawDurationValueSimple(): Long = shl(1) + 1L

    // Stores milliseconds as nanoseconds when they fit, else as milliseconds
    @JvmStatic
    fun durationOfMillisNormalized(millis: Long): Long {
        // The millisecond range times 1000000 stays inside the nanosecond bound used elsewhere
        // (4611686018426000000), so the shift fits: 3 ms becomes raw 6000000. Larger values are
        // clamped and kept in milliseconds.
        return if (millis in -4611686018426L..4611686018426L) {
            millis * 1000000 shl 1
        } else {
            Helpers.clampMillis(millis).toRawDurationValueSimple()
        }
    }

}

    @Throws(IOException::class)
    abstract fun load(request: LoadRequest, options: Map<*, *>): LoadResult
}
