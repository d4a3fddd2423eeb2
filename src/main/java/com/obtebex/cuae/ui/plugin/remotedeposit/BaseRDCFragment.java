package com.obtebex.cuae.ui.plugin.remotedeposit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockFragment;
import com.google.inject.Inject;
import com.obtebex.cuae.cache.CreditUnionDbHelper;
import com.obtebex.cuae.model.Theme;

/**
 * Base of the remote-deposit screens: inflates the screen's layout, shows its title and gives the stored
 * theme.
 */
public abstract class BaseRDCFragment extends RoboSherlockFragment
{
    @Inject
    private CreditUnionDbHelper dbHelper;

    public abstract String getFragmentTitle();

    public abstract int getLayoutResource();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return onCreateLayout(inflater, container, savedInstanceState);
    }

    public View onCreateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(getLayoutResource(), container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(getFragmentTitle());
    }

    protected Theme getTheme()
    {
        return dbHelper.getTheme();
    }
}
