/*
 * Edit-profile screen fragment that inflates its layout and forwards three base-class hooks
 * (about-info entry shown, about-info entry hidden, profile updated) to its host activity. The
 * hooks do this only when the activity implements ContainerEditProfile; otherwise they do nothing.
 */
package com.lorvotix.intouch.features.profile_edit.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.features.profile_edit.ui.fragments.base.BaseProfileEditFragment;
import com.lorvotix.intouch.features.profile_edit.ui.views.ContainerEditProfile;

public class FragmentEditProfile extends BaseProfileEditFragment {

  private ContainerEditProfile container;

  public FragmentEditProfile() {
  }

  /**
   * The bundle is empty but set, so getArguments() returns non-null.
   */
  public static FragmentEditProfile makeFragment() {
    FragmentEditProfile f = new FragmentEditProfile();
    Bundle b = new Bundle();
    f.setArguments(b);
    return f;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.fragment_profile_edit, container, false);
  }

  @Override
  protected void enterAboutInfoVisible() {
    if (container() != null) {
      container().showEnterAboutInfoView();
    }
  }

  @Override
  protected void enterAboutInfoHidden() {
    if (container() != null) {
      container().hideEnterAboutInfoView();
    }
  }

  @Override
  protected void profileWasUpdated() {
    if (container() != null) {
      container().onProfileUpdated();
    }
  }

  @Override public int getFragmentNavigationId() {
    return 52;
  }

  /**
   * Lazily caches the host activity as a ContainerEditProfile. It stays null while the fragment is
   * detached or the host is some other activity, and the check is repeated on each call until it
   * succeeds.
   */
  private ContainerEditProfile container() {
    if (container == null && getActivity() instanceof ContainerEditProfile) {
      this.container = (ContainerEditProfile) getActivity();
    }
    return this.container;
  }

  @Override
  protected String getGAScreenName() {
    return getString(R.string.ga_edit_profile_screen);
  }
}
