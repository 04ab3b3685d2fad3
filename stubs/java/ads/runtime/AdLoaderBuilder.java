// Stand-in for the ad SDK's ad loader builder.
package ads.runtime;

public abstract class AdLoaderBuilder {
    public abstract void setAppEventSender(AppEventSender sender);

    public abstract void setNativeAdOptions(NativeAdOptions options);

    public abstract void setAdMetadataListener(AdMetadataListener listener, AdMetadataSetter setter);

    public abstract void setVideoController(VideoController controller);

    public abstract void setContentAdListener(ContentAdListener listener);

    public abstract void setAdManagerListener(AdManagerListener listener);

    public abstract void setAdListener(AdListener listener);

    public abstract void setAppInstallAdListener(AppInstallAdListener listener);

    public abstract void addCustomTemplate(String templateId, CustomTemplateAdListener templateCallback, CustomClickListener clickCallback);

    public abstract AdLoader build();
}
