package ads.runtime;

import com.google.protobuf.InvalidProtocolBufferException;

import java.security.GeneralSecurityException;

/**
 * Static helpers only.
 */
public final class PublicKeysetHandles {

  /**
   * Parses a serialized keyset that must contain only public key material.
   *
   * @param serializedKeyset the serialized keyset
   * @throws GeneralSecurityException if the keyset is invalid, empty or contains secret key material
   */
  @Deprecated
  public static final KeysetHandle parsePublicKeyset(byte[] serializedKeyset)
      throws GeneralSecurityException {
    final Keyset keyset;
    try {
      keyset = Keyset.parseFrom(serializedKeyset);
      // check that there are no private keys in keyset
      for (Keyset.Key key : keyset.getKeysList()) {
        if (key.getKeyData().getKeyMaterialType().equals(KeyData.KeyMaterialType.UNKNOWN_KEYMATERIAL)
            || key.getKeyData()
            .getKeyMaterialType()
            .equals(KeyData.KeyMaterialType.SYMMETRIC)
            || key.getKeyData()
            .getKeyMaterialType()
            .equals(KeyData.KeyMaterialType.ASYMMETRIC_PRIVATE)) {
          throw new GeneralSecurityException("keyset contains secret key material");
        }
      }
      // Checked after the loop, since an empty list passes the loop unrejected.
      if (keyset.getKeysCount() <= 0) {
        throw new GeneralSecurityException("empty keyset");
      }
    } catch (InvalidProtocolBufferException e) {
      // The parse error is rethrown as GeneralSecurityException, so callers handle one exception
      // type.
      throw new GeneralSecurityException("invalid keyset");
    }
    return new KeysetHandle(keyset);
  }
}
