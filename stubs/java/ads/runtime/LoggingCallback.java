// Stand-in for the ad SDK's future callback that logs a failure under a description.
package ads.runtime;

public final class LoggingCallback implements SuccessCallback {
    public final String description;

    public LoggingCallback(String description) {
        this.description = description;
    }

    @Override
    public void onSuccess(Object result) {
    }

    public void onFailure(Throwable t) {
        AdLog.error(description, t);
    }
}
