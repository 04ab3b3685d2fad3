// Stand-in for Tink's Keyset proto: parses the keys and their key data with protobuf's CodedInputStream.
package ads.runtime;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Keyset {
    private final List<Key> keys;

    private Keyset(List<Key> keys) {
        this.keys = Collections.unmodifiableList(keys);
    }

    /**
     * Unlike Tink, only keys are read; the primary key id is skipped, with no getter.
     */
    public static Keyset parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        List<Key> keys = new ArrayList<>();
        try {
            CodedInputStream in = CodedInputStream.newInstance(bytes);
            for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                if (tag == 18) {
                    keys.add(Key.parse(in.readBytes()));
                } else {
                    in.skipField(tag);
                }
            }
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage());
        }
        return new Keyset(keys);
    }

    public List<Key> getKeysList() {
        return keys;
    }

    public int getKeysCount() {
        return keys.size();
    }

    public static final class Key {
        private final KeyData keyData;

        private Key(KeyData keyData) {
            this.keyData = keyData;
        }

        public KeyData getKeyData() {
            return keyData;
        }

        /**
         * Unlike Tink's Key, only key data is kept; status, key id and prefix type are dropped.
         */
        static Key parse(ByteString bytes) throws IOException {
            CodedInputStream in = bytes.newCodedInput();
            KeyData data = new KeyData(KeyData.KeyMaterialType.UNKNOWN_KEYMATERIAL);
            for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                if (tag == 10) {
                    data = KeyData.parse(in.readBytes());
                } else {
                    in.skipField(tag);
                }
            }
            return new Key(data);
        }
    }
}
