package com.fennolor.snappy.photo.filters.stickers.customlibs.rateme;

/**
 * The base of the app's rating listeners.
 */
public abstract class DefaultOnRatingListener implements OnRatingListener {
}
