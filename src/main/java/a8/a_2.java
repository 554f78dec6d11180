package a8;

import g7.n_2;

import java.util.concurrent.atomic.AtomicReference;

import s7.k_2;

import x6.p0_2;

import y6.f_2;

/**
 * 一个只发射最后数据和终结通知的Subject
 */
public final class a_2<T> extends i_2<T> {
    public static final a_3[] a = new a_3[0];
    /**
     * Both arrays are empty. a means "no observers yet" and b means "terminated". States are
     * compared by identity, so they must stay distinct instances.
     */
    public static final a_3[] b = new a_3[0];
    public final AtomicReference<a_3<T>[]> c =
            new AtomicReference<a_3<T>[]>(a);

    /**
     * e and d are written before c is swapped to b, so a reader that sees b also sees them.
     */
    public T e;
    public Throwable d;

    @w6.d_2
    @w6.f_2
    public static <T> a_2<T> g() {
        return new a_2<T>();
    }

    @w6.d_2
    @Override
    public Throwable a() {
        if (c.get() == b) {
            return d;
        }
        return null;
    }

    @w6.d_2
    @Override
    public boolean c() {
        return c.get().length != 0;
    }

    @w6.d_2
    @Override
    public boolean b() {
        return c.get() == b && d == null;
    }

    @w6.d_2
    @Override
    public boolean d() {
        return c.get() == b && d != null;
    }

    @w6.d_2
    @w6.g_2
    public T h() {
        if (c.get() == b) {
            return e;
        }
        return null;
    }

    @w6.d_2
    public boolean i() {
        return c.get() == b && e != null;
    }

    /**
     * Copy-on-write add retried until the CAS wins. It returns false once terminated, so the
     * caller replays the final state.
     */
    public boolean f(a_3<T> inner) {
        for (;;) {
            a_3<T>[] current = c.get();
            if (current == b) {
                return false;
            }
            int n = current.length;

            @SuppressWarnings("unchecked")
            a_3<T>[] next = new a_3[n + 1];
            System.arraycopy(current, 0, next, 0, n);
            next[n] = inner;

            if (c.compareAndSet(current, next)) {
                return true;
            }
        }
    }

    /**
     * Removes only the first match and does nothing if the observer is absent. Removing the last
     * observer reverts to the shared array a, not b.
     */
    public void j(a_3<T> inner) {
        for (;;) {
            a_3<T>[] current = c.get();
            int n = current.length;
            if (n == 0) {
                return;
            }

            int j = -1;

            for (int i = 0; i < n; i++) {
                if (current[i] == inner) {
                    j = i;
                    break;
                }
            }

            if (j < 0) {
                return;
            }
            a_3<T>[] next;
            if (n == 1) {
                next = a;
            } else {
                next = new a_3[n - 1];
                System.arraycopy(current, 0, next, 0, j);
                System.arraycopy(current, j + 1, next, j, n - j - 1);
            }
            if (c.compareAndSet(current, next)) {
                return;
            }
        }
    }

    @Override
    public void subscribeActual(p0_2<? super T> observer) {
        a_3<T> inner = new a_3<T>(observer, this);
        observer.onSubscribe(inner);
        // The observer may have disposed between onSubscribe and the add, so it is removed again
        // to avoid a stale entry.
        if (f(inner)) {
            if (inner.isDisposed()) {
                j(inner);
            }
        } else {
            Throwable ex = d;
            if (ex != null) {
                observer.onError(ex);
            } else {
                T v = e;
                if (v != null) {
                    inner.complete(v);
                } else {
                    inner.onComplete();
                }
            }
        }
    }

    public static final class a_3<T> extends n_2<T> {
        private static final long serialVersionUID = 5629876084736248016L;
        public final a_2<T> parent;

        public a_3(p0_2<? super T> actual, a_2<T> parent) {
            super(actual);
            this.parent = parent;
        }

        @Override
        public void dispose() {
            // Removal from the parent runs only when tryDispose returns true.
            if (super.tryDispose()) {
                parent.j(this);
            }
        }

        public void onComplete() {
            if (!isDisposed()) {
                downstream.onComplete();
            }
        }

        public void onError(Throwable t) {
            if (isDisposed()) {
                // Errors arriving after disposal go to x7.a_2.a0 instead of downstream.
                x7.a_2.a0(t);
            } else {
                downstream.onError(t);
            }
        }
    }

    @Override
    public void onSubscribe(f_2 d) {
        if (c.get() == b) {
            d.dispose();
        }
    }

    @Override
    public void onNext(T t) {
        k_2.d(t, "onNext called with a null value.");
        if (c.get() == b) {
            return;
        }
        // Only the latest value is kept; nothing is emitted until onComplete.
        e = t;
    }

    @Override
    public void onError(Throwable t) {
        k_2.d(t, "onError called with a null Throwable.");
        if (c.get() == b) {
            x7.a_2.a0(t);
            return;
        }
        // The value is cleared so h() returns null after an error.
        e = null;
        d = t;

        for (a_3<T> inner : c.getAndSet(b)) {
            inner.onError(t);
        }
    }


    @Override
    public void onComplete() {
        if (c.get() == b) {
            return;
        }

        T v = e;
        a_3<T>[] current = c.getAndSet(b);
        if (v == null) {
            for (a_3<T> inner : current) {
                inner.onComplete();
            }
        } else {
            for (a_3<T> inner : current) {
                inner.complete(v);
            }
        }
    }
}
