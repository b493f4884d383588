package settings;

/**
 * Player state shared across screens.
 */
public class PlayerSettings {
    /** Set by StockPlayer when it opens. */
    public static boolean stockPlayerOpened;
}
