package com.fennolor.snappy.photo.filters.stickers.model;

import android.content.Context;

import com.fennolor.snappy.photo.filters.stickers.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the bottom menus from resources.
 */
public class MenuLoad {
    private Context context;

    public MenuLoad(Context context) {
        this.context = context;
    }

    /**
     * The crop ratios, with ids 1 (free) to 12 in the order of the crop_ratios labels.
     */
    public List<BottomMenuModel> getBottomMenuCropList() {
        List<BottomMenuModel> list = new ArrayList<BottomMenuModel>();
        String[] labels = context.getResources().getStringArray(R.array.crop_ratios);
        // Ids follow array order, so the label at index 0 gets id 1. Reordering crop_ratios
        // changes which ratio each id selects.
        for (int i = 0; i < labels.length; i++) {
            list.add(new BottomMenuModel(i + 1, labels[i]));
        }
        return list;
    }
}
