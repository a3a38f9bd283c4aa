/*
 * Downloads a URL into a file on OkHttp's callback thread, asking the server to start at a given
 * byte and reporting progress through ProgressListener. The listener receives onPreExecute once
 * with the body length, update after each chunk and once more with done true, or errUPdate on any
 * failure.
 */
package net.alvinor.base.clean.data.cache;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import net.alvinor.base.FYTApplication;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 带进度的文件下载（可从指定字节续传），进度回调在下载线程
 */
public class ProgressDownloader {
    private final String url;
    private final File destination;
    private final ProgressListener listener;

    public ProgressDownloader(String url, File destination, ProgressListener listener) {
        this.url = url;
        this.destination = destination;
        this.listener = listener;
    }

    public void download(final long startsPoint) {
        // startsPoint 1000 sends bytes=1000-, meaning everything from byte 1000; 0 asks for the
        // whole file. Header names are case-insensitive in HTTP.
        Request request = new Request.Builder().url(url).header("RANGE", "bytes=" + startsPoint + "-").build();
        FYTApplication.getInstance().getHttpControl().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures before any response reach the listener only through errUPdate.
                listener.errUPdate();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    listener.errUPdate();
                    return;
                }
                // contentLength is the length of this response body, so on a resumed download it
                // is the remaining part, and OkHttp reports -1 when the server gives no length.
                listener.onPreExecute(body.contentLength());
                destination.getParentFile().mkdirs();
                try (InputStream in = body.byteStream(); RandomAccessFile out = new RandomAccessFile(destination, "rw")) {
                    // A 206 reply holds only the requested range, so writing resumes at
                    // startsPoint; any other success code carries the whole file, which is written
                    // from the start.
                    out.seek(response.code() == 206 ? startsPoint : 0);
                    byte[] buffer = new byte[8192];
                    long read = 0;
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        read += len;
                        // bytesRead counts only this response's bytes; on a resume the file holds
                        // startsPoint plus bytesRead.
                        listener.update(read, false);
                    }
                    listener.update(read, true);
                } catch (IOException e) {
                    // Bytes already written stay in the file, so a later call can resume from the
                    // current file length.
                    listener.errUPdate();
                }
            }
        });
    }

    public interface ProgressListener {
        void onPreExecute(long contentLength);

        void update(long bytesRead, boolean done);

        void errUPdate();
    }
}
