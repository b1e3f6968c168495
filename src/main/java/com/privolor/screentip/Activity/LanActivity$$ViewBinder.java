/*
 * Copies views from an inflated layout into the fields of a LanActivity and routes taps to it.
 * bind looks up each id in source, casts the view into the matching field, and gives five of the
 * views a shared debounced click listener that calls target.onViewClicked. unbind clears all ten
 * fields so the activity stops holding its views. bind has to run after the layout is set, because
 * every lookup is required.
 */
package com.privolor.screentip.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.privolor.screentip.R;

public class LanActivity$$ViewBinder<T extends LanActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup throws if the id is absent, and the description string names the field or
   * method in that error. The steps run in a fixed order, one id after another, reusing one local
   * view variable.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_text, "field 'mIdText'");
    target.mIdText = finder.castView(view, R.id.id_text, "field 'mIdText'");
    view = finder.findRequiredView(source, R.id.id_scroll, "field 'mIdScroll' and method 'onViewClicked'");
    target.mIdScroll = finder.castView(view, R.id.id_scroll, "field 'mIdScroll'");
    // A debounced listener drops a second click that arrives while the first is still being
    // handled, so a double tap toggles playback only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_scroll_layout, "field 'mIdScrollLayout'");
    target.mIdScrollLayout = finder.castView(view, R.id.id_scroll_layout, "field 'mIdScrollLayout'");
    view = finder.findRequiredView(source, R.id.id_back, "field 'mIdBack' and method 'onViewClicked'");
    target.mIdBack = finder.castView(view, R.id.id_back, "field 'mIdBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_time, "field 'mIdTime'");
    target.mIdTime = finder.castView(view, R.id.id_time, "field 'mIdTime'");
    view = finder.findRequiredView(source, R.id.id_play, "field 'mIdPlay' and method 'onViewClicked'");
    target.mIdPlay = finder.castView(view, R.id.id_play, "field 'mIdPlay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_setting, "field 'mIdSetting' and method 'onViewClicked'");
    target.mIdSetting = finder.castView(view, R.id.id_setting, "field 'mIdSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.t_title, "field 'mTTitle'");
    target.mTTitle = finder.castView(view, R.id.t_title, "field 'mTTitle'");
    view = finder.findRequiredView(source, R.id.id_mainss_layout, "field 'mIdMainssLayout' and method 'onViewClicked'");
    target.mIdMainssLayout = finder.castView(view, R.id.id_mainss_layout, "field 'mIdMainssLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the bound fields are cleared. The click listeners stay on the views, which are dropped
   * with the layout.
   */
  @Override public void unbind(T target) {
    target.mIdText = null;
    target.mIdScroll = null;
    target.mIdScrollLayout = null;
    target.mIdBack = null;
    target.mIdTime = null;
    target.mIdPlay = null;
    target.mIdSetting = null;
    target.mContainer = null;
    target.mTTitle = null;
    target.mIdMainssLayout = null;
  }
}
