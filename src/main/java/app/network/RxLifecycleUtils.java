package app.network;

import androidx.lifecycle.LifecycleOwner;

import t.j_2;

public class RxLifecycleUtils {
    /**
     * Throws so this static helper holder is never instantiated.
     */
    private RxLifecycleUtils() {
        throw new IllegalStateException("Can't instance the RxLifecycleUtils");
    }

    public static j_2 bindLifecycle(LifecycleOwner lifecycleOwner) {
        return t.f_2.a(w.b_2.h(lifecycleOwner));
    }

}
