package a7;

import w6.g_2;

import x6.s_2;

/**
 * The key is fixed at construction and returned unchanged by c9.
 */
public abstract class b_2<K, T> extends s_2<T> {

    public final K b;

    public b_2(@g_2 K key) {
        this.b = key;
    }

    public @g_2 K c9() {
        return b;
    }
}
