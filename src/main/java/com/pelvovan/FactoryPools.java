/*
 * Wraps support-library object pools so that acquire falls back to a Factory whenever the
 * underlying pool is empty, instead of returning null. Release runs a Resetter on the object
 * before handing it back to the underlying pool. List pools clear their lists on release, while
 * the Poolable pools share one resetter that does nothing. For objects implementing Poolable, the
 * PoolState recycled flag is set to false on acquire and true on release.
 */
package com.pelvovan;

import android.support.v4.util.Pools;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FactoryPools {
    /**
     * A single shared instance serves every element type through noOpResetter, because reset
     * ignores its argument.
     */
    private static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(Object object) {
        }
    };

    public static <T> Pools.Pool<List<T>> createListPool() {
        // The default capacity is 20 cached lists.
        return createListPool(20);
    }


    public static <T> Pools.Pool<List<T>> createListPool(int size) {
        // The synchronized pool lets several threads acquire and release. The size caps how many
        // released lists are kept, not how many the factory can create.
        Pools.Pool<List<T>> pool = new Pools.SynchronizedPool<>(size);
        Factory<List<T>> factory = new Factory<List<T>>() {
            @Override
            public List<T> create() {
                return new ArrayList<T>();
            }
        };
        Resetter<List<T>> resetter = new Resetter<List<T>>() {
            @Override
            public void reset(List<T> object) {
                // Clearing on release means a reused list starts empty and holds no elements from
                // its previous user.
                object.clear();
            }
        };
        return wrap(pool, factory, resetter);
    }

    public static <T extends Poolable> Pools.Pool<T> createSimplePool(int size, Factory<T> factory) {

        // SimplePool has no locking, so this variant is for single-thread use;
        // createSynchronizedPool is the thread-safe counterpart.
        return wrap(new Pools.SimplePool<T>(size), factory);
    }


    private static <T extends Poolable> Pools.Pool<T> wrap(Pools.Pool<T> pool, Factory<T> factory) {
        return wrap(pool, factory, FactoryPools.<T>noOpResetter());
    }

    private static <T> Pools.Pool<T> wrap(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
        return new FactoryPool<>(pool, factory, resetter);
    }

    public static <T extends Poolable> Pools.Pool<T> createSynchronizedPool(int size, Factory<T> factory) {

        return wrap(new Pools.SynchronizedPool<T>(size), factory);
    }

    @SuppressWarnings("unchecked")
    private static <T> Resetter<T> noOpResetter() {
        // The unchecked cast holds for any T because the shared resetter never touches the object.
        return (Resetter<T>) NO_OP_RESETTER;
    }

    public interface Poolable
    {

        PoolState getPoolState();
    }


    public interface Resetter<T> {

        void reset(T object);
    }

    public interface Factory<T> {

        T create();
    }


    private static final class FactoryPool<T> implements Pools.Pool<T> {
        private final Factory<T> factory;
        private final Resetter<T> resetter;
        private final Pools.Pool<T> pool;

        FactoryPool(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        @SuppressWarnings("unchecked")
        public T acquire() {
            // The underlying pool returns null when it has nothing cached, which triggers creation
            // below.
            Object result = pool.acquire();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // The instanceof check is needed because list pools hold plain ArrayLists that carry
            // no PoolState.
            if (result instanceof Poolable) {
                ((Poolable) result).getPoolState().setRecycled(false);
            }
            return (T) result;
        }

        @Override
        public boolean release(T object) {
            if (object instanceof Poolable) {
                ((Poolable) object).getPoolState().setRecycled(true);
            }
            // The reset and the recycled flag are applied before pool.release. If the pool is
            // already full, release returns false and the object is simply not kept.
            resetter.reset(object);
            return pool.release(object);
        }
    }
}
