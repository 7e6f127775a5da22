/*
 * Banner page holder that creates one centre-cropped ImageView and later sets it to the drawable
 * resource id given for the page.
 */
package com.eltero.myUtils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;

/** A banner page: the image of the drawable id. */
public class ImageViewHolder implements Holder<Integer> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, Integer data) {
        // This relies on createView having run first, because imageView is only assigned there.
        imageView.setImageResource(data);
    }
}
