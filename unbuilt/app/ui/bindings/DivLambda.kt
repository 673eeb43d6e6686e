/*
 * Packs several unrelated one-argument callbacks into one class: invoke switches on kind, handles
 * kinds 0, 1, 4, 7 and 8 inline, sends 2 and 3 to applyOrientation, and sends 5, 6, 9, 10, 11 and
 * every other kind to applyValue. The fields target, value and extra are cast to a different type
 * for each kind, so a captured value that does not match its kind fails with ClassCastException
 * only when invoke runs. Most branches evaluate expressions by calling a with a resolver taken
 * from value or extra.
 */
package app.ui.bindings

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.ui.bindings.a0_2
import app.ui.bindings.h0_2
import app.ui.bindings.j_2
import app.ui.bindings.t0_2
import ads.json.ae
import ads.json.be
import ads.json.gf
import ads.json.h3_2
import ads.json.j3
import ads.json.k3_2
import ads.json.lb_2
import ads.json.p2_2
import ads.json.s4_2
import ads.json.tc_2
import ads.json.u4_2
import kotlin.jvm.internal.Lambda

/**
 * Single-argument callback shared by several call sites: [kind] selects the behaviour, while
 * [target], [value] and [extra] hold the values captured by that call site.
 */
@Suppress("UNCHECKED_CAST")
class DivLambda(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val value: Any?,
    @JvmField val extra: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * No branch here reads p1, and any kind without its own branch falls through to the last one.
     */
    fun applyValue(p1: Any?) {
        when (kind) {
            5 -> {
                val state = target as j3
                val resolver = value as ga.f_2
                // Builds a bit mask from three boolean expressions: c sets 1, d sets 2 and b sets
                // 4. For example, c and b true with d false gives 5, which is passed to the extra
                // callback.
                var flags = if (state.c.a(resolver) as Boolean) 1 else 0
                if (state.d.a(resolver) as Boolean) {
                    flags = flags or 2
                }
                val result = if (state.b.a(resolver) as Boolean) flags or 4 else flags
                (extra as Function1<Any?, Any?>).invoke(result)
            }
            6 -> {
                val style = target as lb_2
                val resolver = value as ga.f_2
                val fontSize = (style.l.a(resolver) as Number).toLong()
                // Clamp the long value to the Int range
                val high = fontSize shr 31
                // Example: 3,000,000,000 shifted right by 31 gives 1, so size becomes
                // Int.MAX_VALUE; 100 gives 0 and -100 gives -1, so both pass through unchanged.
                val size = if (high != 0L && high != -1L) {
                    if (fontSize > 0L) Int.MAX_VALUE else Int.MIN_VALUE
                } else {
                    fontSize.toInt()
                }
                val view: TextView = extra as z8.q_2
                g7.j0_2.o(view, size, style.m.a(resolver) as tc_2)
                // TextView.letterSpacing is in ems, so the spacing expression is divided by the
                // clamped size set just above.
                view.letterSpacing = (style.s.a(resolver) as Number).toDouble().toFloat() / size
            }
            9 -> {
                val tabs = target as be
                val titleStyle: ae = tabs.y
                val titlePaddings: u4_2 = titleStyle.q
                val lineHeightExpression = titleStyle.p
                var lineHeight: Long? = null
                // lineHeight stays null both when p is absent and when it evaluates to null, so
                // the font-size fallback below covers both cases. For example, font size 12 gives
                // 15.6, which is truncated to 15.
                if (lineHeightExpression != null) {
                    lineHeight = lineHeightExpression.a(value as ga.f_2) as Long?
                }
                // Without an explicit line height, use 1.3 times the font size
                val height = lineHeight
                    ?: ((tabs.y.h.a(value as ga.f_2) as Number).toFloat() * 1.3f).toLong()
                val resolver = value as ga.f_2
                // The total adds the line height to paddings f and a of the title style and of the
                // tabs. For example, height 15 with paddings 4, 4, 6 and 6 gives 35, which m1
                // converts with the display metrics to set the layout height.
                var total = (titlePaddings.f.a(resolver) as Number).toLong() + height
                total += (titlePaddings.a.a(resolver) as Number).toLong()
                val tabPaddings: u4_2 = tabs.z
                total += (tabPaddings.f.a(resolver) as Number).toLong()
                total += (tabPaddings.a.a(resolver) as Number).toLong()
                val view: View = extra as ea.b0_2
                val metrics = view.resources.displayMetrics
                val params = view.layoutParams
                params.height = g7.j0_2.m1(total, metrics)
            }
            10 -> {
                val style = target as ae
                val resolver = value as ga.f_2
                val fontSize = (style.h.a(resolver) as Number).toLong()
                // Clamp the long value to the Int range
                val high = fontSize shr 31
                val size = if (high != 0L && high != -1L) {
                    if (fontSize > 0L) Int.MAX_VALUE else Int.MIN_VALUE
                } else {
                    fontSize.toInt()
                }
                val view: TextView = extra as ea.f0_2
                val unit = style.i
                g7.j0_2.o(view, size, unit.a(resolver) as tc_2)
                view.letterSpacing = (style.o.a(resolver) as Number).toDouble().toFloat() / size
                val lineHeightExpression = style.p
                // A null line height, whether p is absent or evaluates to null, is still passed to
                // r, together with the same unit expression i used for the font size.
                g7.j0_2.r(
                    view,
                    if (lineHeightExpression != null) lineHeightExpression.a(resolver) as Long? else null,
                    unit.a(resolver) as tc_2
                )
            }
            11 -> {
                val drawer = target as z8.d_2
                val border = value as p2_2
                // The border is applied before c is invalidated, so the redraw that invalidate
                // requests sees the new border.
                drawer.a(extra as ga.f_2, border)
                drawer.c.invalidate()
            }
            else -> {
                (target as Function1<Any?, Any?>).invoke((value as ga.g_2).a(extra as ga.f_2))
            }
        }
    }

    /**
     * Kind 2 sets the orientation on a z8.m_2, and every other kind sets the wrap direction on a
     * z8.w_2. Both pass 1 when F0 returns false for value and extra, and 0 when it returns true.
     */
    fun applyOrientation(changed: h3_2) {
        when (kind) {
            2 -> (target as z8.m_2).setOrientation(
                if (!g7.j0_2.F0(value as k3_2, extra as ga.f_2)) 1 else 0
            )
            else -> (target as z8.w_2).setWrapDirection(
                if (!g7.j0_2.F0(value as k3_2, extra as ga.f_2)) 1 else 0
            )
        }
    }

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            var entry: j_2? = p1 as j_2
            // A destination that is not an a0_2 makes the result null without the navigator being
            // called.
            val destination = entry!!.c as? a0_2
            var result: j_2? = null
            if (destination != null) {
                val navigator = target as t0_2<a0_2>
                val args = entry.a()
                val options = value as h0_2?
                com.google.android.gms.internal.ads.a_2.x(extra)
                val navigated = navigator.c(destination, args, options)
                // The result of navigator.c decides the outcome: null gives null, the same
                // destination keeps the original entry, and a different destination gives a new
                // entry built by navigator.b().b.
                if (navigated == null) {
                    entry = null
                } else if (navigated != destination) {
                    entry = navigator.b().b(navigated, navigated.b(entry.a()))
                }
                result = entry
            }
            result
        }
        1 -> {
            val owner = p1 as androidx.lifecycle.u_2?
            val navigator = target as d1.k_2
            val entries = navigator.g
            val fragment = value as Fragment
            // The lifecycle work is skipped when owner is null or when an entry in navigator.g
            // already has b equal to the fragment's tag.
            val pending = entries.any { it.b == fragment.tag }
            if (owner != null && !pending) {
                val lifecycle = fragment.viewLifecycleOwner.lifecycle
                // Compares the lifecycle state d with CREATED by enum order, so CREATED and later
                // states pass; what navigator.i returns for extra is then handed to lifecycle.a.
                if ((lifecycle as androidx.lifecycle.w_2).d >= androidx.lifecycle.n_2.CREATED) {
                    lifecycle.a(navigator.i.invoke(extra as j_2) as androidx.lifecycle.t)
                }
            }
            Unit
        }
        2 -> {
            applyOrientation(p1 as h3_2)
            Unit
        }
        3 -> {
            applyOrientation(p1 as h3_2)
            Unit
        }
        4 -> {
            val size = p1 as s4_2
            val callback = target as Function1<Any?, Any?>
            val metrics = (value as ViewGroup).resources.displayMetrics
            callback.invoke(g7.j0_2.q1(size, metrics, extra as ga.f_2))
            Unit
        }
        5 -> {
            applyValue(p1)
            Unit
        }
        6 -> {
            applyValue(p1)
            Unit
        }
        7 -> {
            val lineHeight = (p1 as Number).toLong()
            // The unit for the line height comes from expression t of the gf value, evaluated with
            // extra as the resolver.
            g7.j0_2.r(target as z8.l_2, lineHeight, (value as gf).t.a(extra as ga.f_2) as tc_2)
            Unit
        }
        8 -> {
            val disabled = p1 as Boolean
            val adapter = (target as ea.g0_2).divTabsAdapter
            if (adapter != null) {
                val lastIndex = (extra as be).o.size - 1
                // Scrolling is blocked on every page unless the flag is set
                val pages: Set<Int> = if (disabled) LinkedHashSet() else bb.m_2.j2(qb.g_2(0, lastIndex))
                adapter.d.setDisabledScrollPages(pages)
            }
            Unit
        }
        9 -> {
            applyValue(p1)
            Unit
        }
        10 -> {
            applyValue(p1)
            Unit
        }
        11 -> {
            applyValue(p1)
            Unit
        }
        else -> {
            // Any kind above 11 or below 0 lands here and then in the last branch of applyValue,
            // which invokes target with the result of value's a evaluated on extra.
            applyValue(p1)
            Unit
        }
    }
}
