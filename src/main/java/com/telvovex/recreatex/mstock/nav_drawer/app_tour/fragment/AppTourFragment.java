package com.telvovex.recreatex.mstock.nav_drawer.app_tour.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.r_2;
import androidx.fragment.app.w_2;
import androidx.viewpager.widget.ViewPager;

import ad.a_2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.nav_drawer.tutorialslide.fragment.TutorialSlideFragment;

import me.relex.circleindicator.CircleIndicator;

import analytics.AnalyticsEvent;
import analytics.ConfigResult;
import analytics.ConfigurationType;

/**
 * Full-screen pager of tutorial slides; leaving it stores app tour state 1 in settings.
 */
public class AppTourFragment extends AppTourFragmentBase {
  public class TourPagerAdapter extends w_2 {
    public TourPagerAdapter(r_2 fm) {
      super(fm);
    }

    @Override
    public Fragment p(int position) {
      if (position == 0) tracker.logEvent(AnalyticsEvent.SHOW_APP_TOUR, ConfigResult.TUTORIAL_BEGIN);
      if (position == pageIconIds.length - 1) tracker.logEvent(AnalyticsEvent.SHOW_APP_TOUR, ConfigResult.TUTORIAL_COMPLETE);
      return TutorialSlideFragment.newInstance(
          pageIconIds[position],
          pageCorners[position]
      );
    }

    @Override
    public int c() {
      return pageIconIds.length;
    }

    @Override
    public CharSequence e(int position) {
      // Titles are zero-based, e.g. "Page 0" for the first slide.
      return "Page " + position;
    }
  }

  /**
   * Six slides, indices 0 to 5; pageCorners is indexed in step with this array.
   */
  private static final int[] pageIconIds = new int[]{
      R.drawable.img_slide_0,
      R.drawable.img_slide_1,
      R.drawable.img_slide_2,
      R.drawable.img_slide_3,
      R.drawable.img_slide_4,
      R.drawable.img_slide_5
  };

  private static final TutorialSlideFragment.ButtonPosition[] pageCorners = new TutorialSlideFragment.ButtonPosition[]{
      TutorialSlideFragment.ButtonPosition.TOP_RIGHT,
      TutorialSlideFragment.ButtonPosition.TOP_RIGHT,
      TutorialSlideFragment.ButtonPosition.TOP_RIGHT,
      TutorialSlideFragment.ButtonPosition.TOP_RIGHT,
      TutorialSlideFragment.ButtonPosition.TOP_RIGHT,
      TutorialSlideFragment.ButtonPosition.TOP_RIGHT
  };

  @BindView(R.id.pager)
  ViewPager pager;

  @BindView(R.id.indicator)
  CircleIndicator indicator;


  public static AppTourFragment newInstance() {
    return new AppTourFragment();
  }

  @Override
  public void K3(Bundle savedInstanceState) {
    super.K3(savedInstanceState);
  }

  @Override
  public View O3(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View rootView = inflater.inflate(R.layout.fragment_app_tour, container, false);

    ButterKnife.b(this, rootView);

    final TourPagerAdapter adapter = new TourPagerAdapter(L2());
    pager.setAdapter(adapter);

    indicator.setViewPager(pager);
    // Page transformer for the slide transitions
    a_2 scroller = new a_2();
    scroller.c(true);
    scroller.f(4);
    pager.Q(true, scroller);

    return rootView;
  }

  /**
   * Stores app tour state 1 and leaves full screen before the superclass teardown; i4 enters full
   * screen, so the two must stay paired.
   */
  @Override
  public void S3() {
    settings.setAppTourState(1);
    exitFullScreen();
    super.S3();
  }

  @Override
  public void i4(View view, Bundle savedInstanceState) {
    super.i4(view, savedInstanceState);
    enterFullScreen();
  }

  @Override
  protected ConfigurationType getScreenName() {
    return ConfigurationType.APP_TOUR;
  }
}
