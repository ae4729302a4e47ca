/*
 * Lists the six supported languages; each pairs a display title, a two-letter language code and a
 * flag drawable resource id, read through plain getters.
 */
package com.meldetix.identifier.ai.antiquesnap.data.model;

import com.meldetix.identifier.ai.antiquesnap.R;

public enum LanguageConstant {
    EN("English", "en", R.drawable.ic_flag_en),
    HI("Hindi", "hi", R.drawable.ic_flag_hindi),
    ES("Spanish", "es", R.drawable.ic_flag_spain),
    FR("French", "fr", R.drawable.ic_flag_france),
    PT("Portuguese", "pt", R.drawable.ic_flag_portugal),
    KO("Korean", "ko", R.drawable.ic_flag_korea);
    
    private final String code;
    private final int image;
    private final String title;

    /**
     * The arguments arrive in the order title, code, image, which differs from the field order;
     * the entries above follow the argument order.
     */
    LanguageConstant(String title, String code, int image) {
        this.title = title;
        this.code = code;
        this.image = image;
    }

    public final String getCode() {
        return this.code;
    }

    public final int getImage() {
        return this.image;
    }

    public final String getTitle() {
        return this.title;
    }
}
