/*
 * Connects HomeFragment to the views of its inflated layout. bind looks up eleven views by id in
 * source and casts each into the matching field of target. Four of them (clear, add input, add
 * txt, add word) also get a click listener that passes the clicked view to target.onViewClicked.
 * unbind sets the same eleven fields back to null, so the fragment must not use them after unbind
 * until bind runs again.
 */
package com.privolor.screentip.Fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.privolor.screentip.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener is attached right after its cast, while
    // view still holds the view for that id.
    View view;
    // findRequiredView fails with the quoted description when the id is missing from source, so
    // every one of these ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_title_bar, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.id_empty, "field 'mIdEmpty'");
    target.mIdEmpty = finder.castView(view, R.id.id_empty, "field 'mIdEmpty'");
    view = finder.findRequiredView(source, R.id.id_search_edit, "field 'mIdSearchEdit'");
    target.mIdSearchEdit = finder.castView(view, R.id.id_search_edit, "field 'mIdSearchEdit'");
    view = finder.findRequiredView(source, R.id.id_clear, "field 'mIdClear' and method 'onViewClicked'");
    target.mIdClear = finder.castView(view, R.id.id_clear, "field 'mIdClear'");
    // A DebouncingOnClickListener ignores further clicks until the main thread has finished with
    // the first, so a double tap reaches onViewClicked once; onViewClicked tells the four views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_search_layout, "field 'mIdSearchLayout'");
    target.mIdSearchLayout = finder.castView(view, R.id.id_search_layout, "field 'mIdSearchLayout'");
    view = finder.findRequiredView(source, R.id.id_listview, "field 'mIdListview'");
    target.mIdListview = finder.castView(view, R.id.id_listview, "field 'mIdListview'");
    view = finder.findRequiredView(source, R.id.id_drawerlayout, "field 'mIdDrawerlayout'");
    target.mIdDrawerlayout = finder.castView(view, R.id.id_drawerlayout, "field 'mIdDrawerlayout'");
    view = finder.findRequiredView(source, R.id.id_main_layout, "field 'mIdMainLayout'");
    target.mIdMainLayout = finder.castView(view, R.id.id_main_layout, "field 'mIdMainLayout'");
    view = finder.findRequiredView(source, R.id.id_add_input, "field 'mIdAddInput' and method 'onViewClicked'");
    target.mIdAddInput = finder.castView(view, R.id.id_add_input, "field 'mIdAddInput'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_add_txt, "field 'mIdAddTxt' and method 'onViewClicked'");
    target.mIdAddTxt = finder.castView(view, R.id.id_add_txt, "field 'mIdAddTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_add_word, "field 'mIdAddWord' and method 'onViewClicked'");
    target.mIdAddWord = finder.castView(view, R.id.id_add_word, "field 'mIdAddWord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are dropped; the click listeners stay attached to the views
    // themselves.
    target.mIdTitleBar = null;
    target.mIdEmpty = null;
    target.mIdSearchEdit = null;
    target.mIdClear = null;
    target.mIdSearchLayout = null;
    target.mIdListview = null;
    target.mIdDrawerlayout = null;
    target.mIdMainLayout = null;
    target.mIdAddInput = null;
    target.mIdAddTxt = null;
    target.mIdAddWord = null;
  }
}
