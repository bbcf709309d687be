/*
 * Provides static helpers for loading Glide images with rounded corners, converting dp to pixels,
 * and reading the Android id. The static block runs once, when the class is first used. This is
 * before any image loads through these helpers, so Glide's tag slot is set in time for them.
 */
package com.norsalia.users.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ViewTarget;
import com.norsalia.users.R;

/**图片加载、尺寸换算和设备id*/
public class Tools {
    static {
        // Glide keeps its request under its own tag id, so the lists can still tag an image view with its url.
        ViewTarget.setTagId(R.id.glide_tag);
    }

    public static void loadImgWithRoundCorners(Context context, String url, ImageView imageView, int radius) {
        Glide.with(context).load(url).asBitmap().into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                // The radius is in pixels, so callers convert from dp first, as loadRoundImg does.
                drawable.setCornerRadius(radius);
                view.setImageDrawable(drawable);
            }
        });
    }

    /**圆角图片，圆角5dp*/
    public static void loadRoundImg(Context context, String url, ImageView imageView) {
        // The radius is five density-independent pixels, for example 14 pixels on a screen with
        // density 2.75.
        loadImgWithRoundCorners(context, url, imageView, dp2px(context, 5));
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. For 5dp at density 2.75:
        // 13.75 + 0.5 = 14.25, which gives 14.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**设备id：ANDROID_ID（读取IMEI需要普通应用没有的权限）*/
    public static String getDeviceId(Context context) {
        // ANDROID_ID can change after a factory reset, so it identifies the device's current
        // setup, not the hardware.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
