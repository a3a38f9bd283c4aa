/*
 * Keeps only the application context so an Activity is not held, and drops it on destroy.
 */
package net.alvinor.base.clean.domain;

import android.content.Context;

/**
 * 作业拍照扫描会话，随 HomeworkStudentManager 创建，destroy 后释放
 */
public class Scanner {
    private Context context;

    public Scanner(Context context) {
        this.context = context.getApplicationContext();
    }

    public void destroy() {
        // After destroy the context is null, so the object must not be used again.
        context = null;
    }
}
