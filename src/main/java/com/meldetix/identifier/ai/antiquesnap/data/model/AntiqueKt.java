/*
 * Picks one image address for an antique or a valuation and returns null instead of throwing when
 * the lookup fails.
 */
package com.meldetix.identifier.ai.antiquesnap.data.model;

import kotlin.collections.CollectionsKt;

public final class AntiqueKt {
    /**
     * The fallback order is the first of imagesUrl, then wikiImageUrl, then imageUri. For example,
     * an empty list with a null wikiImageUrl yields imageUri. Any exception yields null.
     */
    public static final String imageUrl(Antique antique) {
        String url;
        try {
            url = CollectionsKt.firstOrNull(antique.getImagesUrl());
            if (url == null) {
                url = antique.getWikiImageUrl();
                if (url == null) {
                    url = antique.getImageUri();
                }
            }
        } catch (Exception e) {
            url = null;
        }
        return url;
    }

    /**
     * This takes only the first entry of imagesUrl, with no fallback; if the lookup throws, null
     * is returned.
     */
    public static final String imageUrl(AntiqueValuation antiqueValuation) {
        String imagesUrl = null;
        try {
            imagesUrl = CollectionsKt.firstOrNull(antiqueValuation.getImagesUrl());
        } catch (Exception e) {
        }
        return imagesUrl;
    }
}
