package app.ui.theme;

/** A marker that TaskDispatcher carries; no member of it is called. */
public interface ThemeProvider {
}
