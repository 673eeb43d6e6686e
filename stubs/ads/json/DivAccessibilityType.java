// Stand-in for the accessibility type of DivKit, the layout library inside Yandex Mobile Ads (not
// served by any registry), in the order DownloadDispatchLambda reads its ordinals.
package ads.json;

public enum DivAccessibilityType {
    NONE, BUTTON, IMAGE, TEXT, EDIT_TEXT, HEADER, TAB_BAR, LIST, SELECT
}
