/*
 * Lets the user pick one server base address from a fixed list and store it through
 * AppPrefs.setDomain. onCreate fills a single-choice list from domains. onSave reads the checked
 * row, saves the matching entry and then ends the whole process. With no row checked, onSave only
 * closes the screen.
 */
package com.zallemex.apps.nightpoison.biz.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.biz.base.SwipeBaseActivity;
import com.zallemex.apps.nightpoison.common.AppPrefs;

public class DomainSettingActivity extends SwipeBaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, DomainSettingActivity.class));
    }

    @InjectView(R.id.list)
    ListView listView;

    /**
     * Holds the row order of the list. A checked position indexes straight into this array, so the
     * list rows and the array must stay in step.
     */
    String[] domains;
    ArrayAdapter adapter;

    @Override
    public Object getActionBarTitle() {
        return "域名设置";
    }

    @Override
    public Fragment createFragment() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_domain_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        domains = new String[]{"http://api.app.sampleco.example", "http://devapi.app.sampleco.example",
                "http://testapi.app.sampleco.example", "http://api2.app.sampleco.example", "http://192.168.10.52:9501"};
        // The adapter rows are the domains entries in the same order, so row position i maps to
        // domains[i].
        adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_single_choice, domains);
        listView.setAdapter(adapter);
    }


    @OnClick(R.id.save)
    void onSave() {
        // INVALID_POSITION means no row was chosen; the screen just closes and the stored domain
        // stays as it was.
        if (listView.getCheckedItemPosition() != ListView.INVALID_POSITION) {
            // For example, checking the third row gives position 2, so domains[2] is saved before
            // the process exits.
            AppPrefs.setDomain(DomainSettingActivity.this, domains[listView.getCheckedItemPosition()]);
            System.exit(0);
        }
        finish();
    }
}
