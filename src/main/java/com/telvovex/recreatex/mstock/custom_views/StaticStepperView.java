/*
 * Shows a fixed three-step progress strip and shades each step by the current TransferState. The
 * constructor inflates one layout and collects each step's number, title and image into three
 * index-aligned lists, with index 0 as the first step. refresh() then re-applies every visual from
 * step.getCode(): steps whose index is at or below that code turn anthracite, and later steps turn
 * silver. setStep stores the new state and calls refresh, so callers never refresh by hand.
 */
package com.telvovex.recreatex.mstock.custom_views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.telvovex.recreatex.mstock.R;

import java.util.ArrayList;
import java.util.List;

import app.stock.model.TransferState;

public class StaticStepperView extends LinearLayout {

    // Custom UI
    private List<CustomTextView> stepNumberViews = new ArrayList<>();
    private List<CustomTextView> stepTitleViews = new ArrayList<>();
    private List<ImageView> stepImageViews = new ArrayList<>();
    private Context context;
    private TransferState step = TransferState.PENDING_SCAN;

    public StaticStepperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateViews(context, attrs, 0);
    }

    private void inflateViews(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null root, the layout params on the XML root are dropped, so addView below sets
        // WRAP_CONTENT in both directions.
        View v = inflater.inflate(R.layout.layout_static_stepper, null);
        stepNumberViews.add(v.findViewById(R.id.step1_text));
        stepNumberViews.add(v.findViewById(R.id.step2_text));
        stepNumberViews.add(v.findViewById(R.id.step3_text));
        stepTitleViews.add(v.findViewById(R.id.step1_title));
        stepTitleViews.add(v.findViewById(R.id.step2_title));
        stepTitleViews.add(v.findViewById(R.id.step3_title));
        stepImageViews.add(v.findViewById(R.id.step1_img));
        stepImageViews.add(v.findViewById(R.id.step2_img));
        stepImageViews.add(v.findViewById(R.id.step3_img));
        this.addView(v, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // This runs only after all three lists are filled; called earlier, the loops would find
        // nothing to style.
        refresh();
    }

    private void setupStepImageColors(int step) {
        for (int i = 0; i < stepImageViews.size(); i++) {
            // The step code is compared with the zero-based index, so a code of 1 darkens images 0
            // and 1 and leaves image 2 silver.
            int color = i <= step ? R.color.colorAnthracite : R.color.colorSilver;
            stepImageViews.get(i).setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Every image gets the same drawable whatever the step, so only the tint set afterwards marks
     * progress.
     */
    private void setupStepImageDrawables(int step) {
        for (int i = 0; i < stepImageViews.size(); i++) {
            stepImageViews.get(i).setImageResource(R.drawable.ic_worker);
        }
    }

    private void setupStepNumber(int step) {
        for (int i = 0; i < stepNumberViews.size(); i++) {
            stepNumberViews.get(i).setVisibility(View.VISIBLE);
        }
    }

    private void setupStepTitles(int step) {
        for (int i = 0; i < stepTitleViews.size(); i++) {
            int color = i <= step ? R.color.colorAnthracite : R.color.colorSilver;
            stepTitleViews.get(i).setTextColor(ContextCompat.getColor(context, color));
        }
    }

    /**
     * The drawable is set before the tint in this order, and the tint recolours the whole icon
     * through SRC_IN.
     */
    public void refresh() {
        setupStepNumber(step.getCode());
        setupStepTitles(step.getCode());
        setupStepImageDrawables(step.getCode());
        setupStepImageColors(step.getCode());
    }

    public TransferState getStep() {
        return this.step;
    }

    public void setStep(TransferState step) {
        this.step = step;
        refresh();
    }
}
