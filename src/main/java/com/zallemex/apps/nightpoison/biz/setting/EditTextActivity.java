/*
 * Edits one text value, either a name or a signature, and returns it to the caller. start passes
 * the type and current value as extras and opens the screen for a result. onCreate reads the
 * extras, fills the field and caps names at 14 characters. The action button sends the type and
 * edited text back with RESULT_OK.
 */
package com.zallemex.apps.nightpoison.biz.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.biz.base.SwipeBaseActivity;

public class EditTextActivity extends SwipeBaseActivity {

    /**
     * Values for the type extra. They also choose the title and whether the length cap applies.
     */
    public static final int TYPE_NAME = 0;
    public static final int TYPE_SIGNATURE = 1;

    public static void start(Activity activity, int type, String value) {
        Intent intent = new Intent(activity, EditTextActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("value", value);
        // The request code is always 0. The result carries the type extra back, so the two kinds
        // of edit can be told apart.
        activity.startActivityForResult(intent, 0);
        activity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.retain);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish, so the exit uses the slide-down animation instead of the
        // default one.
        overridePendingTransition(0, R.anim.slide_out_to_bottom);
    }

    @InjectView(R.id.edit_text)
    EditText editText;

    int type;
    String value;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so getActionBarTitle() already sees the right type if
        // it is called during setup.
        type = getIntent().getIntExtra("type", -1);
        value = getIntent().getStringExtra("value");
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        editText.setText(value);
        // Places the cursor at the end of the existing text; value must be non-null here.
        editText.setSelection(value.length());
        if (type == TYPE_NAME) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
        }
    }

    @Override
    public void onRightButtonClick(Button btn) {
        // Makes the base class's right button visible with a done label.
        btn.setVisibility(View.VISIBLE);
        btn.setText("完成");
    }

    @Override
    public void onActionClick() {
        Intent data = new Intent();
        data.putExtra("type", type);
        data.putExtra("value", editText.getText().toString());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public Fragment createFragment() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_edit_text;
    }

    @Override
    public Object getActionBarTitle() {
        return (type == TYPE_NAME ? "请填写昵称" : (type == TYPE_SIGNATURE ? "请填写个性签名" : null));
    }
}
