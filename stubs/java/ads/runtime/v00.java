// Stand-in for the ad SDK's boolean flag under an obfuscated name.
package ads.runtime;

public final class v00 extends Flag<Boolean> {
    public v00(String name, Boolean defaultValue) {
        super(name, defaultValue);
    }
}
