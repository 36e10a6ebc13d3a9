/*
 * Common base for the app's activities. It sets the layout from getLayoutId, then injects views
 * with ButterKnife, then registers with EventBus. It unregisters in onDestroy. Setting the layout
 * must come before injection, so injected fields find their views. Every ViewTool method forwards
 * to one ViewToolImp, built at construction and tied to this activity, so screens get toasts,
 * visibility changes, progress dialogs and image loading through one object.
 */
package com.galdevan.zunyuezhengxun.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galdevan.zunyuezhengxun.ui.component.ViewTool;
import com.galdevan.zunyuezhengxun.ui.component.ViewToolImp;
import com.galdevan.zunyuezhengxun.util.Events;

import de.greenrobot.event.EventBus;

import java.io.File;

/**
 * Sets the layout of getLayoutId, injects views and registers on EventBus in onCreate;
 * every ViewTool call goes to a ViewToolImp.
 */
public abstract class BaseActivity extends FragmentActivity implements ViewTool {
    /**
     * Built at field initialization, before onCreate, so it holds the activity reference from the
     * start.
     */
    private ViewTool viewTool = new ViewToolImp(this);

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.inject(this);
        // Registration requires the subscriber to have an onEvent method. The empty handler below
        // gives every subclass one.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the activity is torn down, so no event reaches a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Called on the main thread for each login event. Subclasses override it to react, and the
     * default does nothing.
     */
    public void onEventMainThread(Events.LoginEvent event) {
    }

    /**
     * This method and all below forward unchanged to viewTool, with no behavior of their own.
     */
    @Override
    public void showToast(String msg) {
        viewTool.showToast(msg);
    }

    @Override
    public void showToast(int resId) {
        viewTool.showToast(resId);
    }

    @Override
    public void gone(View view) {
        viewTool.gone(view);
    }

    @Override
    public void invisible(View view) {
        viewTool.invisible(view);
    }

    @Override
    public void visible(View view) {
        viewTool.visible(view);
    }

    @Override
    public void showProgress(String msg) {
        viewTool.showProgress(msg);
    }

    @Override
    public void showProgress(String msg, boolean cancelable, boolean cancelOnTouchOutside, DialogInterface.OnCancelListener listener) {
        viewTool.showProgress(msg, cancelable, cancelOnTouchOutside, listener);
    }

    @Override
    public void dismissProgress() {
        viewTool.dismissProgress();
    }

    @Override
    public void loadImage(ImageView view, String url) {
        viewTool.loadImage(view, url);
    }

    @Override
    public void loadImage(ImageView view, String url, int placeHolderAndError) {
        viewTool.loadImage(view, url, placeHolderAndError);
    }

    @Override
    public void loadImage(ImageView view, String url, int placeHolder, int error) {
        viewTool.loadImage(view, url, placeHolder, error);
    }

    @Override
    public void loadImage(ImageView view, File file) {
        viewTool.loadImage(view, file);
    }

    @Override
    public void loadImage(ImageView view, File file, int placeHolderAndError) {
        viewTool.loadImage(view, file, placeHolderAndError);
    }

    @Override
    public void loadImage(ImageView view, File file, int placeHolder, int error) {
        viewTool.loadImage(view, file, placeHolder, error);
    }

    @Override
    public void loadImageByPicasso(ImageView view, String url) {
        viewTool.loadImageByPicasso(view, url);
    }

    @Override
    public void loadImageByPicasso(ImageView view, String url, int placeHolder, int error) {
        viewTool.loadImageByPicasso(view, url, placeHolder, error);
    }

    @Override
    public void loadImageByPicasso(ImageView view, String url, int placeHolderAndError) {
        viewTool.loadImageByPicasso(view, url, placeHolderAndError);
    }

    @Override
    public void loadImageBlur(ImageView view, String url) {
        viewTool.loadImageBlur(view, url);
    }
}
