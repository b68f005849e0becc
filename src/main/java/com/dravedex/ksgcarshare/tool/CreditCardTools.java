/*
 * Opens the card-binding web page with an ACTION_VIEW intent, appending the stored token to the
 * address after mid=, and starts it for a result under request code 101 so the fragment can match
 * the return.
 */
package com.dravedex.ksgcarshare.tool;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.dravedex.database.EasyDB;
import com.dravedex.ksgcarshare.http.ServerAddress;

public class CreditCardTools {

    public static int RequestCardUrl = 101;
    private static String CardUrl = "https://203.0.113.10/CreditTrade/api/v1/BindCardID.php?mid=";

    public static void addNewCard(Fragment fragment) {
        String url = ServerAddress.of(CardUrl) + EasyDB.getToken();

        Uri webpage = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        fragment.startActivityForResult(intent, RequestCardUrl);
    }
}
