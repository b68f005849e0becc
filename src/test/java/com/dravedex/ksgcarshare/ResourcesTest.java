/*
 * Checks the app's resources against the code that reads them, without starting the app. Every
 * layout file must inflate under the app theme, and each screen class listed for a layout must
 * bind to it through ButterKnife. Each map view holder must fill all of its public fields from its
 * layout. The test also checks the address arrays, two format strings, the search menu's action
 * view and the marker bitmaps. The shared context and the inflate helper serve all of these tests.
 */
package com.dravedex.ksgcarshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.support.v7.view.SupportMenuInflater;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.SearchView;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's resources against the code that uses them: layouts inflate under the app theme and
 * hold every view the bindings and view holders look up, with the types they cast to. A plain
 * Application hosts them: the app's own start is not under test here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    /** A layout, then the screens (under com.dravedex.ksgcarshare.screen) whose binding runs over it. */
    private static final String[][] BINDINGS = {
            {"fragment_car_map", "map.CarMap"},
            {"fragment_park_list", "parkList.ParkList"},
            {"recycler_item_park", "parkList.ParkList$ViewHolder"},
            {"fragment_car_ble_login", "car.CarBleLogin"},
            {"fragment_car_camera_uplad", "car.CarCameraUpload"},
            {"fragment_car_operating", "car.CarOperating"},
            {"fragment_car_run_detail", "car.CarRunDetail"},
            {"fragment_change_get_car", "car.ChangeGetCar"},
            {"fragment_change_lock_car", "car.ChangeLockCar", "car.CloseLockCar"},
            {"fragment_remove_charge", "car.RemoveCharge"},
            {"fragment_close_car_dialog", "dialog.CancelCloseCarDialog", "dialog.CancelChangeCarDialog"},
            {"fragment_get_car_dialog", "dialog.CarPlateNumberDialog"},
            {"fragment_user_policy", "register.RegisterPrivacyPolicy"},
            {"fragment_user_register", "register.UserRegister"},
            {"fragment_user_forget_password", "register.UserForgetPassword"},
            {"fragment_user_phone_verification", "register.UserPhoneVerification"},
            {"fragment_user_phone_modify", "register.UserPhoneModify"},
            {"fragment_user_email_verification", "register.UserEmailVerification"},
            {"fragment_user_email_modify", "register.UserEmailModify"},
            {"fragment_user_upload_id_photo", "register.UserUploadIdPhoto"},
            {"fragment_user_information_modify", "register.UserInformationModify"},
            {"fragment_user_verification_load", "register.UserVerificationLoad"},
            {"fragment_user_select_payment", "register.UserSelectPayment"},
            {"layout_user_payment_item", "register.UserSelectPayment$ViewHolder", "user.purchase.PurchaseSelect$ViewHolder"},
            {"fragment_purchase_select", "user.purchase.PurchaseSelect"},
            {"fragment_purchase_detail", "user.purchase.PurchaseDetail"},
            {"fragment_user_detail", "user.UserDetail"},
            {"fragment_user_common_modify", "user.UserCommonModify"},
            {"fragment_user_privacy_policy", "user.UserPrivacyPolicy"},
            {"recycler_item_news", "user.news.UserNewsList$ViewHolder"},
            {"fragment_news_detail", "user.news.NewsDetail"},
            {"recycler_item_order", "user.order.UserOrderList$ViewHolder", "user.reservation.UserReservationList$ViewHolder"},
            {"fragment_user_order_detail", "user.order.UserOrderDetail"},
            {"fragment_user_reservation_detail", "user.reservation.UserReservationDetail"},
            {"fragment_user_pay_config", "user.payConfig.UserPayConfig"},
            {"recycler_item_pay_card", "user.payConfig.UserPayCardList$ViewHolder"},
            {"fragment_user_invoice_config", "user.payConfig.UserInvoiceConfig"},
    };

    /** A layout, the panel (or "" for the root) a map view holder reads, and the holder. */
    private static final String[][] HOLDERS = {
            {"fragment_car_map", "rentCarView", "ViewRentHolder"},
            {"fragment_car_map", "getCarView", "ViewGetCarHolder"},
            {"fragment_car_map", "runCarView", "ViewRunCarHolder"},
            {"fragment_car_map", "closeCarView", "ViewCloseCarHolder"},
            {"fragment_car_map", "closeIngCarView", "ViewCloseIngCarHolder"},
            {"fragment_car_map", "changeCarView", "ViewChangeCarHolder"},
            {"fragment_car_map", "changIngCarView", "ViewChangingCarHolder"},
            {"custom_marker", "", "ViewMarkerHolder"},
    };

    /**
     * Wraps the application context in AppTheme so that theme attributes and AppCompat widgets in
     * the layouts resolve during inflation.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    private final Resources res = context.getResources();

    /**
     * Inflates into a FrameLayout with attachToRoot true and returns that parent. This lets a
     * layout whose root is a merge tag inflate too, and lookups still reach every child through
     * the parent.
     */
    private View inflate(String layout) {
        int id = res.getIdentifier(layout, "layout", context.getPackageName());
        FrameLayout parent = new FrameLayout(context);
        LayoutInflater.from(context).inflate(id, parent, true);
        return parent;
    }

    @Test
    public void everyLayoutInflatesAndHoldsTheViewsItsCodeBinds() throws Exception {
        Set<String> layouts = new HashSet<>();
        // The path is relative to the working directory, so this loop sees the layout files only
        // when the test runs from the module root.
        for (File file : new File("src/main/res/layout").listFiles()) {
            // Turns a file name into its resource name, for example fragment_car_map.xml becomes
            // fragment_car_map. Inflating it here fails the test on any layout that cannot be
            // built, whether or not a row below names it.
            String layout = file.getName().replace(".xml", "");
            inflate(layout);
            layouts.add(layout);
        }
        // Reads the private static theUnsafe field through the field helper below, so screens can
        // be built without running their constructors.
        Object unsafe = field(Class.forName("sun.misc.Unsafe"), "theUnsafe").get(null);
        for (String[] row : BINDINGS) {
            // A layout named in a row but missing from the directory fails here with its own name.
            // Otherwise it would surface later as an identifier of 0.
            assertTrue(row[0], layouts.contains(row[0]));
            for (int i = 1; i < row.length; i++) {
                Class<?> screen = Class.forName("com.dravedex.ksgcarshare.screen." + row[i]);
                // allocateInstance creates the object without running any constructor or field
                // initializer. ButterKnife only needs an instance whose fields it can write.
                Object target = unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, screen);
                // A missing view or one of the wrong type throws here, naming the field.
                Unbinder unbinder = ButterKnife.bind(target, inflate(row[0]));
                // ButterKnife returns Unbinder.EMPTY when it finds no generated binding for the
                // class. A screen with no binding would otherwise pass silently.
                assertNotSame(row[i] + " has no binding", Unbinder.EMPTY, unbinder);
            }
        }
        // Each holder gets either the whole inflated layout or, when the panel name is empty, the
        // view with that id, as it would in use.
        for (String[] row : HOLDERS) {
            View view = inflate(row[0]);
            if (!row[1].isEmpty()) {
                view = view.findViewById(res.getIdentifier(row[1], "id", context.getPackageName()));
            }
            Class<?> holder = Class.forName("com.dravedex.ksgcarshare.screen.map.viewholder." + row[2]);
            Object filled = holder.getConstructor(View.class).newInstance(view);
            // getFields returns only public fields, inherited ones included. Every one of them
            // must be non-null once the constructor has run.
            for (Field f : holder.getFields()) {
                assertNotNull(row[2] + "." + f.getName(), f.get(filled));
            }
        }
    }

    @Test
    public void eachCountyHasItsDistrictsAtTheNextIndex() {
        // The county array and the district arrays are linked only by position and name.
        String[] counties = res.getStringArray(R.array.addr1);
        assertEquals(22, counties.length);
        for (int i = 0; i < counties.length; i++) {
            // Index i maps to the array addr1_(i+1), so index 0 reads addr1_1 and index 21 reads
            // addr1_22. A missing array yields an identifier of 0, and getStringArray then throws.
            int districts = res.getIdentifier("addr1_" + (i + 1), "array", context.getPackageName());
            assertTrue(counties[i], res.getStringArray(districts).length > 0);
        }
        // Pins both ends of the list so that a shifted or reordered array is caught, not only an
        // empty one.
        assertEquals("臺北市", counties[0]);
        assertEquals("中正區", res.getStringArray(R.array.addr1_1)[0]);
        assertEquals("連江縣", counties[21]);
        assertEquals("南竿鄉", res.getStringArray(R.array.addr1_22)[0]);
        assertTrue(res.getStringArray(R.array.relation).length > 0);
    }

    @Test
    public void formatStringsTakeTheArgumentsTheirCallersPass() {
        // getString formats with the two arguments it is given. The assertion checks that both
        // appear in the result, which also requires the string to hold two placeholders.
        String reservation = context.getString(R.string.reservationCarHing, "2024/05/01 10:00", "站A");
        assertTrue(reservation, reservation.contains("2024/05/01 10:00") && reservation.contains("站A"));
        // This string is read unformatted and then passed through String.format, so a placeholder
        // the call cannot fill would throw here.
        String fixedPark = String.format(context.getString(R.string.fixedParkHint), "站B");
        assertTrue(fixedPark, fixedPark.contains("站B"));
    }

    @Test
    public void searchBarMenuHoldsTheSupportSearchViewTheMapStyles() {
        MenuBuilder menu = new MenuBuilder(context);
        // SupportMenuInflater reads the support-library action view class from the menu. The cast
        // below therefore fails if the menu declares a different SearchView.
        new SupportMenuInflater(context).inflate(R.menu.search_bar, menu);
        MenuItem item = menu.findItem(R.id.my_search);
        SearchView searchView = (SearchView) item.getActionView();
        // The search text field must be an EditText.
        assertTrue(searchView.findViewById(R.id.search_src_text) instanceof EditText);
    }

    @Test
    public void mapMarkerDrawablesAreBitmaps() {
        int[] markers = {R.drawable.ic_dot, R.drawable.ic_maker, R.drawable.ic_maker_car_location,
                R.drawable.ic_maker_change, R.drawable.ic_maker_changing, R.drawable.ic_maker_close,
                R.drawable.ic_maker_get, R.drawable.ic_maker_rent};
        for (int marker : markers) {
            // BitmapFactory returns null for a drawable it cannot decode as a bitmap, such as an
            // XML drawable. The entry name goes in the message so a failure names the drawable.
            assertNotNull(res.getResourceEntryName(marker), BitmapFactory.decodeResource(res, marker));
        }
    }

    /**
     * getDeclaredField finds private members, and setAccessible allows reading them through
     * reflection.
     */
    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
