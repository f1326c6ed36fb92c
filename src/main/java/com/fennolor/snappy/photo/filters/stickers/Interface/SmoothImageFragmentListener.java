/*
 * Callbacks for an edit session's start, completion, and smooth and white intensity changes.
 */
package com.fennolor.snappy.photo.filters.stickers.Interface;

public interface SmoothImageFragmentListener {
    void OnEditCompleted();

    void onEditStarted();

    void onSmoothChanged(float intensity);
    void onWhiteChanged(float intensity);
}
