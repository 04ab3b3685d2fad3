// Stand-in for the ad SDK's content flags.
package ads.runtime;

public final class AdFlags {
    public static final Flag<String> contentTagIdName = new Flag<>("content_tag_id_name", "");
}
