package navigation;

/** An activity that can show the more-apps screen. */
public interface MoreAppsHost {
}
