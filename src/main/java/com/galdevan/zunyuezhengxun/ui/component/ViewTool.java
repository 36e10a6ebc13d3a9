/*
 * Contract for screen helpers: short toasts, visibility changes, one progress dialog, and image
 * loading into ImageViews from URLs or files, with optional placeholder and error drawables.
 */
package com.galdevan.zunyuezhengxun.ui.component;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

public interface ViewTool {
    void showToast(String msg);

    void showToast(int resId);

    void gone(View view);

    void invisible(View view);

    void visible(View view);

    void showProgress(String msg);

    /**
     * The cancel flags and listener apply to the dialog shown by this call.
     */
    void showProgress(String msg, boolean cancelable, boolean cancelOnTouchOutside, DialogInterface.OnCancelListener listener);

    void dismissProgress();

    void loadImage(ImageView view, String url);

    /**
     * One drawable serves as both the placeholder and the error image.
     */
    void loadImage(ImageView view, String url, int placeHolderAndError);

    void loadImage(ImageView view, String url, int placeHolder, int error);

    void loadImage(ImageView view, File file);

    void loadImage(ImageView view, File file, int placeHolderAndError);

    void loadImage(ImageView view, File file, int placeHolder, int error);

    /**
     * Picasso-named variants are part of the contract; the implementation chooses the loader that
     * serves them.
     */
    void loadImageByPicasso(ImageView view, String url);

    void loadImageByPicasso(ImageView view, String url, int placeHolder, int error);

    void loadImageByPicasso(ImageView view, String url, int placeHolderAndError);

    /**
     * Loads the URL and shows a blurred version of the image.
     */
    void loadImageBlur(ImageView view, String url);
}
