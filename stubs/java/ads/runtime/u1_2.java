// Stand-in for the ad SDK's marker annotation under its obfuscated name.
package ads.runtime;

public @interface u1_2 {
}
