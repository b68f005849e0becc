/*
 * Builds the car map screen's view: it inflates the layout, binds the map and the seven bottom
 * panels, forwards lifecycle events to the MapView and builds the station search bar in the
 * options menu. getMapAsync(this) leads to onMapReady once the map is available. Taps on the
 * station list and location buttons open ParkList or recentre through the subclass's moveLocation.
 * onDestroyView gives subclasses onDestroyCall while views are still bound, then destroys the
 * MapView and releases the bindings.
 */
package com.dravedex.ksgcarshare.screen.map.initMap;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.screen.parkList.ParkList;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;

/**
 * 1.BindView || OnClick || MenuBar mention
 */

public abstract class BaseMapInitialViewFragment extends BaseMapVariableFragment implements OnMapReadyCallback {

    /**
     * Returned by ButterKnife.bind; its unbind sets every bound field below back to null.
     */
    Unbinder unbinder;
    @BindView(R.id.map)
    protected MapView map;
    @BindView(R.id.runCarView)
    protected View runCarView; //運行車輛
    @BindView(R.id.closeIngCarView)
    protected View closeIngCarView; //關還車中
    @BindView(R.id.changeCarView)
    protected View changeCarView; //換車
    @BindView(R.id.changIngCarView)
    protected View changIngCarView; //換車中
    @BindView(R.id.closeCarView)
    protected View closeCarView; //關閉車輛
    @BindView(R.id.rentCarView)
    protected View rentCarView; //開始租車
    @BindView(R.id.getCarView)
    protected View getCarView; //取車詳情
    @BindView(R.id.btRent)
    protected Button btRent;
    @BindView(R.id.flParkList)
    protected FrameLayout flParkList;
    @BindView(R.id.flLocation)
    protected FrameLayout flLocation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initializes the Maps library before any map view is created in onCreateView;
        // setHasOptionsMenu is needed for the two menu callbacks below to be called.
        MapsInitializer.initialize(getActivity());
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_car_map, container, false);
        unbinder = ButterKnife.bind(this, view);
        // MapView needs its host to forward lifecycle calls, starting with onCreate here and
        // continuing in onResume, onPause, onDestroy, onSaveInstanceState and onLowMemory.
        map.onCreate(savedInstanceState);
        map.getMapAsync(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        map.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map view is destroyed with the view in onDestroyView, whose unbind clears the map
        // field, so it can be null by this point; the guard keeps the call from throwing a
        // NullPointerException.
        if (map != null) {
            map.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called before unbind so subclasses can still reach the bound views while cleaning up.
        onDestroyCall();
        map.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (map != null) {
            map.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        map.onLowMemory();
    }


    @OnClick({R.id.flParkList, R.id.flLocation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.flParkList: {//車站列表
                AddFragment(new ParkList());
                break;
            }
            case R.id.flLocation: {//移動地圖到當前位置
                // Sets the auto-move flag, then moves the camera through the subclass's
                // moveLocation.
                setAutoMove(true);
                moveLocation();
                break;
            }
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_bar, menu); //選單加載, 車站搜尋列
        // This must follow the inflate, since findItem finds the search item only once the menu
        // resource is loaded.
        initSearchView(menu.findItem(R.id.my_search));
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Runs each time the menu is prepared, so the search item is hidden while a car is in use
        // and shown again afterwards.
        if (isRunCarMode()) { //啟動用車狀態
            menu.findItem(R.id.my_search).setVisible(false);
        } else {
            menu.findItem(R.id.my_search).setVisible(true);
        }
    }

    private void initSearchView(MenuItem myActionMenuItem) {
        //搜尋列初始化, 搜尋車站功能的確認的地方
        if (myActionMenuItem == null) {
            // Without the search item there is nothing to style or listen to.
            return;
        }
        SearchView searchView = (SearchView) myActionMenuItem.getActionView();
        // search_src_text is the SearchView's internal input field, so the styling below changes
        // the hint, text colour and background of what the user types in.
        EditText searchText = (EditText) searchView.findViewById(R.id.search_src_text);
        searchText.setHint("站點搜尋"); //提示文字
        searchText.setHintTextColor(getResources().getColor(R.color.colorGreen)); //提示文字顏色
        searchText.setTextColor(getResources().getColor(R.color.black)); //文字顏色
        searchText.setBackgroundResource(R.drawable.search_bar_background);
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) { //當焦點離開時, 收回原來整個搜尋邊的大小
                    searchView.onActionViewCollapsed();
                }
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Each submitted query opens a new ParkList built from that query; returning false
                // leaves SearchView's default handling in place.
                AddFragment(ParkList.instance(query));
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Nothing happens while typing; results appear only on submit.
                return false;
            }
        });
    }

    protected void showIconParkList() { //顯示車站列表按鈕
        flParkList.setVisibility(View.VISIBLE);
    }

    protected void hideIconParkList() { //隱藏車站列表按鈕
        flParkList.setVisibility(View.GONE);
    }

    protected abstract void moveLocation();

    /**
     * Subclass cleanup, run inside onDestroyView before the view bindings are cleared.
     */
    public abstract void onDestroyCall();
}
