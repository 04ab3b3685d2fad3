// Stand-in for the ad SDK's flag list under an obfuscated name.
package ads.runtime;

public final class e10 {
    public static final v00 K0 = new v00("load_through_loader", Boolean.TRUE);
}
