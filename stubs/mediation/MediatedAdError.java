// Stand-in for the Yandex Mobile Ads SDK's mediated ad error (not served by any registry): the
// type that a native ad load failure carries.
package mediation;

public class MediatedAdError {
}
