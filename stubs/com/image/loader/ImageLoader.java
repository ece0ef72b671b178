// Replacement for the com.image.loader image loader: it hands the work on to Picasso, whose
// with(context).load(url).into(imageView) has the same shape.
package com.image.loader;

import android.content.Context;

import com.squareup.picasso.Picasso;

public class ImageLoader {
    public static Picasso with(Context context) {
        return Picasso.with(context);
    }
}
