/*
 * FileDownloader calls onStart first, then onProgress, and ends with at most one of onSuccess or
 * onFailure.
 */
package app.download;

import java.io.File;

/**
 * A download's progress, delivered on the main thread.
 */
public interface DownloadListener {

    void onStart();

    void onProgress(int percent);

    void onSuccess(File file);

    void onFailure(String message);
}
