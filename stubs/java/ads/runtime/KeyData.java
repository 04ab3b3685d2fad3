// Stand-in for Tink's KeyData proto: only its key material type is read.
package ads.runtime;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;

import java.io.IOException;

/**
 * Unlike Tink's KeyData, only the key material type is parsed; type URL and value are skipped,
 * with no getters.
 */
public final class KeyData {
    private final KeyMaterialType keyMaterialType;

    KeyData(KeyMaterialType keyMaterialType) {
        this.keyMaterialType = keyMaterialType;
    }

    public KeyMaterialType getKeyMaterialType() {
        return keyMaterialType;
    }

    static KeyData parse(ByteString bytes) throws IOException {
        CodedInputStream in = bytes.newCodedInput();
        KeyMaterialType type = KeyMaterialType.UNKNOWN_KEYMATERIAL;
        for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
            if (tag == 24) {
                type = KeyMaterialType.forNumber(in.readEnum());
            } else {
                in.skipField(tag);
            }
        }
        return new KeyData(type);
    }

    public enum KeyMaterialType {
        UNKNOWN_KEYMATERIAL, SYMMETRIC, ASYMMETRIC_PRIVATE, ASYMMETRIC_PUBLIC, REMOTE, UNRECOGNIZED;

        static KeyMaterialType forNumber(int number) {
            return number >= 0 && number < UNRECOGNIZED.ordinal() ? values()[number] : UNRECOGNIZED;
        }
    }
}
