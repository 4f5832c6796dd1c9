package ads.sdk.core.manager.model;

/**
 * Stand-in for the ad service's error (see AdManager).
 */
public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
