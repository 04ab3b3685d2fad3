// Stand-in for the ad SDK's ad manager listener, under an obfuscated name.
package r3;

public interface j_2 {
}
