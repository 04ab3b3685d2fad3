// Stand-in for the ad SDK's custom template ad with its template id.
package ads.runtime;

public interface CustomTemplateAdWithId extends CustomTemplateAd {
    String getCustomTemplateId();
}
