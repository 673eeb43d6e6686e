// Stand-in for the Yandex Mobile Ads SDK's base of mediation adapters (not served by any
// registry): the type that banner adapters extend.
package mediation;

public abstract class MediationAdapterBase {
}
