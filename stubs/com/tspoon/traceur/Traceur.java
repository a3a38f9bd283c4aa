// Stand-in for Traceur (not served by the registry): RxJava stack traces stay as they are.
package com.tspoon.traceur;

public class Traceur {
    public static void enableLogging() {
    }
}
