package ads.runtime;

/**
 * Provides an AdSpec.
 */
public interface AdSpecProvider {
  /**
   * Returns the spec; this interface sets no caching or null rule.
   */
  public AdSpec getAdSpec();
}
