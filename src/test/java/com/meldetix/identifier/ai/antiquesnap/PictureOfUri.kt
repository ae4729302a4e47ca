/*
 * Replaces MediaStore.Images.Media.getBitmap in tests that list this shadow in @Config, so a
 * picked or cropped picture decodes from the bytes the ContentResolver opens for its URI.
 */
package com.meldetix.identifier.ai.antiquesnap

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Reads the picture as the framework does; Robolectric's own answers a blank 100x100 bitmap whatever the URI. */
@Implements(MediaStore.Images.Media::class)
class PictureOfUri {
    companion object {
        @JvmStatic @Implementation
        fun getBitmap(resolver: ContentResolver, uri: Uri): Bitmap = resolver.openInputStream(uri)!!.use(BitmapFactory::decodeStream)
    }
}
