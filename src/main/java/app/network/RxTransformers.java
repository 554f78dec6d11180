package app.network;

import x6.o0_2;

public class RxTransformers {

    /**
     * A single raw instance is shared, and the getter casts it to each element type.
     */
    public static final o0_2 ioToMainTransformer =
            upstream -> upstream.subscribeOn(z7.b_2.e())
                    .observeOn(v6.b_2.d());

    public static <T> o0_2<T, T> getIoToMainTransformer() {
        return ioToMainTransformer;
    }
}
