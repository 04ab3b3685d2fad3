// Stand-in for the ad SDK's object holder under an obfuscated name.
package ads.runtime;

public final class t6 {
    public final Object C;

    public t6(Object value) {
        this.C = value;
    }
}
