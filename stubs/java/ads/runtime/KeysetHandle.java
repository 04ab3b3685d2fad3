// Stand-in for Tink's KeysetHandle: holds a parsed keyset.
package ads.runtime;

public final class KeysetHandle {
    public final Keyset keyset;

    public KeysetHandle(Keyset keyset) {
        this.keyset = keyset;
    }
}
