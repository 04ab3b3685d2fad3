// Stand-in for the ad SDK's wrapper of a video controller.
package ads.runtime;

public final class VideoControllerWrapper {
    public final VideoControllerBinder controller;

    public VideoControllerWrapper(VideoControllerBinder controller) {
        this.controller = controller;
    }
}
