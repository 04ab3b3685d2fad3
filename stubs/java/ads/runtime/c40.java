// Stand-in for the ad SDK's custom template ad with its template id, under an obfuscated name.
package ads.runtime;

public interface c40 extends j20 {
    String R();
}
