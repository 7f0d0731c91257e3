package com.pelrorel.reclyer;

/**
 * RecyclerView Stub
 */
public final class ReclyerStub {
}
