// Stand-in for a service of the Vungle SDK (not served by any registry), under the R8 name the
// first commit gives it.
package n7;

public final class a_2 {
}
