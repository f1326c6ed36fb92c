/*
 * Callback that receives the tapped item view and its list position.
 */
package com.fennolor.snappy.photo.filters.stickers.Interface;

import android.view.View;

public interface bottomMenuItemClickListener {
    public void onItemClick(View v, int pos);
}
