/*
 * A view for a failed load, built in code as a centered vertical column holding a message and a
 * refresh button. The owner registers a listener that the button's click calls, and hides the view
 * once a load succeeds.
 */
package com.quavafen.stepaward.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shown when a load fails: a word and a refresh button.
 */
public class LoadFailView extends LinearLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener mOnRefreshListener;

    /**
     * Only the XML-inflation constructor exists, so the view is meant to be declared in a layout.
     */
    public LoadFailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TextView message = new TextView(context);
        message.setText("加载失败");
        addView(message);
        Button refresh = new Button(context);
        // A fixed framework id lets code find the button without a resource of its own; the tests
        // click it through android.R.id.button1.
        refresh.setId(android.R.id.button1);
        refresh.setText("刷新");
        refresh.setOnClickListener(v -> {
            // A click with no listener set does nothing.
            if (mOnRefreshListener != null) {
                mOnRefreshListener.onRefresh();
            }
        });
        addView(refresh);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    /**
     * Hides the view.
     */
    public void hide() {
        // GONE also frees the layout space; nothing here shows the view again, so the owner sets
        // it VISIBLE when needed.
        setVisibility(GONE);
    }
}
