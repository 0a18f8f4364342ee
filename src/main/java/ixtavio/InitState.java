package ixtavio;

public class InitState {

    /**
     * Process-wide flag shared by every caller of this class; it starts false and changes only
     * through setInitialized.
     */
    private static boolean initialized = false;

    static {
        if (isInitialized()) {
            setInitialized(true);
        }
    }

    public static void setInitialized(boolean i) {
        initialized = i;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Negation of isInitialized, so true until setInitialized(true) is called.
     */
    public static boolean isNotInitialized() {
        if (!isInitialized()) {
            return true;
        }
        return false;
    }
}
