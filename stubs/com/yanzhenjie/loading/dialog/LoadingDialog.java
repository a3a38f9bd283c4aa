// Stand-in for yanzhenjie Loading 1.0.2 (not served by the registry): the wait dialog the album library shows
// while it reads the media store.
package com.yanzhenjie.loading.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        setCancelable(false);
    }
}
