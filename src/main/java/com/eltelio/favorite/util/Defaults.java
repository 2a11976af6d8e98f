package com.eltelio.favorite.util;

import com.eltelio.favorite.R;

public class Defaults {
    /**
     * The avatars to choose from; AppPreferences stores an index into this array.
     */
    public static final int[] AVATAR_RES = {
            R.drawable.avatar_0, R.drawable.avatar_1, R.drawable.avatar_2,
            R.drawable.avatar_3, R.drawable.avatar_4, R.drawable.avatar_5
    };
}
