/*
 * List with a text header that refreshes and a text footer that loads more. The refreshing and
 * loading flags act as busy locks: startRefresh and startLoadMore set them and call the listener,
 * and the caller must end each with stopRefresh or stopLoadMore, or later requests are ignored.
 * dispatchTouchEvent turns a downward drag of more than 150 px, starting and ending with the first
 * row visible, into a refresh. Nothing fires until setXListViewListener gives a listener.
 */
package com.galdevan.zunyuezhengxun.ui.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with one refresh header (position 0) and a load-more footer of its own.
 * Tapping the header, or pulling down at the top, refreshes; tapping the footer loads more.
 */
public class XListView extends ListView {
    private TextView headerText;
    private TextView footerText;
    private IXListViewListener listener;
    /**
     * When false, startRefresh returns early and the header text is hidden.
     */
    private boolean pullRefresh = true;
    /**
     * When false, startLoadMore returns early and the footer text is hidden.
     */
    private boolean pullLoad = true;
    /**
     * When true, scrolling to the footer starts loading without a tap.
     */
    private boolean autoLoad;
    /**
     * True from startRefresh until stopRefresh.
     */
    private boolean refreshing;
    /**
     * True from startLoadMore until stopLoadMore.
     */
    private boolean loading;
    private String refreshTime = "";
    /**
     * Y of an ACTION_DOWN that began with the top row visible, or -1 when the drag did not start
     * there.
     */
    private float downY = -1;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerText = createText(context);
        footerText = createText(context);
        headerText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startRefresh();
            }
        });
        footerText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // Added as not selectable, so they ignore item clicks; the header shifts adapter positions
        // in item callbacks by one.
        addHeaderView(wrap(headerText), null, false);
        addFooterView(wrap(footerText), null, false);
        updateHeader();
        footerText.setText("点击加载更多");
    }

    private TextView createText(Context context) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, 24, 0, 24);
        text.setTextColor(Color.parseColor("#888888"));
        return text;
    }

    /**
     * Hiding the text through the enable setters leaves this container in the list, now wrapping
     * nothing.
     */
    private View wrap(TextView text) {
        LinearLayout container = new LinearLayout(getContext());
        container.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return container;
    }

    private void updateHeader() {
        // The idle text ends with the last value given to setRefreshTime, which starts empty.
        headerText.setText(refreshing ? "正在刷新..." : "点击刷新  最后更新: " + refreshTime);
    }

    private void startRefresh() {
        // Ignored while disabled, already refreshing or without a listener, so repeated taps or
        // drags call onRefresh only once until stopRefresh.
        if (!pullRefresh || refreshing || listener == null) return;
        refreshing = true;
        updateHeader();
        listener.onRefresh();
    }

    private void startLoadMore() {
        // The same guard for loading: it runs once per stopLoadMore.
        if (!pullLoad || loading || listener == null) return;
        loading = true;
        footerText.setText("正在加载...");
        listener.onLoadMore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // For example, touching down at y=100 on the top row stores 100; a list scrolled
                // past the top stores -1, so that drag cannot refresh.
                downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_UP:
                // Continuing the example, lifting at y=300 gives 200 > 150 and refreshes, while
                // lifting at 240 gives 140 and does not; the first row must still be visible on
                // release.
                if (downY >= 0 && getFirstVisiblePosition() == 0 && ev.getY() - downY > 150) startRefresh();
                downY = -1;
                break;
        }
        // The event is always passed on, so scrolling and clicks work as usual.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The last position is the footer, because getCount includes it; repeated scroll callbacks
        // are absorbed by the loading flag.
        if (autoLoad && getLastVisiblePosition() == getCount() - 1) startLoadMore();
    }

    /**
     * Disabling blocks both the tap and the pull path, since both go through startRefresh.
     */
    public void setPullRefreshEnable(boolean enable) {
        pullRefresh = enable;
        headerText.setVisibility(enable ? VISIBLE : GONE);
    }

    /**
     * Disabling blocks both the tap and the auto path, since both go through startLoadMore.
     */
    public void setPullLoadEnable(boolean enable) {
        pullLoad = enable;
        footerText.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setAutoLoadEnable(boolean enable) {
        autoLoad = enable;
    }

    /**
     * The header shows the new time at once when idle; while refreshing it appears after
     * stopRefresh.
     */
    public void setRefreshTime(String time) {
        refreshTime = time;
        updateHeader();
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    /**
     * Must follow every onRefresh; it clears the flag and restores the idle header text.
     */
    public void stopRefresh() {
        refreshing = false;
        updateHeader();
    }

    /**
     * Must follow every onLoadMore; it clears the flag and restores the footer prompt.
     */
    public void stopLoadMore() {
        loading = false;
        footerText.setText("点击加载更多");
    }

    /**
     * Called on the UI thread from taps, touch handling or scrolling.
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
