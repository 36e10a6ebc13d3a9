/*
 * Empty-state view: a vertically centered icon above a grey message. It starts GONE, so it takes
 * no space until a message is shown. Each show method sets the text and makes the view visible,
 * and each hide method makes it GONE again. The icon shows nothing until setImageView gives it a
 * drawable.
 */
package com.galdevan.zunyuezhengxun.ui.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An empty-state tip: an optional icon above a message. Hidden until a message is shown.
 */
public class TipsView extends LinearLayout {
    private ImageView imageView;
    private TextView textView;

    public TipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#666666"));
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 20, 0, 20);
        addView(imageView);
        addView(textView);
        // Hidden at construction, so layouts stay unaffected until showTips runs.
        setVisibility(GONE);
    }

    /**
     * The message is replaced on each call; showing again simply swaps the text.
     */
    public void showTips(String message) {
        textView.setText(message);
        setVisibility(VISIBLE);
    }

    /**
     * Forwards to showTips, so any change in behaviour belongs there.
     */
    public void show(String message) {
        showTips(message);
    }

    /**
     * Another alias of showTips.
     */
    public void showMessage(String message) {
        showTips(message);
    }

    /**
     * GONE rather than INVISIBLE, so the tip frees its space.
     */
    public void hideTips() {
        setVisibility(GONE);
    }

    public void hide() {
        hideTips();
    }

    /**
     * Takes a drawable resource id; until it is called the icon view is empty.
     */
    public void setImageView(int drawableRes) {
        imageView.setImageResource(drawableRes);
    }

    /**
     * The listener attaches to the icon only, not to the message.
     */
    public void setIconClickListener(OnClickListener listener) {
        imageView.setOnClickListener(listener);
    }
}
