/*
 * Protocol-buffer message with three optional integer fields numbered 1 to 3, where null means the
 * field is absent. Tags it does not know go to ExtendableMessage, and the superclass's writeTo and
 * computeSize run alongside these fields.
 */
package ads.runtime;

public final class IntFieldsMessage extends ExtendableMessage<IntFieldsMessage> {
    public Integer firstValue = null;
    public Integer secondValue = null;
    public Integer thirdValue = null;

    public IntFieldsMessage() {
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoReader reader) {
        while (true) {
            int tag = reader.readTag();
            if (tag == 0) {
                return this;
            }
            // A tag is field number * 8 + wire type, so 8, 16 and 24 are fields 1, 2 and 3 with
            // varint type 0. Tag 0 ends the loop.
            if (tag == 8) {
                this.firstValue = Integer.valueOf(reader.readInt());
            } else if (tag == 16) {
                this.secondValue = Integer.valueOf(reader.readInt());
            } else if (tag == 24) {
                this.thirdValue = Integer.valueOf(reader.readInt());
            } else if (!super.readUnknownField(reader, tag)) {
                return this;
            }
        }
    }

    @Override
    public final void writeTo(ProtoWriter writer) throws ProtoWriteException {
        // Only non-null fields are written, in field-number order, before the superclass's data.
        Integer num = this.firstValue;
        if (num != null) {
            writer.writeInt(1, num.intValue());
        }
        Integer num2 = this.secondValue;
        if (num2 != null) {
            writer.writeInt(2, num2.intValue());
        }
        Integer num3 = this.thirdValue;
        if (num3 != null) {
            writer.writeInt(3, num3.intValue());
        }
        super.writeTo(writer);
    }

    @Override
    public final int computeSize() {
        int size = super.computeSize();
        Integer num = this.firstValue;
        if (num != null) {
            // Each present field adds its encoded size to the running total, starting from the
            // superclass's size.
            size = ProtoSizes.addFieldSize(num, 1, size);
        }
        Integer num2 = this.secondValue;
        if (num2 != null) {
            size = ProtoSizes.addFieldSize(num2, 2, size);
        }
        Integer num3 = this.thirdValue;
        return num3 != null ? ProtoSizes.addFieldSize(num3, 3, size) : size;
    }
}
