/*
 * Describes one extension field and converts its values between stored UnknownField bytes, Java
 * objects and an output. fromList decodes entries through readFrom, writeTo encodes through
 * writeSingle, and computeSize sums encoded sizes. Each path first branches on repeated (an array
 * of values or one value) and then on the type code in number, where 10 is handled as a group and
 * 11 as a message.
 */
package app.support;

import com.google.android.gms.internal.zzart;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public class ExtensionField<M extends ExtendableMessage<M>, T extends Object> {
  /**
   * Type code that picks the encoding; any value other than 10 or 11 makes reads, writes and size
   * computations throw IllegalArgumentException.
   */
  public final int number;
  /**
   * When repeated is true this must be an array class, because readFrom instantiates its component
   * type and readRepeatedList builds arrays of it.
   */
  public final Class<T> type;
  /**
   * Passed to WireFormat.getTagFieldNumber for group reads and sizes, and written unchanged before
   * each value.
   */
  public final int fieldNumber;
  public final boolean repeated;

  public ExtensionField(int number, Class<T> type, int fieldNumber,
    boolean repeated) {
    this.number = number;
    this.type = type;
    this.fieldNumber = fieldNumber;
    this.repeated = repeated;
  }

  public static <M extends ExtendableMessage<M>, T extends ProtoMessage> ExtensionField<M, T> create(
    int number, Class<T> type, long fieldNumber) {
    // The cast keeps only the low 32 bits of the long, and fields built here are always singular.
    return new ExtensionField<>(number, type, (int)fieldNumber, false);
  }

  /**
   * Decodes each entry with non-empty bytes into a new array of the component type. For example,
   * three entries where one has zero bytes give an array of length 2, and if every entry is empty
   * the result is null rather than an empty array.
   */
  private T readRepeatedList(List<UnknownField> list) {
    List<Object> values = new ArrayList<>();
    for (int i = 0; i < list.size(); i++) {
      UnknownField field = list.get(i);
      if (field.bytes.length != 0) {
        addValue(field, values);
      }
    }
    int size = values.size();
    if (size == 0) {
      return null;
    }
    T result = this.type.cast(Array.newInstance(this.type.getComponentType(), size));
    for (int i = 0; i < size; i++) {
      Array.set(result, i, values.get(i));
    }
    return result;
  }

  private T readSingularList(List<UnknownField> list) {
    if (list.isEmpty()) {
      return null;
    }
    // Only the last entry is decoded, so a later value replaces earlier ones.
    UnknownField last = list.get(list.size() - 1);
    return this.type.cast(readFrom(CodedInput.of(last.bytes)));
  }

  public void addValue(UnknownField field, List<Object> list) {
    list.add(readFrom(CodedInput.of(field.bytes)));
  }

  public final T fromList(List<UnknownField> list) {
    if (list == null) {
      return null;
    }
    return this.repeated ? readRepeatedList(list) : readSingularList(list);
  }

  /**
   * Sums only the non-null elements, which matches writeArray skipping nulls.
   */
  public int computeArraySize(Object object) {
    int size = 0;
    int length = Array.getLength(object);
    for (int i = 0; i < length; i++) {
      if (Array.get(object, i) != null) {
        size += computeSingleSize(Array.get(object, i));
      }
    }
    return size;
  }

  public int computeSingleSize(Object object) {
    int tagNumber = WireFormat.getTagFieldNumber(this.fieldNumber);
    switch (this.number) {
      case 10:
        return zzart.b(tagNumber, (ProtoMessage) object);
      case 11:
        return zzart.c(tagNumber, (ProtoMessage) object);
      default:
        int i = this.number;
        throw new IllegalArgumentException(new StringBuilder(24)
                .append("Unknown type ").append(i).toString());
    }
  }

  public int computeSize(Object object) {
    if (this.repeated) {
      return computeArraySize(object);
    }
    return computeSingleSize(object);
  }

  public Object readFrom(CodedInput input) {
    Class<?> componentType = this.repeated ? this.type.getComponentType() : this.type;
    try {
      switch (this.number) {
        case 10: {
          // Needs an accessible no-argument constructor; if construction fails, the catch blocks
          // below rethrow the failure as IllegalArgumentException.
          ProtoMessage message = (ProtoMessage) componentType.newInstance();
          input.readGroup(message, WireFormat.getTagFieldNumber(this.fieldNumber));
          return message;
        }
        case 11: {
          ProtoMessage message = (ProtoMessage) componentType.newInstance();
          input.readMessage(message);
          return message;
        }
        default:
          int i = this.number;
          throw new IllegalArgumentException(new StringBuilder(24)
                  .append("Unknown type ").append(i).toString());
      }
    } catch (InstantiationException e) {
      String className = String.valueOf(componentType);
      throw new IllegalArgumentException(new StringBuilder(33 + className.length())
              .append("Error creating instance of class ").append(className).toString(), e);
    } catch (IllegalAccessException e) {
      String className = String.valueOf(componentType);
      throw new IllegalArgumentException(new StringBuilder(33 + className.length())
              .append("Error creating instance of class ").append(className).toString(), e);
    } catch (IOException e) {
      throw new IllegalArgumentException("Error reading extension field", e);
    }
  }

  public void writeArray(Object object, zzart output) {
    int length = Array.getLength(object);

    // The loop stops once the index reaches the length, and nothing is written for null elements.
    for (int i = 0; ; i++) {
      if (i >= length) {
        return;
      }
      Object element = Array.get(object, i);
      if (element != null) {
        writeSingle(element, output);
      }
    }
  }

  public void writeTo(Object object, zzart output)
    throws IOException {
    if (this.repeated) {
      writeArray(object, output);
      return;
    }
    writeSingle(object, output);
  }

  public void writeSingle(Object object, zzart output) {
    try {
      // Runs before the switch, so for an unknown type code this call has already happened when
      // the exception is thrown.
      output.d(this.fieldNumber);
      switch (this.number) {
        case 10:
          ProtoMessage group = (ProtoMessage) object;
          int tagNumber = WireFormat.getTagFieldNumber(this.fieldNumber);
          output.a(group);
          // closes the group with an end-group tag (wire type 4)
          output.c(tagNumber, 4);
          return;
        case 11:
          output.b((ProtoMessage) object);
          return;
      }
      int i = this.number;
      throw new IllegalArgumentException(new StringBuilder(24)
              .append("Unknown type ").append(i).toString());
    } catch (IOException e) {
      // Callers of writeTo therefore receive IllegalStateException rather than IOException.
      throw new IllegalStateException(e);
    }
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }

    if (!(other instanceof ExtensionField)) {
      return false;
    }
    ExtensionField<?, ?> that = (ExtensionField<?, ?>) other;

    // Class objects can be compared by reference, because a class loader holds one Class instance
    // per class.
    return !((this.number != that.number) || (this.type != that.type) || (this.fieldNumber != that.fieldNumber) || (this.repeated != that.repeated));
  }

  @Override
  public int hashCode() {
    // Uses the same four fields as equals, so equal descriptors hash alike.
    return 31 * (31 * (31 * (1147 + this.number) + this.type.hashCode()) + this.fieldNumber) + (this.repeated ? 1 : 0);
  }
}
