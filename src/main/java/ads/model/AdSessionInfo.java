/*
 * An immutable width and height that AdManager makes per load and NetworkLoader reads for the
 * request. Either may be MATCH_PARENT or WRAP_CONTENT.
 */
package ads.model;

/**
 * What one load asks for besides the position's config: the size of the ad view.
 */
public class AdSessionInfo {

    private final int width;
    private final int height;

    public AdSessionInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
