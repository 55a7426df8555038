/*
 * Placeholder view for empty lists. It inflates a layout holding an image and a text, fills both
 * from optional XML attributes, and lets code replace them later through setDrawable and setText.
 * The child views are found by ButterKnife, which must run before either of them is touched.
 */
package com.telvovex.recreatex.mstock.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvovex.recreatex.mstock.R;

import app.styles.StyleableIds;

/**
 * Inflates view_empty_list and shows an optional icon and message from StyleableIds.emptyListAttrs.
 */
public class EmptyListView extends FrameLayout
{
    /**
     * Package-private so the generated binding class can assign it.
     */
    @BindView(R.id.txt_empty)
    CustomTextView txt_empty;

    @BindView(R.id.img_empty)
    ImageView img_empty;

    public EmptyListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.init(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the layout root's own parameters are dropped; addView below
        // makes it fill this frame in both directions instead.
        View contentView = inflater.inflate(R.layout.view_empty_list, null);
        ButterKnife.bind(this, contentView);
        addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                                                                     StyleableIds.emptyListAttrs,
                                                                     0, 0);
            try {
                Drawable iconResource = a.getDrawable(0);
                String text = a.getString(1);

                // An unset attribute gives null for both values, which clears the image and leaves
                // the text empty.
                img_empty.setImageDrawable(iconResource);
                txt_empty.setText(text);
            } finally {
                a.recycle();
            }
        }
    }

    public void setDrawable(Drawable iconResource) {
        img_empty.setImageDrawable(iconResource);
    }

    public void setText(String text) {
        txt_empty.setText(text);
    }
}
