// Stand-in for DivKit's Div, an element of a DivKit layout (DivKit ships inside Yandex Mobile Ads,
// which no registry serves).
package ads.json;

public class Div {
}
