// Stand-in for the ad SDK's success callback.
package ads.runtime;

public interface SuccessCallback {
    void onSuccess(Object result);
}
