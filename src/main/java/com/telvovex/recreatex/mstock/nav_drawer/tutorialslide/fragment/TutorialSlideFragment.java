/*
 * Shows one tutorial slide: a drawable image plus an action button that is either placed on a
 * three-by-three grid of its parent or hidden. newInstance packs the drawable id and a
 * ButtonPosition into the arguments, and onCreate unpacks them. onCreateView then binds the views
 * with ButterKnife, and onViewCreated sets the image and lays out the button. Each grid position
 * becomes one horizontal and one vertical RelativeLayout rule, added by two separate switches.
 */
package com.telvovex.recreatex.mstock.nav_drawer.tutorialslide.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import analytics.ConfigurationType;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.telvovex.recreatex.mstock.R;

/**
 * One tutorial page: an image plus an optional action button whose click calls onBackPressed on
 * getActivity().
 */
public class TutorialSlideFragment extends HiltTutorialSlideFragmentBase {
    /**
     * Drawable resource id, read from the SLIDE_INDEX argument in onCreate.
     */
    private int slideImageResId;

    private ButtonPosition buttonPosition;

    /**
     * Nine grid cells named row then column, plus NONE, which hides the action button.
     */
    public enum ButtonPosition {
        TOP_LEFT,
        TOP_CENTER,
        TOP_RIGHT,
        MIDDLE_LEFT,
        MIDDLE_CENTER,
        MIDDLE_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_CENTER,
        BOTTOM_RIGHT,
        NONE
    }

    @BindView(R.id.img)
    ImageView img;

    @BindView(R.id.btn_action)
    View btn_action;

    /**
     * buttonPosition must not be null, because onViewCreated switches on it and a null enum there
     * throws NullPointerException. Both travel in the arguments, which onCreate reads back.
     */
    public static TutorialSlideFragment newInstance(int slideImageResId, ButtonPosition buttonPosition) {
        TutorialSlideFragment fragment = new TutorialSlideFragment();
        Bundle args = new Bundle();

        args.putInt("SLIDE_INDEX", slideImageResId);

        args.putSerializable("BUTTON_POSITION", buttonPosition);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException when no arguments were set, so the
        // fragment must be built through newInstance or be given the same two keys.
        slideImageResId = requireArguments().getInt("SLIDE_INDEX");
        buttonPosition = (ButtonPosition) requireArguments().getSerializable("BUTTON_POSITION");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tutorialslide, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        hideActionbar();

        // slideImageResId is passed as the drawable resource id, not as a position.
        img.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(getContext(), slideImageResId));

        //*****
        //*** button
        //*****
        btn_action.setVisibility(View.VISIBLE);
        // The cast needs btn_action's parent to be a RelativeLayout; the rules below are added to
        // this same params object.
        RelativeLayout.LayoutParams actionButtonLayoutParams = (RelativeLayout.LayoutParams) btn_action.getLayoutParams();

        // Horizontal pass: the column picks left, center or right alignment; NONE reaches default
        // and hides the button.
        switch (buttonPosition) {
            // left aligned
            case TOP_LEFT:
            case BOTTOM_LEFT:
            case MIDDLE_LEFT:
                actionButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
            // centered
            case TOP_CENTER:
            case MIDDLE_CENTER:
            case BOTTOM_CENTER:
                actionButtonLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                break;
            // right aligned
            case TOP_RIGHT:
            case MIDDLE_RIGHT:
            case BOTTOM_RIGHT:
                actionButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
            default:
                btn_action.setVisibility(View.GONE);
        }

        // Vertical pass: the row picks top, center or bottom; NONE matches no case and adds no
        // rule. For example, BOTTOM_RIGHT gets ALIGN_PARENT_RIGHT from the first switch and
        // ALIGN_PARENT_BOTTOM here.
        switch (buttonPosition) {
            // top aligned
            case TOP_LEFT:
            case TOP_CENTER:
            case TOP_RIGHT:
                actionButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                break;
            // bottom aligned
            case BOTTOM_LEFT:
            case BOTTOM_CENTER:
            case BOTTOM_RIGHT:
                actionButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
            // centered
            case MIDDLE_LEFT:
            case MIDDLE_CENTER:
            case MIDDLE_RIGHT:
                actionButtonLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                break;
        }

        // The listener is set even for NONE; the button is GONE then, so it gets no taps.
        btn_action.setOnClickListener(clickedView -> onActionClicked(clickedView));
    }

    @Override
    protected ConfigurationType getScreenName() {
        return ConfigurationType.TUTORIAL_SLIDE;
    }

    /**
     * Acts like the back button on the hosting activity.
     */
    private void onActionClicked(View v) {
        getActivity().onBackPressed();
    }
}
