package com.fennolor.snappy.photo.filters.stickers.activity;

/**
 * The save screen; only its rate state is used so far (CalledClass sets it).
 */
public class SaveActivity extends BaseActivity {
    /**
     * Written by CalledClass. The tests expect -1 after feedback is refused.
     */
    public static int rate_type;
}
