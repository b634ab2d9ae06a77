/*
 * Runs a line-by-line encode loop whose output format comes from subclass hooks. encode wraps the
 * input in a PushbackInputStream and writes the prefix. For each line it then asks getLineLimit,
 * emits atoms and a line end, until a hook throws CEStreamExhausted and the suffix closes the
 * output; the byte-array and ByteBuffer entry points feed this same loop.
 */
package codec;

import com.rt.CEStreamExhausted;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.nio.ByteBuffer;

public abstract class StreamEncoder {
    abstract public int getBytesPerAtom();
    abstract public int getBytesPerLine();

    public void encodePrefix(PushbackInputStream pushbackInputStream, OutputStream outputStream) throws IOException {
    }
    public void encodeSuffix(PushbackInputStream pushbackInputStream, OutputStream outputStream) throws IOException {
    }
    public void encodeLineEnd(PushbackInputStream pushbackInputStream, OutputStream outputStream) throws IOException {
    }
    /**
     * The base atom always throws CEStreamExhausted, so a subclass must override it and throw once
     * input runs out; that exception is the loop's only normal exit.
     */
    public void encodeAtom(PushbackInputStream pushbackInputStream, OutputStream outputStream, int i) throws IOException {
        throw new CEStreamExhausted();
    }

    public int getLineLimit(PushbackInputStream pushbackInputStream, OutputStream outputStream) throws IOException {
        return getBytesPerLine();
    }

    public void encode(InputStream in, OutputStream out) throws IOException {
        int lineLimit;
        PushbackInputStream input = new PushbackInputStream(in);
        encodePrefix(input, out);
        while (true) {
            try {
                lineLimit = getLineLimit(input, out);
                int i = 0;
                // Full atoms are written while another still fits below the limit; with 3-byte
                // atoms and a 10-byte limit, atoms go at i = 0, 3 and 6, leaving i = 9.
                while (getBytesPerAtom()+i < lineLimit) {
                    encodeAtom(input, out, getBytesPerAtom());
                    // the atom size is queried again after each atom
                    getBytesPerAtom();
                    i += getBytesPerAtom();
                }
                // An exact fit gets one last full atom (limit 57: i reaches 54 and 3 + 54 = 57);
                // otherwise the remainder is the size, 10 - 9 = 1 byte in the example above.
                if (getBytesPerAtom()+i == lineLimit) {
                    encodeAtom(input, out, getBytesPerAtom());
                    getBytesPerAtom();
                } else {
                    encodeAtom(input, out, lineLimit - i);
                }
                encodeLineEnd(input, out);
            } catch (CEStreamExhausted e) {
                encodeSuffix(input, out);
                return;
            }
        }
    }

    public ByteBuffer encodeToBuffer(InputStream in) throws IOException {
        return ByteBuffer.wrap(encode(in));
    }

    public ByteBuffer encodeToBuffer(String message) throws IOException {
        return ByteBuffer.wrap(encode(message));
    }

    /**
     * Returns -1 only when input ends before any byte, the count read when it ends later, and len
     * when all bytes arrive; bytes land in into starting at offset.
     */
    public int readInto(InputStream in, byte[] into, int offset, int len) throws IOException {
        int i;
        for (i = 0; i < len; i++) {
            int read = in.read();
            if (read == -1) {
                return i == 0 ? -1 : i;
            }
            into[i + offset] = (byte) read;
        }
        return len;
    }

    public byte[] encode(String message) throws IOException {
        final byte[] bytes = new byte[message.length()];
        // This getBytes form keeps only the low eight bits of each char, so each char becomes
        // exactly one byte.
        message.getBytes(0, message.length(), bytes, 0);
        final ByteArrayInputStream in = new ByteArrayInputStream(bytes);
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        encode(in, out);
        return out.toByteArray();
    }

    public byte[] encode(InputStream in) throws IOException {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        encode(in, out);
        return out.toByteArray();
    }
}
