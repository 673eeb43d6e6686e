// Stand-in for the builder of a mediated native ad image in the Yandex Mobile Ads SDK (not served
// by any registry), under the R8 name the first commit gives it: the image's width (b), height (c),
// URI (d) and drawable (e).
package androidx.activity.result;

public final class h_2 {
    public int b;
    public int c;
    public Object d;
    public Object e;
}
