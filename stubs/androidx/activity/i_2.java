// Stand-in for a runnable of the Tapjoy SDK (not served by any registry), under the R8 name the
// first commit gives it: its field c holds the close button that the animation listener restores.
package androidx.activity;

public final class i_2 {
    public Object c;
}
