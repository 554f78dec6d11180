/*
 * Moves an Observable's subscription onto the IO scheduler and delivers its emissions on the
 * Android main thread.
 */
package app.network;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class RxTransformers {

    public static final ObservableTransformer ioToMainTransformer =
            upstream -> upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

    /**
     * Hands back the single shared raw instance, typed for the caller; this is sound because the
     * transformer never changes item types.
     */
    public static <T> ObservableTransformer<T, T> getIoToMainTransformer() {
        return ioToMainTransformer;
    }
}
