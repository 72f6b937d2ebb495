/*
 * Base for contact screens: a subclass picks the layout, onCreate fills the name and number from
 * the intent, and the helpers color the top bar and read the hide-back flag.
 */
package com.dalromex.vilinked.contacts;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dalromex.vilinked.R;

/** Shows the contact that the starting intent's extras name. */
public abstract class ContactInfoActivity extends Activity {

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // This must run before the lookups below, so the chosen layout must hold contact_name and
        // contact_number, and top_bar for setTopBarColor.
        setContentView(getLayoutId());
        ((TextView) findViewById(R.id.contact_name)).setText(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.contact_number)).setText(getIntent().getStringExtra("number"));
    }

    protected void setTopBarColor(int color) {
        findViewById(R.id.top_bar).setBackgroundColor(color);
    }

    protected boolean shouldHideBackButton() {
        // Without the extra, the back button stays shown.
        return getIntent().getBooleanExtra("hide_back_button", false);
    }

    protected abstract int getLayoutId();
}
