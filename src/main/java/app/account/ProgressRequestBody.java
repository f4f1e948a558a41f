package app.account;

import android.os.Handler;
import android.os.Looper;

import em.c0_2;
import em.x_2;

import java.io.File;
import java.io.FileInputStream;

import app.peek.d_2;

public class ProgressRequestBody extends c0_2 {
    private File file;
    private ProgressListener listener;
    private int requestId;

    public interface ProgressListener {
        void onProgressUpdate(int requestId, int percent);
    }

    public ProgressRequestBody(File file, ProgressListener progressListener, int requestId) {
        this.file = file;
        this.listener = progressListener;
        this.requestId = requestId;
    }

    @Override
    public x_2 contentType() {
        return x_2.parse("image/*");
    }

    @Override
    public long contentLength() {
        return this.file.length();
    }

    @Override
    public void writeTo(d_2 bufferedSink) {
        try {
            long length = this.file.length();
            byte[] buffer = new byte[2048];
            FileInputStream fileInputStream = new FileInputStream(this.file);
            try {
                Handler handler = new Handler(Looper.getMainLooper());
                long uploaded = 0;
                while (true) {
                    int read = fileInputStream.read(buffer);
                    if (read != -1) {
                        // Each notice carries the byte count before this chunk, so the first
                        // report is 0. An empty file returns -1 at once and posts none.
                        handler.post(new ProgressNotifier(uploaded, length, requestId));
                        uploaded += (long) read;
                        bufferedSink.write(buffer, 0, read);
                    } else {
                        return;
                    }
                }
            } finally {
                fileInputStream.close();
            }
        } catch (Throwable thrown) {
            // The finally block has already closed the stream. rethrow passes the failure on
            // unwrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them on writeTo.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private class ProgressNotifier implements Runnable {
        private long bytesWritten;
        private int requestId;
        private long totalBytes;

        public ProgressNotifier(long bytesWritten, long totalBytes, int requestId) {
            this.bytesWritten = bytesWritten;
            this.totalBytes = totalBytes;
            this.requestId = requestId;
        }

        @Override
        public void run() {
            // The percent is bytes*100/total in long arithmetic, then truncated. For example, 3072
            // of 10000 bytes gives 30.
            ProgressRequestBody.this.listener.onProgressUpdate(this.requestId, (int) ((this.bytesWritten * 100) / this.totalBytes));
        }
    }
}
