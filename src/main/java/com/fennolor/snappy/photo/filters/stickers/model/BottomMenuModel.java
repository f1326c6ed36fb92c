package com.fennolor.snappy.photo.filters.stickers.model;

/**
 * One bottom menu item: the id that the screen's switch reads, and the label shown.
 */
public class BottomMenuModel {
    /**
     * MenuLoad sets this to the list position plus one, so ids start at 1.
     */
    private final int itemId;
    private final String label;

    public BottomMenuModel(int itemId, String label) {
        this.itemId = itemId;
        this.label = label;
    }

    public int getItemId() {
        return itemId;
    }

    public String getLabel() {
        return label;
    }
}
