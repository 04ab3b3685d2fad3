// Stand-in for the ad SDK's ad session: its state saver, request and result.
package ads.runtime;

import state.StateSaver;

public class AdSessionHandler implements NativeListener, LoaderCallback {
    public StateSaver stateSaver;
    public Request requestInfo;
    public Result result;

    public void resume(String key, Object data) {
    }

    public static class Request {
        public Details details;
    }

    public static class Details {
        public String key;
    }

    public static class Result {
        public Object data;
    }
}
