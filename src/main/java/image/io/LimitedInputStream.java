/*
 * Wraps another stream and reports a fixed length from available(), while every read, skip, mark,
 * reset and close call goes straight to the wrapped stream.
 */
package image.io;

import java.io.IOException;
import java.io.InputStream;

public class LimitedInputStream extends InputStream {

  public final InputStream wrapped;
  /**
   * Only available() reads limit, so reads are not cut off at it and may return more or fewer
   * bytes than it reports, and available() returns the same number even after reading.
   */
  public final int limit;

  public LimitedInputStream(InputStream wrapped, int to) {
    this.wrapped = wrapped;
    limit = to;
  }

  // Always reports the fixed length given at construction.
  @Override
  public int available() {
    return limit;
  }

  @Override
  public void close() throws IOException {
    wrapped.close();
  }

  @Override
  public void mark(int readlimit) {
    wrapped.mark(readlimit);
  }

  @Override
  public boolean markSupported() {
    return wrapped.markSupported();
  }

  @Override
  public int read() throws IOException {
    return wrapped.read();
  }

  @Override
  public void reset() throws IOException {
    wrapped.reset();
  }

  @Override
  public long skip(long byteCount) throws IOException {
    return wrapped.skip(byteCount);
  }

  @Override
  public int read(byte[] buf) throws IOException {
    return wrapped.read(buf);
  }

  @Override
  public int read(byte[] buf, int off, int len) throws IOException {
    return wrapped.read(buf, off, len);
  }
}
