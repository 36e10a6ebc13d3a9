package com.galdevan.zunyuezhengxun.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galdevan.zunyuezhengxun.ui.component.ViewTool;
import com.galdevan.zunyuezhengxun.ui.component.ViewToolImp;

import java.io.File;

/**
 * Every ViewTool call is forwarded to viewTool, which is created only in onActivityCreated. Calling any of them
 * before onActivityCreated has run throws NullPointerException.
 */
public abstract class BaseFragment extends Fragment implements ViewTool {

    private ViewTool viewTool;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the caller, and the inflated view is returned
        // as the fragment's root.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Views are bound here, so an override of onCreateView that calls super first can use its view fields
        // right after.
        bindViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This is the only place viewTool is assigned, and it is rebuilt on each call to onActivityCreated.
        viewTool = new ViewToolImp(getActivity());
    }

    private void bindViews(View containerView) {
        ButterKnife.inject(this, containerView);
    }

    /**
     * Layout resource inflated by onCreateView. It must be a valid layout id.
     */
    protected abstract int getLayoutId();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Toast显示文本
     *
     * @param msg 显示消息
     */
    @Override
    public void showToast(final String msg) {
        viewTool.showToast(msg);
    }

    /**
     * Toast显示文本
     *
     * @param resId
     */
    @Override
    public void showToast(final int resId) {
        viewTool.showToast(resId);
    }

    /**
     * 隐藏view<br>
     * {@link View#GONE}
     *
     * @param v 指定View
     */
    @Override
    public void gone(final View v) {
        viewTool.gone(v);
    }

    /**
     * 隐藏view<br>
     * {@link View#INVISIBLE}
     *
     * @param v 指定View
     */
    @Override
    public void invisible(final View v) {
        viewTool.invisible(v);
    }

    /**
     * 显示view<br>
     * {@link View#VISIBLE}
     *
     * @param v 指定View
     */
    @Override
    public void visible(final View v) {
        viewTool.visible(v);
    }

    /**
     * 进度框<br>
     *
     * @param msg 显示消息
     */
    @Override
    public void showProgress(String msg) {
        viewTool.showProgress(msg);
    }

    /**
     * 显示进度框<br>
     *
     * @param message
     * @param cancelable
     * @param cancelOnTouchOutside
     * @param listener 取消事件联动
     */
    @Override
    public void showProgress(String message, boolean cancelable, boolean cancelOnTouchOutside, DialogInterface.OnCancelListener listener) {
        viewTool.showProgress(message, cancelable, cancelOnTouchOutside, listener);
    }

    /**
     * 取消进度框
     */
    @Override
    public void dismissProgress() {
        viewTool.dismissProgress();
    }

    /**
     * The loadImage overloads differ only in source (URL or File) and in whether one resource
     * serves as both placeholder and error image.
     */
    @Override
    public void loadImage(ImageView imageView, String url) {
        viewTool.loadImage(imageView,url);
    }

    @Override
    public void loadImage(ImageView imageView, String url, int placeHolderAndError) {
        viewTool.loadImage(imageView, url,placeHolderAndError);
    }

    @Override
    public void loadImage(ImageView imageView, String url, int placeHolder, int error) {
        viewTool.loadImage(imageView, url,placeHolder,error);
    }

    @Override
    public void loadImage(ImageView imageView, File file) {
        viewTool.loadImage(imageView,file);
    }

    @Override
    public void loadImage(ImageView imageView, File file, int placeHolderAndError) {
        viewTool.loadImage(imageView,file,placeHolderAndError);
    }

    @Override
    public void loadImage(ImageView imageView, File file, int placeHolder, int error) {
        viewTool.loadImage(imageView,file,placeHolder,error);
    }

    @Override
    public void loadImageBlur(ImageView imageView, String url) {
        viewTool.loadImageBlur(imageView,url);
    }

    @Override
    public void loadImageByPicasso(ImageView imageView, String url) {
        viewTool.loadImageByPicasso(imageView,url);
    }

    @Override
    public void loadImageByPicasso(ImageView imageView, String url, int placeHolder, int error) {
        viewTool.loadImageByPicasso(imageView,url,placeHolder,error);
    }

    @Override
    public void loadImageByPicasso(ImageView imageView, String url, int placeHolderAndError) {
        viewTool.loadImageByPicasso(imageView,url,placeHolderAndError);
    }
}
