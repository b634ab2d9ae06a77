/*
 * Static queue that holds up to 16 strings and is created lazily on the first call to
 * getSpeekStrings.
 */
package com.torroren.business.bean;

import java.util.concurrent.ArrayBlockingQueue;

public class SpeekString {

    public static ArrayBlockingQueue<String> speekStrings;

    public static ArrayBlockingQueue<String> getSpeekStrings() {
        if (speekStrings == null) {
            // The capacity is fixed at 16: put blocks and offer returns false once 16 strings are
            // waiting.
            speekStrings = new ArrayBlockingQueue<>(16);
        }
        return speekStrings;
    }

}
