package com.obtebex.cuae.ui;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.github.rtyley.android.sherlock.roboguice.activity.RoboSherlockFragmentActivity;
import com.google.inject.Inject;
import com.obtebex.cuae.R;
import com.obtebex.cuae.cache.CreditUnionDbHelper;
import com.obtebex.cuae.model.PluginDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen startup opens: lists the stored plugins by name.
 */
public class LandingActivity extends RoboSherlockFragmentActivity
{
    @Inject
    private CreditUnionDbHelper dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing);

        List<String> names = new ArrayList<String>();
        for (PluginDetail plugin : dbHelper.getPluginList().getList())
        {
            names.add(plugin.getName());
        }

        ListView pluginList = (ListView) findViewById(R.id.landing_pluginList);
        pluginList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
    }
}
