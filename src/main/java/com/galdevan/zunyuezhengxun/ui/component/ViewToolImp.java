/*
 * Implements ViewTool for one Context. Toasts and visibility are direct framework calls, the
 * progress dialog is created on first use and reused, and every image method runs through Glide,
 * including the Picasso-named ones. Overloads without placeholders, or with one shared drawable,
 * forward to the fuller forms.
 */
package com.galdevan.zunyuezhengxun.ui.component;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.galdevan.zunyuezhengxun.util.BitmapUtil;

import java.io.File;

/**
 * Toasts, visibility, a progress dialog and Glide image loading for one context.
 */
public class ViewToolImp implements ViewTool {
    /**
     * Used for toasts, the dialog and every Glide request.
     */
    private Context context;
    /**
     * Null until the first showProgress; after that it is reused.
     */
    private ProgressDialog progressDialog;

    public ViewToolImp(Context context) {
        this.context = context;
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void gone(View view) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void invisible(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void visible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress(String msg) {
        // Defaults: cancelable with back, not by touching outside, and no cancel listener.
        showProgress(msg, true, false, null);
    }

    @Override
    public void showProgress(String msg, boolean cancelable, boolean cancelOnTouchOutside, DialogInterface.OnCancelListener listener) {
        // Each call resets message, cancel flags and listener on the shared dialog, so a null
        // listener clears one set earlier.
        if (progressDialog == null) progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(cancelable);
        progressDialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        progressDialog.setOnCancelListener(listener);
        progressDialog.show();
    }

    @Override
    public void dismissProgress() {
        // Does nothing when no dialog exists or it is already hidden; the dialog object is kept
        // for reuse.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    @Override
    public void loadImage(ImageView view, String url) {
        // Glide.with(context) ties the request to the context's lifecycle when it is an Activity.
        Glide.with(context).load(url).into(view);
    }

    @Override
    public void loadImage(ImageView view, String url, int placeHolderAndError) {
        // The single drawable is passed as both the placeholder and the error image.
        loadImage(view, url, placeHolderAndError, placeHolderAndError);
    }

    @Override
    public void loadImage(ImageView view, String url, int placeHolder, int error) {
        Glide.with(context).load(url).placeholder(placeHolder).error(error).into(view);
    }

    @Override
    public void loadImage(ImageView view, File file) {
        Glide.with(context).load(file).into(view);
    }

    @Override
    public void loadImage(ImageView view, File file, int placeHolderAndError) {
        loadImage(view, file, placeHolderAndError, placeHolderAndError);
    }

    @Override
    public void loadImage(ImageView view, File file, int placeHolder, int error) {
        Glide.with(context).load(file).placeholder(placeHolder).error(error).into(view);
    }

    @Override
    public void loadImageByPicasso(ImageView view, String url) {
        // Loads through Glide; the name only matches the ViewTool contract.
        loadImage(view, url);
    }

    @Override
    public void loadImageByPicasso(ImageView view, String url, int placeHolder, int error) {
        loadImage(view, url, placeHolder, error);
    }

    @Override
    public void loadImageByPicasso(ImageView view, String url, int placeHolderAndError) {
        loadImage(view, url, placeHolderAndError);
    }

    @Override
    public void loadImageBlur(ImageView view, String url) {
        // A custom transformation that replaces the decoded bitmap with a blurred copy before
        // display.
        Glide.with(context).load(url).bitmapTransform(new BitmapTransformation(context) {
            @Override
            protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                // The bitmap is blurred with radius 40 by BitmapUtil.fastblur, and the result is
                // what the view shows.
                return BitmapUtil.fastblur(toTransform, 40);
            }

            @Override
            public String getId() {
                // Glide caches transformed results by this id, so it must change whenever the
                // radius changes, or cached blurs of the old radius are reused.
                return "blur40";
            }
        }).into(view);
    }
}
