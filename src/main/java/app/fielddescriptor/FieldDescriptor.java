package app.fielddescriptor;

import java.util.Collections;
import java.util.Map;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public final class FieldDescriptor {

    /**
     * Name of the described field.
     */
    public final String name;

    /**
     * Properties attached to the described field.
     */
    public final Map<Class<?>, Object> properties;

    /**
     * Creates a {@code FieldDescriptor} with the given {@code name} and no properties.
     *
     * @param name the name of the described field
     */
    public static FieldDescriptor of(String name) {
        // An empty map keeps properties non-null, which equals and hashCode rely on.
        return new FieldDescriptor(name, Collections.<Class<?>, Object>emptyMap());
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {

            return true;
        } else if (! (o instanceof FieldDescriptor)) {

            return false;
        } else {
            FieldDescriptor other = (FieldDescriptor) o;

            return name.equals(other.name) && properties.equals(other.properties);
        }
    }

    @Override
    public final int hashCode() {

        // Uses the same two fields that equals compares, so equal descriptors always hash alike. A
        // null name throws here, as it does in equals.
        return name.hashCode() * 31 + properties.hashCode();
    }

    @Override
    public final String toString() {

        // Only the property values are printed; the class keys are left out.
        return "FieldDescriptor{name=" + name + ", properties=" + properties.values() + "}";
    }
}
