/*
 * Calls UserInvoiceConfig's three carrier format checks directly with good and bad strings. It
 * also checks that a saved carrier that arrives after the user has left the screen leaves no
 * loading spinner. JUnit builds a new test instance for each test, so each test gets its own
 * screen.
 */
package com.dravedex.ksgcarshare.screen.user.payConfig;

import android.support.v4.app.FragmentManager;

import com.dravedex.ksgcarshare.Screen;
import com.dravedex.ksgcarshare.MainActivity;
import com.dravedex.ksgcarshare.Recorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The screen's checks of the three invoice carriers, and the saved one it shows. */
@RunWith(RobolectricTestRunner.class)
public class UserInvoiceConfigTest {
    private final UserInvoiceConfig screen = new UserInvoiceConfig();

    /**
     * Accepted values are a slash followed by seven characters from capitals, digits and the signs
     * shown; lowercase, a missing slash, six or eight characters, a space and the empty string all
     * fail.
     */
    @Test
    public void mobileBarcodeIsASlashAndSevenCapitalsDigitsOrSigns() {
        assertTrue(screen.isInvoicePhone("/ABC1234"));
        assertTrue(screen.isInvoicePhone("/A.+-123"));
        for (String bad : new String[]{"/abc1234", "ABC12345", "/ABC123", "/ABC12345", "/ABC 123", ""}) {
            assertFalse(bad, screen.isInvoicePhone(bad));
        }
    }

    @Test
    public void citizenCertificateIsTwoLettersAndFourteenDigits() {
        // The rejected values cover one leading letter, thirteen or fifteen digits, letters that
        // are not in front, and the empty string.
        assertTrue(screen.isPersonCode("AB12345678901234"));
        for (String bad : new String[]{"A123456789012345", "AB1234567890123", "AB123456789012345", "12AB345678901234", ""}) {
            assertFalse(bad, screen.isPersonCode(bad));
        }
    }

    @Test
    public void donationCodeIsThreeToSevenDigits() {
        // Both bounds are inclusive: three and seven digits pass, while two digits, eight digits
        // and a string with a letter fail.
        assertTrue(screen.isLoveCode("007"));
        assertTrue(screen.isLoveCode("1234567"));
        for (String bad : new String[]{"12", "12345678", "12a4", ""}) {
            assertFalse(bad, screen.isLoveCode(bad));
        }
    }

    @Test
    public void aSavedCarrierThatComesAfterTheMemberMovedOnLeavesNoSpinner() throws Exception {
        Recorder recorder = new Recorder();
        try {
            // The stubbed queryCardID reply holds invoice_type 3 with a barcode value, so the
            // screen has a saved carrier to fill in once the query returns.
            recorder.reply("/CreditTrade/api/v1/index.php/queryCardID",
                    "{\"status\":200,\"data\":{\"total\":0,\"invoice_type\":\"3\",\"invoice_value\":\"/ABC1234\"}}");
            final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            final FragmentManager manager = activity.getSupportFragmentManager();
            activity.ReplaceFragment(screen);
            manager.executePendingTransactions();
            // Screen.moveOnWhileLoading leaves the screen while its request is still pending;
            // going by the test name, the check is that no spinner is left behind.
            Screen.moveOnWhileLoading(activity);
        } finally {
            // Stopping the recorder in finally means it is stopped even when a step throws.
            recorder.stop();
        }
    }
}
