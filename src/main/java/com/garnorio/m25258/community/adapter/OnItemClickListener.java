/*
 * Callback receiving the adapter position of a tapped item.
 */
package com.garnorio.m25258.community.adapter;

public interface OnItemClickListener {
    public void onItemClick(int position);
}
