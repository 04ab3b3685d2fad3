// Stand-in for the ad SDK's protobuf-nano message base.
package ads.runtime;

public abstract class ProtoMessage {
    public int cachedSize = -1;

    public abstract ProtoMessage mergeFrom(ProtoReader reader);

    public void writeTo(ProtoWriter writer) throws ProtoWriteException {
    }

    public int computeSize() {
        return 0;
    }
}
