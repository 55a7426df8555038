/*
 * Runs the app tour. A ViewPager backed by a FragmentPagerAdapter shows one TutorialSlideFragment
 * per drawable in pageIconIds, and a CircleIndicator tracks the current page. Creating the first
 * and last slides also logs analytics events that begin and complete the tutorial. Full-screen
 * mode is switched on once the view exists. On detach it is switched off, and the tour is recorded
 * as seen in the configuration, which is then saved.
 */
package com.telvovex.recreatex.mstock.nav_drawer.app_tour.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.nav_drawer.tutorialslide.fragment.TutorialSlideFragment;

import me.relex.circleindicator.CircleIndicator;

import analytics.AnalyticsEvent;
import analytics.ConfigResult;
import analytics.ConfigurationType;

/**
 * Full-screen pager of tutorial slides; leaving it stores "help presented" in the configuration.
 */
public class AppTourFragment extends AppTourFragmentBase {
  /**
   * A non-static inner class, so getItem can reach the outer fragment's analytics field.
   */
  public class TourPagerAdapter extends FragmentPagerAdapter {
    public TourPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      // getItem runs when the adapter first creates a page's fragment, not each time the page is
      // shown, so these events mark creation. With six slides, the complete event fires for
      // position 5.
      if (position == 0) analytics.logEvent(AnalyticsEvent.SHOW_APP_TOUR, ConfigResult.TUTORIAL_BEGIN);
      if (position == pageIconIds.length - 1) analytics.logEvent(AnalyticsEvent.SHOW_APP_TOUR, ConfigResult.TUTORIAL_COMPLETE);
      // pageCorners is indexed by the same position, so it must be at least as long as pageIconIds
      // or this throws.
      return TutorialSlideFragment.newInstance(
          pageIconIds[position],
          pageCorners[position]
      );
    }

    @Override
    public int getCount() {
      return pageIconIds.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
      // Zero-based, so the first slide is titled "Page 0".
      return "Page " + position;
    }
  }

  /**
   * The order here is the slide order, and the array length sets getCount.
   */
  private static final int[] pageIconIds = new int[]{
      R.drawable.img_slide_0,
      R.drawable.img_slide_1,
      R.drawable.img_slide_2,
      R.drawable.img_slide_3,
      R.drawable.img_slide_4,
      R.drawable.img_slide_5
  };

  /**
   * One entry per slide, matching pageIconIds index for index; all six put the button at the top
   * right.
   */
  private static final TutorialSlideFragment.ButtonPosition[] pageCorners = new TutorialSlideFragment.ButtonPosition[]{
      TutorialSlideFragment.ButtonPosition.TOP_RIGHT,
      TutorialSlideFragment.ButtonPosition.TOP_RIGHT,
      TutorialSlideFragment.ButtonPosition.TOP_RIGHT,
      TutorialSlideFragment.ButtonPosition.TOP_RIGHT,
      TutorialSlideFragment.ButtonPosition.TOP_RIGHT,
      TutorialSlideFragment.ButtonPosition.TOP_RIGHT
  };

  /**
   * Bound in onCreateView before the adapter is attached to it.
   */
  @BindView(R.id.pager)
  ViewPager pager;

  @BindView(R.id.indicator)
  CircleIndicator indicator;


  public static AppTourFragment newInstance() {
    return new AppTourFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View rootView = inflater.inflate(R.layout.fragment_app_tour, container, false);

    ButterKnife.bind(this, rootView);

    // The child fragment manager makes the slide fragments belong to this fragment, so they go
    // away with it.
    final TourPagerAdapter adapter = new TourPagerAdapter(getChildFragmentManager());
    pager.setAdapter(adapter);

    // Must follow setAdapter, because the indicator reads the page count from the pager's adapter.
    indicator.setViewPager(pager);

    return rootView;
  }

  /**
   * Stores "help presented" (helpPresented 1) and leaves full screen before the superclass teardown;
   * onViewCreated enters full screen, so the two must stay paired.
   */
  @Override
  public void onDetach() {
    configuration.setHelpPresented(1);
    // The flag is set first so that the saved configuration includes it.
    saveConfiguration();
    exitFullScreen();
    super.onDetach();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // requireActivity throws if no activity is attached; here the view has just been created, so
    // one is.
    enterFullScreen();
  }

  private void enterFullScreen() {
    requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
  }

  private void exitFullScreen() {
    // Called from onDetach before super.onDetach, while the activity is still reachable.
    requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
  }

  @Override
  protected ConfigurationType getScreenName() {
    return ConfigurationType.APP_TOUR;
  }
}
