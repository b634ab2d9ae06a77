/*
 * Makes skip keep going until byteCount bytes are passed or the stream ends, so a short return
 * means the end was reached.
 */
package image.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FullySkippingInputStream extends FilterInputStream {

  public FullySkippingInputStream(InputStream in) {
    super(in);
  }

  @Override
  public long skip(long byteCount) throws IOException {
    long totalSkipped = 0;
    while (totalSkipped < byteCount) {
      long skipped = in.skip(byteCount - totalSkipped);
      if (skipped == 0) {
        // The stream refused to skip; consume a single byte instead.
        int read = read();
        // A negative read result ends the loop early; a byteCount of 0 or less never enters the
        // loop and returns 0.
        if (read < 0) { // EOF
          break; // EOF
        }
        skipped = 1;
      }
      totalSkipped += skipped;
    }
    return totalSkipped;
  }
}
