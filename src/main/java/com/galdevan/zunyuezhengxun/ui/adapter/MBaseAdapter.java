/*
 * Base ListView adapter that holds a typed item list, a LayoutInflater and a ViewToolImp, leaving
 * getView to subclasses. setItems replaces the items, and addItems or setData add to them. Each of
 * these ends in notifyDataSetChanged, which reports the new count to an optional DataWatcher
 * before the list redraws. Every ViewTool method (toasts, visibility, progress, image loading) is
 * passed unchanged to the ViewToolImp built from the same context. BaseViewHolder runs ButterKnife
 * injection for the holders of subclasses.
 */
package com.galdevan.zunyuezhengxun.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galdevan.zunyuezhengxun.ui.component.ViewTool;
import com.galdevan.zunyuezhengxun.ui.component.ViewToolImp;
import com.galdevan.zunyuezhengxun.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class MBaseAdapter<T> extends BaseAdapter implements ViewTool {

    protected LayoutInflater inflater;
    protected Context context;
    protected List<T> items;
    private DataWatcher dataWatcher;
    private ViewTool viewTool;

    public MBaseAdapter(Context context) {
        this.context = context;
        // The inflater is fetched once from the given context, and subclasses reuse it for every
        // row.
        inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        viewTool = new ViewToolImp(context);
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Keeps the caller's list reference as given, then redraws.
     */
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged(); //刷新列表
    }

    /**
     * When isRefresh is true or no list exists yet, this starts a new ArrayList and drops old
     * items; otherwise it appends. For example, with 10 items, addItems(five items, false) gives
     * 15 items, and addItems(five items, true) gives 5. A null argument adds nothing but still
     * notifies, so a refresh with null empties the list.
     */
    public void addItems(List<T> items,boolean isRefresh) {
        if (this.items == null || isRefresh) {
            this.items = new ArrayList<>();
        }
        if (items != null)
            this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Same behaviour as addItems under another name.
     */
    public void setData(List<T> items, boolean isRefresh) {
        addItems(items, isRefresh);
    }

    @Override
    public void notifyDataSetChanged() {
        if (dataWatcher != null)
            dataWatcher.onCountChanged(getCount());
        Logger.i("mycount",""+getCount());
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Needs items to be set; with no list getCount returns 0, so a ListView has no positions
        // to request.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids move when items are inserted or removed.
        return position;
    }

    /**
     * Keeps the row root in itemView; ButterKnife.inject binds the fields of the concrete holder
     * subclass to views inside that root.
     */
    public static class BaseViewHolder {
        public View itemView;

        public BaseViewHolder(View itemView) {
            this.itemView = itemView;
            ButterKnife.inject(this,itemView);
        }
    }

    /**
     * Each ViewTool method from here down passes its arguments unchanged to the viewTool built in
     * the constructor.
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
    public void showProgress(String message, boolean isCancelable, boolean cancelTouchOutSide, DialogInterface.OnCancelListener onCancelListener) {
        viewTool.showProgress(message,isCancelable,cancelTouchOutSide,onCancelListener);
    }

    @Override
    public void dismissProgress() {
        viewTool.dismissProgress();
    }

    @Override
    public void loadImage(ImageView view, String url) {
        viewTool.loadImage(view,url);
    }

    @Override
    public void loadImage(ImageView view, String url, int placeHolderAndError) {
        viewTool.loadImage(view,url,placeHolderAndError);
    }

    @Override
    public void loadImageByPicasso(ImageView view, String url) {
        viewTool.loadImageByPicasso(view,url);
    }

    @Override
    public void loadImageByPicasso(ImageView view, String url, int placeHolder, int error) {
        viewTool.loadImageByPicasso(view,url,placeHolder,error);
    }

    @Override
    public void loadImageByPicasso(ImageView view, String url, int placeHolderAndError) {
        viewTool.loadImageByPicasso(view,url,placeHolderAndError);
    }

    @Override
    public void loadImage(ImageView view, String url, int placeHolder, int error) {
        viewTool.loadImage(view,url,placeHolder,error);
    }

    @Override
    public void loadImage(ImageView view, File file) {
        viewTool.loadImage(view,file);
    }

    @Override
    public void loadImage(ImageView view, File file, int placeHolderAndError) {
        viewTool.loadImage(view,file,placeHolderAndError);
    }

    @Override
    public void loadImage(ImageView view, File file, int placeHolder, int error) {
        viewTool.loadImage(view,file,placeHolder,error);
    }

    @Override
    public void loadImageBlur(ImageView view, String url) {
        viewTool.loadImageBlur(view, url);
    }

    /**
     * Callback told the current item count on every notifyDataSetChanged.
     */
    public interface DataWatcher {
        void onCountChanged(int count);
    }

}
