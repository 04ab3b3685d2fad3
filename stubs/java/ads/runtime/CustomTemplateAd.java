// Stand-in for the ad SDK's custom template ad.
package ads.runtime;

public interface CustomTemplateAd {
}
