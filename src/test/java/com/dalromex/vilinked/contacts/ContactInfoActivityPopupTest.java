/*
 * Robolectric tests of the contact popup built from a fixed intent. They cover the shown name,
 * number and top bar color, the close button finishing the popup, and the back button either
 * opening the dialer or being hidden.
 */
package com.dalromex.vilinked.contacts;

import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.dalromex.vilinked.DialerTabsActivity;
import com.dalromex.vilinked.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ContactInfoActivityPopupTest {

    /**
     * hideBack becomes the hide_back_button extra that shouldHideBackButton reads.
     */
    private ContactInfoActivityPopup open(boolean hideBack) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactInfoActivityPopup.class)
                .putExtra("name", "Ann").putExtra("number", "555 0101").putExtra("hide_back_button", hideBack);
        return Robolectric.buildActivity(ContactInfoActivityPopup.class, intent).setup().get();
    }

    @Test
    public void showsContactUnderTopBarColor() {
        ContactInfoActivityPopup popup = open(false);
        assertEquals("Ann", popup.<TextView>findViewById(R.id.contact_name).getText().toString());
        assertEquals("555 0101", popup.<TextView>findViewById(R.id.contact_number).getText().toString());
        // The top bar's background must be a plain ColorDrawable, or this cast fails.
        assertEquals(popup.getColor(R.color.contact_info_popup_top_bar_bg),
                ((ColorDrawable) popup.findViewById(R.id.top_bar).getBackground()).getColor());
    }

    @Test
    public void closeLeavesPopup() {
        ContactInfoActivityPopup popup = open(false);
        popup.findViewById(R.id.close_btn).performClick();
        assertTrue(popup.isFinishing());
    }

    @Test
    public void backOpensDialerUnlessHidden() {
        ContactInfoActivityPopup popup = open(false);
        popup.findViewById(R.id.back_btn).performClick();
        // getNextStartedActivity returns the intent that the popup passed to startActivity.
        Intent started = Shadows.shadowOf(popup).getNextStartedActivity();
        assertEquals(DialerTabsActivity.class.getName(), started.getComponent().getClassName());
        // Comparing all flags with assertEquals means CLEAR_TOP must be the only flag on the
        // started intent.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
        assertTrue(popup.isFinishing());
        View hidden = open(true).findViewById(R.id.back_btn);
        assertEquals(View.GONE, hidden.getVisibility());
        // A hidden back button must also carry no click listener, not merely be invisible.
        assertFalse(hidden.hasOnClickListeners());
    }
}
