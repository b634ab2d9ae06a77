/*
 * Turns bytes into text one line at a time, leaving the output of each atom to subclasses. Each
 * encode loop reads up to getBytesPerLine bytes into a buffer and writes a line prefix. It splits
 * the chunk into atoms, the last one possibly shorter, and breaks lines through the PrintStream
 * that setOutput stores in the public out field, which every encode call replaces. encode and
 * encodeStream2 differ only in whether the last line ends with a newline.
 */
package codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public abstract class TextEncoder {
    abstract public int getBytesPerAtom();
    abstract public int getBytesPerLine();

    public void encodeLineSuffix(OutputStream outputStream) throws IOException {
    }

    public void encodeLinePrefix(OutputStream outputStream, int i) throws IOException {
    }

    abstract public void encodeAtom(OutputStream outputStream, byte[] data, int offset, int length) throws IOException;

    public PrintStream out;

    public void setOutput(OutputStream outputStream) throws IOException {
        out = new PrintStream(outputStream);
    }

    /**
     * Fills the whole buffer unless input ends first and returns the bytes read, so 0 means end of
     * input and anything under buffer.length marks the last chunk.
     */
    public int readInto(InputStream in, byte[] buffer) throws IOException {
        int len = buffer.length;
        int x = 0;
        while (x < len) {
            int read = in.read();
            if (read == -1) {
                return x;
            }
            buffer[x] = (byte) read;
            x++;
        }
        return len;
    }

    /**
     * Hands back the backing array itself only when it spans the whole buffer from position 0 to
     * capacity; otherwise the remaining bytes are copied. Either way the buffer ends fully
     * consumed.
     */
    private byte[] bufferToBytes(ByteBuffer message) {
        byte[] bytes = null;
        if (message.hasArray()) {
            byte[] tmp = message.array();
            if (tmp.length == message.capacity() && tmp.length == message.remaining()) {
                bytes = tmp;
                ((Buffer) message).position(message.limit());
            }
        }
        if (bytes == null) {
            bytes = new byte[message.remaining()];
            message.get(bytes);
        }
        return bytes;
    }

    public void encode(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[getBytesPerLine()];
        setOutput(out);
        while (true) {
            int chars = readInto(in, buffer);
            if (chars == 0) {
                break;
            }
            encodeLinePrefix(out, chars);
            // With 57-byte lines and 3-byte atoms, a 59-byte input leaves a 2-byte second chunk; 3
            // + 0 <= 2 fails, so a 2-byte atom is encoded.
            for (int i = 0; i < chars; i += getBytesPerAtom()) {
                if (getBytesPerAtom()+i <= chars) {
                    encodeAtom(out, buffer, i, getBytesPerAtom());
                } else {
                    encodeAtom(out, buffer, i, chars - i);
                }
            }
            // A short chunk is the last and ends without a newline; an input exactly one line long
            // still gets a newline before the empty read stops the loop.
            if (chars < getBytesPerLine()) {
                break;
            }
            writeNewline(out);
        }
        encodeLineSuffix(out);
    }

    /**
     * Writes the line break through the stored PrintStream, not through the out parameter.
     */
    public void writeNewline(OutputStream out) throws IOException {
        this.out.println();
    }

    public void encode2(ByteBuffer message, OutputStream out) throws IOException {
        encodeStream2(bufferToBytes(message), out);
    }

    public String encodeToString2(ByteBuffer message) {
        return encodeToString2(bufferToBytes(message));
    }

    public String encodeToString2(byte[] bytes) {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final ByteArrayInputStream in = new ByteArrayInputStream(bytes);
        try {
            encodeStream2(in, out);
        } catch (Exception e) {
            throw new Error("CharacterEncoder.encodeBuffer internal error");
        }
        // Converts with the platform default charset, unlike encodeToString.
        return out.toString();
    }

    public void encodeStream2(byte[] bytes, OutputStream out) throws IOException {
        final ByteArrayInputStream in = new ByteArrayInputStream(bytes);
        encodeStream2(in, out);
    }

    public void encodeStream2(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[getBytesPerLine()];
        setOutput(out);
        while (true) {
            int bytes = readInto(in, buffer);
            if (bytes == 0) {
                break;
            }
            encodeLinePrefix(out, bytes);
            for (int i = 0; i < bytes; i += getBytesPerAtom()) {
                if (getBytesPerAtom()+i <= bytes) {
                    encodeAtom(out, buffer, i, getBytesPerAtom());
                } else {
                    encodeAtom(out, buffer, i, bytes - i);
                }
            }
            // The newline comes before the short-chunk check, so every line, the last included, is
            // terminated.
            writeNewline(out);
            if (bytes < getBytesPerLine()) {
                break;
            }
        }
        encodeLineSuffix(out);
    }

    public void encode(ByteBuffer message, OutputStream out) throws IOException {
        encodeStream(bufferToBytes(message), out);
    }

    public String encodeToString(ByteBuffer message) {
        return encodeToString(bufferToBytes(message));
    }

    public String encodeToString(byte[] bytes) {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final ByteArrayInputStream in = new ByteArrayInputStream(bytes);
        try {
            encode(in, out);
            // Decoding as ISO-8859-1 turns each output byte into exactly one char.
            return out.toString("8859_1");
        } catch (Exception e) {
            throw new Error("CharacterEncoder.encode internal error");
        }
    }

    public void encodeStream(byte[] bytes, OutputStream out) throws IOException {
        final ByteArrayInputStream in = new ByteArrayInputStream(bytes);
        encode(in, out);
    }
}
