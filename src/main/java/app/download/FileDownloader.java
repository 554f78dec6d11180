/*
 * Streams one URL into dirPath/fileName. downloadFile builds an Observable that runs the blocking
 * OkHttp call and the copy, emitting a percent each time its whole number changes, and the
 * IO-to-main transformer hands those values to the listener. Each instance has only one live
 * download: a new downloadFile call or dispose cancels the subscription held in disposable.
 * Anything thrown inside the Observable, including a non-2xx answer or a missing body, reaches
 * onFailure.
 */
package app.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.network.RxTransformers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one file on an IO thread, reporting progress in whole percents.
 */
public class FileDownloader {

    private final DownloadListener listener;
    /**
     * Subscription of the current download; null until the first downloadFile call.
     */
    private Disposable disposable;

    public FileDownloader(DownloadListener listener) {
        this.listener = listener;
    }

    public void downloadFile(String url, String dirPath, String fileName) {
        // Cancels any earlier download of this instance, so two never write or report at once.
        dispose();
        File file = new File(dirPath, fileName);
        // Runs on the caller's thread, before any network work starts.
        listener.onStart();
        Observable<Integer> progress = Observable.create(emitter -> {
            Request request = new Request.Builder().url(url).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                ResponseBody body = response.body();
                // A non-2xx code or a missing body is thrown so that the error path reports it
                // with the HTTP code.
                if (!response.isSuccessful() || body == null) {
                    throw new IllegalStateException("下载失败(" + response.code() + ")");
                }
                file.getParentFile().mkdirs();
                // contentLength is -1 when the server sends no length; then every percent is 0, so
                // progress reports 0 once.
                long total = body.contentLength();
                long done = 0;
                // Starts at -1 so that the first chunk always emits, even at 0%.
                int last = -1;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    int read;
                    // Disposal is checked once per 8 KB chunk, so copying stops at the next chunk;
                    // bytes already written stay in the file.
                    while ((read = in.read(buffer)) != -1 && !emitter.isDisposed()) {
                        out.write(buffer, 0, read);
                        done += read;
                        // Multiplying before dividing keeps the fraction, and done is a long, so
                        // the product does not overflow. Example: with total 1,000,000, 8,192
                        // bytes give 819,200 / 1,000,000 = 0, and 20,480 bytes give 2.
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        if (percent != last) {
                            last = percent;
                            emitter.onNext(percent);
                        }
                    }
                }
            }
            emitter.onComplete();
        });
        // A null exception message falls back to a fixed text; onSuccess gets the file only after
        // onComplete.
        disposable = progress.compose(RxTransformers.<Integer>getIoToMainTransformer())
                .subscribe(listener::onProgress,
                        e -> listener.onFailure(e.getMessage() == null ? "下载失败" : e.getMessage()),
                        () -> listener.onSuccess(file));
    }

    /**
     * Can be called with no download or after one has ended; it acts only on a live subscription.
     */
    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
