// Stand-in for the Tencent X5 ValueCallback (not served by the registry).
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
