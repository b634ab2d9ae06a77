package com.rt;

import java.io.IOException;

/**
 * Thrown by an encoder when its input has no more bytes; codec.StreamEncoder catches it to end
 * the encoding and write the suffix.
 */
public class CEStreamExhausted extends IOException {
}
