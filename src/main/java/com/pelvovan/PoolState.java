package com.pelvovan;

/**
 * Tells whether a pooled object is in its pool (recycled) or handed out. FactoryPools sets it.
 */
public final class PoolState {
    private boolean recycled;

    public void setRecycled(boolean recycled) {
        this.recycled = recycled;
    }

    public boolean isRecycled() {
        return recycled;
    }
}
