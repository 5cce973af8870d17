/*
 * Binds the hashtag text and count views of a hashtag holder by id and sets them to null on
 * unbind. A missing or wrongly typed view fails at construction.
 */
package com.lorvotix.intouch.features.discover.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;

public class HolderDiscoverHashTag_ViewBinding implements Unbinder {
  private HolderDiscoverHashTag target;

  public HolderDiscoverHashTag_ViewBinding(HolderDiscoverHashTag target, View source) {
    this.target = target;

    target.textHashtag = Utils.findRequiredViewAsType(source, R.id.text_holder_discover_hashtag, "field 'textHashtag'", TextView.class);
    target.textCount = Utils.findRequiredViewAsType(source, R.id.text_holder_discover_hashtag_count, "field 'textCount'", TextView.class);
  }

  @Override
  public void unbind() {
    HolderDiscoverHashTag target = this.target;
    // Unbinding twice throws, because the first call already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textHashtag = null;
    target.textCount = null;
  }
}
