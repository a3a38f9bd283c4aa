// Stand-in for Stetho (not served by the registry): no debug bridge is started.
package com.facebook.stetho;

import android.content.Context;

/**
 * Empty body; the real Stetho starts its DevTools inspector here.
 */
public class Stetho {
    public static void initializeWithDefaults(Context context) {
    }
}
