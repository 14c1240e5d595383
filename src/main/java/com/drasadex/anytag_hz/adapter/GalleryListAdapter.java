package com.drasadex.anytag_hz.adapter;

/**
 * An older list adapter for the gallery. GalleryActivity declares a field of this type and never
 * uses it; the grid is RecycleViewAdapter.
 */
public class GalleryListAdapter {
}
