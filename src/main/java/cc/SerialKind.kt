/*
 * Kinds print as their class's simple name and hash by that name.
 */
package cc

abstract class SerialKind {
    public final override fun toString(): String = this::class.simpleName!!
    public final override fun hashCode(): Int = toString().hashCode()
}
