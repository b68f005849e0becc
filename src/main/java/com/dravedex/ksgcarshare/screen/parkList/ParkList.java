/*
 * Shows parking lots fetched from the server, filtered either by a typed keyword or by an area
 * picked from a dialog, and computes each lot's distance from the user before listing them. The
 * two filters exclude each other: submitting a keyword resets the area, and opening the area
 * picker clears the keyword. Either action then calls onRefresh to reload the list. onLoad sends
 * both filters to getParkInfo, fills in distances, sorts the beans with their own ordering and
 * hands them to the base list. Tapping a row replaces this screen with CarMap at that lot's
 * coordinates.
 */
package com.dravedex.ksgcarshare.screen.parkList;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dravedex.http.listener.EasyApiCallback;
import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.base.BaseAppList;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseParkInfo;
import com.dravedex.ksgcarshare.model.UserModel;
import com.dravedex.ksgcarshare.screen.map.CarMap;
import com.dravedex.ksgcarshare.tool.LatLngTools;
import com.dravedex.ksgcarshare.tool.checkStatus.ResponseRcTools;
import com.dravedex.lib.recyclerView.BaseRecyclerViewAdapter;
import com.google.android.gms.maps.model.LatLng;

import java.util.Collections;
import java.util.Locale;

/**
 * 停車場列表
 */
public class ParkList extends BaseAppList<ParkList.ViewHolder, ResponseParkInfo.ParkListBean> {
    /**
     * Argument key under which instance() stores the starting keyword and initVar reads it back.
     */
    private static final String KEYWORD = "KEYWORD";
    Unbinder unbinder;
    @BindView(R.id.editKeyword)
    EditText editKeyword;
    @BindView(R.id.btArea)
    Button btArea;
    /**
     * Search text sent to getParkInfo; it is set to empty whenever the area picker is opened.
     */
    private String keyword = "";
    /**
     * Area chosen in the dialog; the placeholder entry can be stored here, and onLoad turns it
     * into empty before the request.
     */
    private String address1 = "";

    /**
     * Every instance gets an arguments bundle, so getArguments is non-null even when the class is
     * constructed directly; instance() replaces this bundle with one holding the keyword.
     */
    public ParkList() {
        setArguments(new Bundle());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bindings are created in init, so init must have run before this; unbinding a second time
        // throws.
        unbinder.unbind();
    }

    public static ParkList instance(String keyword) {
        Bundle bundle = new Bundle();
        bundle.putString(KEYWORD, keyword);

        ParkList parkList = new ParkList();
        parkList.setArguments(bundle);
        return parkList;
    }

    @Override
    protected void init() {
        setTitleImageResource(R.drawable.ic_logo);

        // The views are bound from the base class's view before the listeners below use
        // editKeyword and btArea, which stay null until then.
        unbinder = ButterKnife.bind(this, view);
        initVar();

        // Any editor action, whatever its action id, runs a keyword search; returning true
        // consumes the event.
        editKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {

                hideKeyboard();

                keyword = textView.getText().toString();
                // Clears the area filter and puts the button back to its default label, so only
                // the keyword applies.
                address1 = "";
                btArea.setText("地區");

                onRefresh();
                return true;
            }
        });
        btArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                // Clears the keyword both in the state and in the field, so the area chosen next
                // is the only filter.
                keyword = "";
                editKeyword.setText("");
                singleChoice(btArea, R.array.addr1);
            }
        });
    }

    private void initVar() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key yields the empty default rather than null.
            keyword = bundle.getString(KEYWORD, "");
        } else {
            keyword = "";
        }
    }

    /**
     * Shows a single-choice dialog over the string array resId with a placeholder prepended at
     * index 0 and preselected. On OK the checked text becomes both the button label and address1,
     * and the list reloads. For example, an array of 3 areas gives a 4-entry dialog, and picking
     * the first area stores cities[1].
     */
    private void singleChoice(final Button button, int resId) {

        // A resource id of 0 means no array was given, so a toast asks for a county or city
        // instead.
        if (resId == 0) {
            showToast("請選擇縣市");
            return;
        }

        String[] cities2 = getResources().getStringArray(resId);
        // One extra slot holds the placeholder, so each real entry shifts up by one index.
        final String[] cities = new String[cities2.length + 1];
        cities[0] = "選擇";
        for (int i = 0; i < cities2.length; i++) {
            cities[i + 1] = cities2[i];
        }

        new AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(cities, 0, null)
                .setPositiveButton(R.string.okButtonLabel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The item listener above is null, so the choice is read only when OK is
                        // pressed; if the user changes nothing, the preselected placeholder at 0
                        // is used.
                        int position = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                        button.setText(cities[position]);
                        address1 = cities[position];
                        dialog.dismiss();
                        onRefresh();
                    }
                })
                .show();
    }


    @Override
    protected void onLoad() {

        // The placeholder from the dialog is sent as an empty area.
        if (address1.equals("選擇")) address1 = "";
        apiTool.getParkInfo(address1, keyword, null, new EasyApiCallback<ResponseParkInfo>() {
            @Override
            public void initial() {
                showLoading();
            }

            @Override
            public void onCallback(ResponseParkInfo responseParkInfo) {
                // A failed result code or a missing list leaves the current items untouched.
                if (!ResponseRcTools.isRcTrue(responseParkInfo.getRc())) return;
                if (responseParkInfo.getParkList() == null) return;

                //計算距離後排序
                for (ResponseParkInfo.ParkListBean parkBean : responseParkInfo.getParkList()) {
                    // A distance is set only when both the user's and the lot's coordinates give a
                    // LatLng; other lots keep the distance the bean already had.
                    UserModel userModel = UserModel.instance();
                    LatLng yourLatLng = LatLngTools.getLatLng(userModel.getLatitude(), userModel.getLongitude());

                    LatLng parkLatlng = LatLngTools.getLatLng(parkBean.getLatitude(), parkBean.getLongitude());

                    if (yourLatLng != null && parkLatlng != null) {
                        double distance = LatLngTools.getDistance(yourLatLng, parkLatlng);
                        parkBean.setDistance(distance);
                    }
                }
                // Sorting happens after every distance is filled in, using the beans' own
                // ordering.
                Collections.sort(responseParkInfo.getParkList());
                addAll(responseParkInfo.getParkList());
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }
        });
    }

    @Override
    public void onBindViewHolderContent(ViewHolder holder, final ResponseParkInfo.ParkListBean parkListBean) {

        // Name with the lot type in parentheses, e.g. "A(B)".
        holder.tvParkName.setText(parkListBean.getParkname() + "(" + parkListBean.getParktype() + ")");
        holder.tvParkAddress.setText(parkListBean.getAddr());
        holder.tvParkCarCount.setText("可用車輛：" + parkListBean.getAvailcars());
        holder.tvParkDistance.setText(String.format(Locale.TAIWAN, parkListBean.getDistance() + "公里"));

        // Each bind sets a new listener that captures this row's bean, so a recycled holder opens
        // the lot it currently shows.
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LatLng latlng = LatLngTools.getLatLng(parkListBean.getLatitude(), parkListBean.getLongitude());
                // Lots without usable coordinates show a toast instead of opening the map.
                if (latlng == null) {
                    showToast("該站點沒有經緯度可供查詢");
                    return;
                }
                ReplaceFragment(CarMap.instance(latlng));
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolderContent(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_park_list;
    }

    @Override
    public int onViewHolderLayoutContent() {
        return R.layout.recycler_item_park;
    }

    /**
     * Row holder whose five views are filled by ButterKnife.bind in the constructor and set again
     * by onBindViewHolderContent for each bean.
     */
    static class ViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        @BindView(R.id.tvParkName)
        TextView tvParkName;
        @BindView(R.id.tvParkAddress)
        TextView tvParkAddress;
        @BindView(R.id.tvParkCarCount)
        TextView tvParkCarCount;
        @BindView(R.id.tvParkDistance)
        TextView tvParkDistance;
        @BindView(R.id.content)
        View content;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
