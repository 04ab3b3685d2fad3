// Stand-in for the ad SDK's protobuf-nano extendable message: unknown fields are skipped.
package ads.runtime;

public abstract class ExtendableMessage<M extends ExtendableMessage<M>> extends ProtoMessage {
    public Object unknownFieldData;

    /** Skips a field this message does not know; false at the end of a group. */
    public boolean readUnknownField(ProtoReader reader, int tag) {
        return reader.skipField(tag);
    }
}
