/*
 * Shows hashtag results as one page of the discover search tabs and turns a tap on a result into
 * the list of events that carry the tag. The constructor gives the base class a new
 * PresenterDiscoverSearchHashTags, createAdapter gives it the row adapter, and the presenter gets
 * this fragment as its view once the view exists. A tap on a row's image and a tap on its content
 * take the same path: the presenter records the tag in its history, then the hosting container
 * gets the tag text.
 */
package com.lorvotix.intouch.features.discover.ui.fragments;

import android.os.Bundle;
import android.view.View;

import com.lorvotix.intouch.common.models.tags.ModelHashTag;
import com.lorvotix.intouch.features.discover.presenter.PresenterDiscoverSearchHashTags;
import com.lorvotix.intouch.features.discover.ui.adapter.AdapterDiscoverSearchHashTags;
import com.lorvotix.intouch.features.discover.ui.listeners.OnDiscoverItemClickListener;

import java.util.ArrayList;

/**
 * Hashtags page of the discover search tabs: a tap lists the events with that tag. The search
 * itself is set up by BaseDiscoverSearchPageFragment.
 */
public class FragmentDiscoverSearchTags
        extends BaseDiscoverSearchPageFragment<ModelHashTag, PresenterDiscoverSearchHashTags, AdapterDiscoverSearchHashTags>
        implements PresenterDiscoverSearchHashTags.View, OnDiscoverItemClickListener<ModelHashTag> {

    /**
     * Each instance hands the base class a presenter of its own.
     */
    public FragmentDiscoverSearchTags() {
        super(new PresenterDiscoverSearchHashTags());
    }

    /**
     * Sets an empty Bundle, so getArguments() is non-null for this instance.
     */
    public static FragmentDiscoverSearchTags makeFragment() {
        FragmentDiscoverSearchTags fragment = new FragmentDiscoverSearchTags();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected AdapterDiscoverSearchHashTags createAdapter() {
        // The list starts empty, and this fragment receives the row taps as the
        // OnDiscoverItemClickListener.
        return new AdapterDiscoverSearchHashTags(new ArrayList<>(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is attached only after the base setup has run, so its callbacks reach a
        // built view.
        presenter.attachView(this);
    }

    @Override
    public void onImageClicked(View v, ModelHashTag item) {
        showEventsWithTag(v, item);
    }

    @Override
    public void onContentClicked(View v, ModelHashTag item) {
        showEventsWithTag(v, item);
    }

    private void showEventsWithTag(View v, ModelHashTag tag) {
        // With no hosting container the tap does nothing, and the tag is not saved to history
        // either.
        if (container() != null) {
            presenter.saveToHistory(tag);
            // The raw tag text, without '#', as the event description's tag links pass it.
            container().showEventsWithHashtags(v, tag.realmGet$text(), getFragmentNavigationId());
        }
    }

    /**
     * Passed as the last argument of the container's navigation call from this page.
     */
    @Override
    public int getFragmentNavigationId() {
        return 16;
    }
}
