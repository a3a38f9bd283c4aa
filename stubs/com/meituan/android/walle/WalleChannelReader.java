// Stand-in for Walle's channel reader (not served by the registry): the package carries no channel block, so there is no channel.
package com.meituan.android.walle;

import android.content.Context;

public class WalleChannelReader {
    public static String getChannel(Context context) {
        // Always null; real Walle reads the channel from the package's signing block.
        return null;
    }
}
