/*
 * Walks a logged-in member through two payment settings screens. On the card list, a card is added
 * through a browser page, made the default and then deleted. On the invoice carrier form, a
 * malformed barcode is refused and a good one is saved and shown again. Each check on screen is
 * paired with a read of the server's state through ActiveMember.call, so the tests confirm both
 * the UI and what was stored. card() is the shared wait: it polls until a card row shows the
 * wanted default mark, then checks that the delete button matches.
 */
package com.dravedex.ksgcarshare.screen.user.payConfig;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.Session;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseCardList;
import com.dravedex.ksgcarshare.screen.user.ActiveMember;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserPayConfigTest {
    /**
     * Masked card numbers as the list shows them: OLD is the default card at the start, and NEW
     * ends in the last four digits of the card number bound in the test.
     */
    private static final String OLD = "**** **** **** 1111", NEW = "**** **** **** 4444";
    private ActiveMember member;

    @After
    public void tearDown() {
        member.session.stop();
    }

    /**
     * Reads the member's card data from the server without going through the screen.
     */
    private ResponseCardList.Data cards() throws Exception {
        return ActiveMember.call(new ActiveMember.Call<ResponseCardList>() {
            public void run() {
                member.api.getCardList(this);
            }
        }).getData();
    }

    /** Waits for the row of the card to show (or not) the default mark; a default card can't be deleted. */
    private View card(final String number, final boolean chosen) throws Exception {
        // A one-element array lets the anonymous BooleanSupplier hand the row it found out of the
        // wait.
        final View[] row = new View[1];
        Session.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                ArrayList<View> views = new ArrayList<>();
                member.session.screen().getView().findViewsWithText(views, number, View.FIND_VIEWS_WITH_TEXT);
                // rowOf turns the matching text view into its list row; with no match the row is
                // null and the wait goes on.
                row[0] = views.isEmpty() ? null : ActiveMember.rowOf(views.get(0));
                return row[0] != null && row[0].findViewById(R.id.tvStatus).isShown() == chosen;
            }
        });
        // Checked once the wait ends: the delete button shows exactly when the row is not the
        // default.
        assertEquals(!chosen, row[0].findViewById(R.id.delete).isShown());
        return row[0];
    }

    @Test
    public void addsACardThroughTheCardPageChoosesItAndDeletesIt() throws Exception {
        member = ActiveMember.start();
        member.home();
        member.open(R.id.tvCardList, UserPayConfig.class);
        member.open(R.id.cardCreditCard, UserPayCardList.class);
        card(OLD, true);
        // The add row sits in the same list, but it never shows a delete button.
        View add = member.row("新增信用卡");
        assertFalse(add.findViewById(R.id.delete).isShown());
        ActiveMember.click(add);
        // Clicking add starts a VIEW intent, and its data string is the page the card is bound
        // through.
        Intent browser = shadowOf(member.session.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        member.bindCard(browser.getDataString(), "5555555555554444");
        // Reporting the browser as cancelled hands control back to the list, which must then show
        // NEW as a card that is not the default.
        shadowOf(member.session.activity).receiveResult(browser, Activity.RESULT_CANCELED, null);

        // The order matters: choose NEW, wait until it is the default, choose OLD again, then
        // delete NEW, which card() allows only because NEW is no longer the default.
        ActiveMember.click(card(NEW, false));
        card(NEW, true);
        ActiveMember.click(card(OLD, false));
        ActiveMember.click(card(NEW, false).findViewById(R.id.delete));
        Session.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return "信用卡已刪除".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // After the delete toast, OLD is the default again and the server holds one card.
        card(OLD, true);
        assertEquals(1, cards().getTotal());
    }

    /**
     * Clicks radioBtConfig and then the carrier's radio button, types the value into that
     * carrier's TextInputLayout, and sends.
     */
    private void send(int carrier, int input, String value) {
        member.click(R.id.radioBtConfig);
        member.click(carrier);
        ((TextInputLayout) member.session.activity.findViewById(input)).getEditText().setText(value);
        member.click(R.id.btSend);
    }

    @Test
    public void refusesAMalformedCarrierAndKeepsAGoodOne() throws Exception {
        member = ActiveMember.start();
        member.home();
        member.open(R.id.tvCardList, UserPayConfig.class);
        member.open(R.id.cardInvoiceConfig, UserInvoiceConfig.class);
        send(R.id.radioBtConfig2, R.id.textInput2, "/abc1234");
        // A lowercase barcode fails the format check, so a format-error message shows and nothing
        // is stored: invoice_type stays null.
        assertTrue(ActiveMember.message().startsWith("格式錯誤"));
        assertNull(cards().getInvoice_type());

        // Dismisses the error dialog before the second try.
        ActiveMember.choose(-1, "了解");
        send(R.id.radioBtConfig2, R.id.textInput2, "/ABC1234");
        // A good barcode is saved and the app returns to UserPayConfig, with type 3 stored along
        // with the value.
        member.session.waitFor(UserPayConfig.class);
        assertEquals("3", cards().getInvoice_type());
        assertEquals("/ABC1234", cards().getInvoice_value());

        // opened again, the screen shows the carrier kept
        member.open(R.id.cardInvoiceConfig, UserInvoiceConfig.class);
        final TextInputLayout barcode = member.session.activity.findViewById(R.id.textInput2);
        // The field is filled only after the saved carrier loads, so the check polls instead of
        // reading the field at once.
        Session.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return barcode.isShown() && barcode.getEditText().getText().toString().equals("/ABC1234");
            }
        });
    }
}
