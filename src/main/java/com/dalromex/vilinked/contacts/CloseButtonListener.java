/*
 * Click handler that finishes the popup it was given, so a close tap ends that activity without
 * opening another.
 */
package com.dalromex.vilinked.contacts;

import android.view.View;

public class CloseButtonListener implements View.OnClickListener {

    private final ContactInfoActivityPopup popup;

    public CloseButtonListener(ContactInfoActivityPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.finish();
    }
}
