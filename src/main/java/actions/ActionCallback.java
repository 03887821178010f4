package actions;

/**
 * What a menu row does when it is tapped (share, rate, save, open a saved page).
 */
public interface ActionCallback {
    /**
     * Takes no arguments, so each action holds whatever it needs itself.
     */
    void run();
}
