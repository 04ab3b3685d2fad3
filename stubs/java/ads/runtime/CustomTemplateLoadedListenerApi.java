// Stand-in for the ad SDK's custom template loaded listener interface.
package ads.runtime;

public interface CustomTemplateLoadedListenerApi {
}
