/*
 * Stand-in for com.fusens.testgrayview.MainActivity, the holder of the native tag-unlock function
 * UnlockFWC (its library is not in this project). A plain class, not an activity: it computes no
 * answer to the tag's challenge and leaves the output as it is (zeroed), so a tag's unlock check
 * stays in force.
 */
package com.fusens.testgrayview;

public class MainActivity {

    public static void UnlockFWC(byte[] challenge, byte[] out) {
    }
}
