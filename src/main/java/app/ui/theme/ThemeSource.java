package app.ui.theme;

/** Something that lets go of what it holds. */
public interface ThemeSource {
    void release();
}
