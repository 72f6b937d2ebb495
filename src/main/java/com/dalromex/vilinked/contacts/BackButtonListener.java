/*
 * Click handler that passes a back tap to the popup's navigateToDialer. It keeps no state besides
 * the popup it was given.
 */
package com.dalromex.vilinked.contacts;

import android.view.View;

public class BackButtonListener implements View.OnClickListener {

    private final ContactInfoActivityPopup popup;

    public BackButtonListener(ContactInfoActivityPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.navigateToDialer();
    }
}
