/*
 * Shows contact details as a popup version of the contact info screen: after the parent setup it
 * recolors the top bar, wires a close button, hides or wires a back button, and can return to the
 * dialer.
 */
package com.dalromex.vilinked.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dalromex.vilinked.DialerTabsActivity;
import com.dalromex.vilinked.R;

public class ContactInfoActivityPopup extends ContactInfoActivity {

    private ImageView backButton;
    private ImageView closeButton;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        setTopBarColor(getResources().getColor(R.color.contact_info_popup_top_bar_bg));

        this.closeButton = findViewById(R.id.close_btn);
        closeButton.setOnClickListener(new CloseButtonListener(this));

        this.backButton = findViewById(R.id.back_btn);
        // A hidden back button gets no listener, and GONE also removes the space it would take in
        // the layout.
        if (shouldHideBackButton()) {
            this.backButton.setVisibility(View.GONE);
        } else {
            this.backButton.setOnClickListener(new BackButtonListener(this));
        }

    }

    public void navigateToDialer() {
        Intent i = new Intent(this, DialerTabsActivity.class);
        // CLEAR_TOP reuses a dialer already in this task and removes the activities above it, so
        // no second copy is stacked.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain close_btn and back_btn, because onCreate looks both up.
        return R.layout.contact_info_popup;
    }

}
