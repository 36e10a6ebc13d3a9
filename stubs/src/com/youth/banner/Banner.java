// Stand-in for youth Banner 1.x (com.youth.banner.Banner): one ImageView per image, one shown at a time,
// taps reported with 1-based positions, the next image shown every DELAY ms while autoplay is on.
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

public class Banner extends FrameLayout {
    public static final int DELAY = 2000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean autoPlay;
    private int current;
    private OnBannerClickListener clickListener;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (getChildCount() > 0) {
                show((current + 1) % getChildCount());
            }
            handler.postDelayed(this, DELAY);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This does nothing here, so no indicator is drawn, whereas the library uses the style to
     * choose an indicator such as dots, a number or none.
     */
    public void setBannerStyle(int style) {
    }

    /**
     * This is ignored here as well, whereas the library positions its indicator by this gravity.
     */
    public void setIndicatorGravity(int gravity) {
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        clickListener = listener;
    }

    public void isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        handler.removeCallbacks(turn);
        if (autoPlay) {
            handler.postDelayed(turn, DELAY);
        }
    }

    public void setImages(List<?> images, OnLoadImageListener loader) {
        removeAllViews();
        for (int i = 0; i < images.size(); i++) {
            ImageView view = new ImageView(getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final int position = i + 1;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.OnBannerClick(v, position);
                    }
                }
            });
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            loader.OnLoadImage(view, images.get(i));
        }
        show(0);
        isAutoPlay(autoPlay);
    }

    private void show(int index) {
        current = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == index ? VISIBLE : GONE);
        }
    }

    public interface OnBannerClickListener {
        void OnBannerClick(View view, int position);
    }

    public interface OnLoadImageListener {
        void OnLoadImage(ImageView view, Object url);
    }
}
