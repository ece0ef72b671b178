/*
 * Checks the pools that FactoryPools builds on the support library's Pools.Pool. A list pool must
 * hand back the same list emptied. A simple pool must call its factory only when it has nothing
 * stored and must flip each item's PoolState on release and acquire. A synchronized pool of size
 * one must refuse a second release.
 */
package com.pelvovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.util.Pools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FactoryPoolsTest {
    /**
     * Exposes its PoolState so the tests can read what the pool set on it.
     */
    static class Item implements FactoryPools.Poolable {
        final PoolState state = new PoolState();

        @Override
        public PoolState getPoolState() {
            return state;
        }
    }

    /**
     * Counts create() calls, so a test can tell a reused item from a new one.
     */
    static class CountingFactory implements FactoryPools.Factory<Item> {
        int created;

        @Override
        public Item create() {
            created++;
            return new Item();
        }
    }

    @Test
    public void releasedListComesBackEmpty() {
        Pools.Pool<List<String>> pool = FactoryPools.createListPool();
        List<String> list = pool.acquire();
        list.add("used");
        pool.release(list);
        List<String> again = pool.acquire();
        assertSame(list, again);
        assertTrue(again.isEmpty());
    }

    @Test
    public void simplePoolBuildsWhenEmptyAndMarksWhatItHandsOut() {
        CountingFactory factory = new CountingFactory();
        Pools.Pool<Item> pool = FactoryPools.createSimplePool(2, factory);
        Item item = pool.acquire();
        assertEquals(1, factory.created);
        assertFalse(item.state.isRecycled());

        // release returns true when the item was stored, and the next acquire must then return
        // that same object without a second create().
        assertTrue(pool.release(item));
        assertTrue(item.state.isRecycled());
        assertSame(item, pool.acquire());
        assertFalse(item.state.isRecycled());
        assertEquals(1, factory.created);
    }

    @Test
    public void releaseIntoAFullPoolIsRefused() {
        CountingFactory factory = new CountingFactory();
        Pools.Pool<Item> pool = FactoryPools.createSynchronizedPool(1, factory);
        assertTrue(pool.release(factory.create()));
        // The first release filled the only slot, so this one must return false.
        assertFalse(pool.release(factory.create()));
    }
}
