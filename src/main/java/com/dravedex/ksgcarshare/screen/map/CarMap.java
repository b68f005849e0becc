/*
 * Drives the main map screen of a car-sharing app, which moves among rent, get, close, closing,
 * change, changing and run-car modes and sends map taps, marker taps and broadcast actions to
 * controller objects that fill the bottom panels. When the camera settles, a park search for the
 * visible bounds runs 200 ms later and draws or updates park markers, which are keyed by park
 * number. When runCar finds an order that has a pick-up time, it loads the order detail, enters
 * run-car mode and starts a self-rescheduling 15-second poll on repeatHandler. That poll refreshes
 * the panel for the current mode and moves the car marker. Modes, markers, the park and
 * reservation maps and repeatHandler come from the base fragment and are shared by every path
 * here.
 */
package com.dravedex.ksgcarshare.screen.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dravedex.http.listener.EasyApiCallback;
import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.base.BaseAppActivity;
import com.dravedex.ksgcarshare.dialogFactory.SimpleDialog;
import com.dravedex.ksgcarshare.http.jsonRequest.RequestOrderChange;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseCarData;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseCarOrderChange;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseKsgBase;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseOrderDetail;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseOrderList;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseParkInfo;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseParkingNotify;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseReservationList;
import com.dravedex.ksgcarshare.model.CarDevice;
import com.dravedex.ksgcarshare.model.Keep;
import com.dravedex.ksgcarshare.receiver.BaseScreenReceiver;
import com.dravedex.ksgcarshare.receiver.action.CommonValue;
import com.dravedex.ksgcarshare.receiver.action.ReceiverAction;
import com.dravedex.ksgcarshare.screen.car.CarCameraUpload;
import com.dravedex.ksgcarshare.screen.car.ChangeGetCar;
import com.dravedex.ksgcarshare.screen.car.RemoveCharge;
import com.dravedex.ksgcarshare.screen.dialog.CancelChangeCarDialog;
import com.dravedex.ksgcarshare.screen.dialog.CancelCloseCarDialog;
import com.dravedex.ksgcarshare.screen.dialog.CarPlateNumberDialog;
import com.dravedex.ksgcarshare.screen.map.controller.ChangeCar;
import com.dravedex.ksgcarshare.screen.map.controller.CloseCar;
import com.dravedex.ksgcarshare.screen.map.controller.GetCar;
import com.dravedex.ksgcarshare.screen.map.controller.RentCar;
import com.dravedex.ksgcarshare.screen.map.controller.RunCar;
import com.dravedex.ksgcarshare.screen.map.initMap.BaseMapLocationFragment;
import com.dravedex.ksgcarshare.screen.user.UserDetail;
import com.dravedex.ksgcarshare.tool.CarApiTools;
import com.dravedex.ksgcarshare.tool.DateTimeTools;
import com.dravedex.ksgcarshare.tool.LatLngTools;
import com.dravedex.ksgcarshare.tool.checkStatus.ResponseRcTools;
import com.dravedex.ksgcarshare.tool.checkStatus.UserStateTools;
import com.dravedex.lib.menu.MenuView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Map fragment whose mode flags, views, markers and lookup maps are inherited; the fields below
 * add the controllers and the last changing response.
 */
public class CarMap extends BaseMapLocationFragment {
    //車狀態區
    private RentCar rentCar;
    private GetCar getCar;
    private CloseCar closeCar;
    private ChangeCar changeCar;
    private RunCar runCar;
    /**
     * Last response given to initChangingCarBottomDetail, kept so the polling loop can rebuild the
     * changing panel from it; it stays null until that method runs.
     */
    private ResponseCarOrderChange changingResponse;

    /**
     * Reads the visible region only when it runs, so a search posted 200 ms after the camera goes
     * idle uses the bounds where the camera finally stopped. It is only posted from a camera
     * listener, so googleMap is already set when it runs.
     */
    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            LatLngBounds latLngBounds = googleMap.getProjection().getVisibleRegion().latLngBounds;
            searchPark(latLngBounds);
        }
    };

    //每15秒更新車輛資訊
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            CarApiTools.getCarInfo(apiTool, new EasyApiCallback<ResponseCarData>() {
                @Override
                public void onCallback(ResponseCarData callback) {
                    try {
                        // The mode checks are tried in order and the first match wins; rent, get
                        // and close modes refresh no panel here but still reach the car-marker
                        // update below.
                        if (isRunCarMode()) {
                            initRunCarDetail();
                        } else if (isCloseIngMode()) {
                            initCloseIngDetail();
                        } else if (!isChangeMode()) {
                            // While a change is pending the changing panel is worked out again, so
                            // the stop button shows once the car is near the chosen park.
                            if (isChangingMode()) initChangingCarBottomDetail(changingResponse);
                        }
                        // A reply that arrives after the view is gone neither draws nor polls again.
                        if (getView() == null) {
                            return;
                        }
                        // The marker is placed from the cached ResponseCarData.instance(), not
                        // from the callback argument.
                        setRunCarMarker();
                        // Reschedules itself only after a successful response, so a failed request
                        // or an exception above stops the 15-second polling; the next request
                        // never starts before the previous one answers, and a poll started again
                        // meanwhile (runCar) leaves one loop.
                        repeatHandler.removeCallbacks(runnable);
                        repeatHandler.postDelayed(runnable, 15000L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    /**
     * Fragments need a public no-argument constructor so the system can recreate them; arguments
     * go in through the Bundle built by the instance factories.
     */
    public CarMap() {

    }

    /**
     * Stores a start position under "LatLng". receiverIntentArgument then turns auto-move off, so
     * initAutoMove moves the map to this point instead of the device location.
     */
    public static CarMap instance(LatLng map) {
        CarMap carMap = new CarMap();
        Bundle args = new Bundle();
        args.putParcelable("LatLng", map);
        carMap.setArguments(args);
        return carMap;
    }

    /**
     * Stores a mode name that receiverIntentArgument passes to setDelayMode when it is not empty.
     */
    public static CarMap instance(String mode) {
        CarMap carMap = new CarMap();
        Bundle args = new Bundle();
        args.putString("mode", mode);
        carMap.setArguments(args);
        return carMap;
    }

    /**
     * The title is replaced by the logo image, the arguments are read, the controllers are built,
     * and the screen starts in rent mode with the home menu.
     */
    @Override
    public void init() {
        setTitle("");
        setTitleImageResource(R.drawable.ic_logo);
        receiverIntentArgument();
        initVar();
        initMemberMenu();
        setRentView();
    }

    /**
     * Auto-move defaults to on and only a non-null LatLng argument turns it off; a missing mode
     * key and an empty mode both read as "" and are ignored.
     */
    private void receiverIntentArgument() {
        Bundle args = getArguments();

        setAutoMove(true);
        if (args != null) {
            LatLng latLng = args.getParcelable("LatLng");
            if (latLng != null) {
                setAutoMove(false);
            }
            String mode = args.getString("mode", "");
            if (!mode.equals("")) {
                setDelayMode(mode);
            }
        }
    }

    /**
     * Each controller gets the host activity, cast to BaseAppActivity, and the shared apiTool. The
     * close, change and run controllers also get this fragment as a back-reference. A host of any
     * other type fails with a ClassCastException here.
     */
    private void initVar() {
        rentCar = new RentCar((BaseAppActivity) getActivity());
        rentCar.setApiTool(apiTool);

        getCar = new GetCar((BaseAppActivity) getActivity());
        getCar.setApiTool(apiTool);

        closeCar = new CloseCar((BaseAppActivity) getActivity());
        closeCar.setCarMap(this);
        closeCar.setApiTool(apiTool);

        changeCar = new ChangeCar((BaseAppActivity) getActivity());
        changeCar.setCarMap(this);
        changeCar.setApiTool(apiTool);

        runCar = new RunCar((BaseAppActivity) getActivity());
        runCar.setCarMap(this);
        runCar.setApiTool(apiTool);
    }

    /**
     * Without an attached activity nothing changes. Otherwise rent mode is set before the menu is
     * invalidated, so the rebuilt options menu reflects the new mode.
     */
    private void setRentView() {
        if (getActivity() != null) {
            setRentMode();
            showIconParkList();
            getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * Adds the home icon to the left menu; tapping it stacks a UserDetail screen over the map.
     */
    private void initMemberMenu() {
        MenuView menuView = new MenuView(getContext());
        menuView.setMenuImage(R.drawable.ic_home);
        menuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddFragment(new UserDetail());
            }
        });
        getLeftMenu().addView(menuView.getMenu());
    }

    /**
     * Exit icon used in close and change modes. Tapping it calls runCar, which fetches the order
     * again and returns to the run-car view. It then clears the left menu before adding the home
     * icon back, so only one icon remains.
     */
    private void initXMenu() {
        MenuView menuView = new MenuView(getContext());
        menuView.setMenuImage(R.drawable.ic_white_x);
        menuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                runCar();
                clearLeftMenu();
                initMemberMenu();
            }
        });
        getLeftMenu().addView(menuView.getMenu());
    }

    @Override
    public void onMapReady() {
        // Moves the map to its start before the listeners below are set.
        initAutoMove();
        UserStateTools.UserInformationStep(getContext(), apiTool);
        initSearchPark();

        // The bottom panel is hidden for every mode except run-car and changing, so a tap on empty
        // map keeps those two panels open.
        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (!isRunCarMode()) {
                    if (isCloseMode()) {
                        hideBottomView();
                    } else if (!isChangingMode()) {
                        hideBottomView();
                    }
                }
            }
        });

        // Taps are routed by mode. In changing and closing modes only the chosen marker reacts,
        // and only if it maps to a known park; it then offers a cancel dialog. Returning false
        // keeps the Maps default of showing the info window and centring on the marker.
        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final Marker marker) {
                if (!isRunCarMode()) {
                    if (isChangeMode()) {
                        initChangeCarBottomDetail(marker);
                    } else if (isChangingMode()) {
                        if (marker.equals(changingMarker)) {
                            ResponseParkInfo.ParkListBean parkListBean = getExistPark(marker);
                            if (parkListBean != null) {
                                CancelChangeCarDialog.instance(changingMarker).show(getChildFragmentManager(), CommonValue.DialogFragmentTag);
                            }
                        }
                    } else if (isCloseMode()) {
                        initCloseCarBottomDetail(marker);
                    } else if (isCloseIngMode()) {
                        if (marker.equals(closeParkMarker)) {
                            ResponseParkInfo.ParkListBean parkListBean = getExistPark(marker);
                            if (parkListBean != null) {
                                CancelCloseCarDialog.instance(closeParkMarker).show(getChildFragmentManager(), CommonValue.DialogFragmentTag);
                            }
                        }
                    } else if (isRentMode()) {
                        initRentBottomDetail(marker);
                    } else if (isGetMode()) {
                        initGetBottomDetail(marker);
                    }
                }
                return false;
            }
        });
    }

    /**
     * With auto-move on, the map goes to the device location. Otherwise it moves to the LatLng
     * argument and auto-move is switched back on, so later car-marker updates follow again.
     * Example: instance(latLng) turns auto-move off in receiverIntentArgument, then this moves to
     * latLng and restores it.
     */
    private void initAutoMove() {

        if (isAutoMove()) {
            moveLocation();
        } else {
            Bundle args = getArguments();
            setAutoMove(true);
            if (args != null) {
                LatLng latLng = args.getParcelable("LatLng");
                if (latLng != null) {
                    moveMap(latLng);
                }
            }
        }

        // A drag turns auto-move off (in initSearchPark's move-started listener, the one that
        // hears why the camera moves) so the map stops snapping back to the car or user.
    }
    /**
     * Every camera movement cancels a pending search and every idle posts one, so fast panning
     * triggers a single request 200 ms after the camera stops rather than one per frame;
     * programmatic moves leave auto-move untouched.
     */
    private void initSearchPark() {

        googleMap.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
            @Override
            public void onCameraMoveStarted(int i) {
                repeatHandler.removeCallbacks(searchRunnable);
                if (i == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                    setAutoMove(false);
                }
            }
        });

        googleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                repeatHandler.postDelayed(searchRunnable, 200);
            }
        });
    }


    /**
     * Keeps only reservations whose status equals the fixed status string, storing each under its
     * start park, so a later entry for the same park replaces an earlier one. targetData ends as
     * the last match in list order. Example: pending B at P1 and C at P2 give {P1:B, P2:C} and a
     * dialog showing C. Entries from earlier calls stay in the map.
     */
    private void getReservation() {
        CarApiTools.getReservationList(apiTool, new EasyApiCallback<ResponseReservationList>() {
            @Override
            public void onCallback(ResponseReservationList callback) {
                ResponseReservationList.ReservationListBean targetData = null;
                for (int i = 0; i < callback.getReservationList().size(); i++) {
                    if (callback.getReservationList().get(i).getStatus().equals("尚未轉訂單")) {
                        targetData = callback.getReservationList().get(i);
                        reservationListHashMap.put(callback.getReservationList().get(i).getParkstart(), callback.getReservationList().get(i));
                    }
                }

                // Get mode and the notice are only triggered when this response contained at least
                // one matching reservation.
                if (reservationListHashMap.size() > 0 && targetData != null) {
                    setGetMode();
                    SimpleDialog.Description(getActivity(), getString(R.string.app_name), getString(R.string.reservationCarHing, targetData.getStarttime(), targetData.getParkstartname()));
                }
            }
        });
    }

    /**
     * Handles four broadcast actions after the base handling. Both cancel actions reset the
     * matching marker's icon and drop the reference, so they assume that marker is still set.
     */
    @Override
    public void onReceiver(String action, Intent args) {
        super.onReceiver(action, args);
        if (action.equals(ReceiverAction.ShowPhotoCameraUpload)) {
            // Builds an "open" request from the cached order's number and plate for the photo
            // upload screen.
            ResponseOrderList.OrderListBean orderListBean = ResponseOrderList.OrderListBean.instance();
            RequestOrderChange orderChange = new RequestOrderChange();
            orderChange.setOrdernum(orderListBean.getOrdernum());
            orderChange.setPlatenum(orderListBean.getobjectnumber());
            orderChange.setOrdertype("open");
            AddFragment(CarCameraUpload.instance(orderChange));
        } else if (action.equals(ReceiverAction.CancelCloseMarker)) {
            setCloseMode();
            hideBottomView();
            // The closing marker gets its normal park icon back from the park data before the
            // reference is cleared.
            ResponseParkInfo.ParkListBean parkListBean = getExistPark(closeParkMarker);
            closeParkMarker.setIcon(generateMakerIcon(parkListBean));
            closeParkMarker = null;
        } else if (action.equals(ReceiverAction.CancelChangeMarker)) {
            setChangeMode();
            hideBottomView();
            // The changing marker is reset with the default icon, not one built from its park
            // data.
            changingMarker.setIcon(generateMakerIcon());
            changingMarker = null;
        } else if (action.equals(ReceiverAction.ShowGetCarDialog)) {
            ResponseOrderList.OrderListBean orderListBean = ResponseOrderList.OrderListBean.instance();
            CarPlateNumberDialog.instance(orderListBean).show(getChildFragmentManager(), CommonValue.DialogFragmentTag);
        }
    }

    /**
     * Loads the reservation list after the base handling, which may put the screen into get mode.
     */
    @Override
    public void hasReservation() {
        super.hasReservation();
        getReservation();
    }

    /**
     * Refreshes the order list, then sends ShowGetCarDialog, which this fragment's onReceiver
     * answers with the plate dialog built from the cached order. The context check skips the
     * broadcast once the fragment is detached.
     */
    @Override
    public void createNewOrderNotGetCar() {
        super.createNewOrderNotGetCar();
        CarApiTools.getOrderList(apiTool, new EasyApiCallback<ResponseOrderList>() {
            @Override
            public void onCallback(ResponseOrderList callback) {
                if (getContext() != null) {
                    BaseScreenReceiver.sendBroadcast(getContext(), ReceiverAction.ShowGetCarDialog);
                }
            }
        });
    }

    /**
     * Fetches the order list, then cancels the car change for the cached order number. On success
     * the user state step runs again; on failure the server reason is shown.
     */
    @Override
    public void changeCarNotClose() {
        super.changeCarNotClose();
        CarApiTools.getOrderList(apiTool, new EasyApiCallback<ResponseOrderList>() {
            @Override
            public void onCallback(ResponseOrderList callback) {
                ResponseOrderList.OrderListBean orderListBean = ResponseOrderList.OrderListBean.instance();
                CarApiTools.cancelChangeCar(apiTool, orderListBean.getOrdernum(), new EasyApiCallback<ResponseCarOrderChange>() {
                    @Override
                    public void onCallback(ResponseCarOrderChange callback) {
                        if (ResponseRcTools.isRcTrue(callback.getRc())) {
                            UserStateTools.UserInformationStep(getContext(), apiTool);
                        } else {
                            showToast(callback.getReason());
                        }
                    }
                });
            }
        });
    }

    /**
     * Continues a car change only while the pick-up window is open: the start time must be
     * non-empty and its minute difference from now, as computed by compareDifferentMinute, must be
     * below the pickup timeout. Example: with a timeout of 10, a difference of 7 opens
     * ChangeGetCar with the new plate, and 10 or more terminates the order.
     */
    @Override
    public void changeCarNotGetCar() {
        super.changeCarNotGetCar();
        CarApiTools.getOrderList(apiTool, new EasyApiCallback<ResponseOrderList>() {
            @Override
            public void onCallback(ResponseOrderList callback) {
                ResponseOrderList.OrderListBean orderListBean = ResponseOrderList.OrderListBean.instance();
                Keep keep = Keep.instance();
                int pickUpTimeout = keep.getPickuptimeout();
                String startTime = keep.getChangeStartTimeGet();
                String endTime = DateTimeTools.getCurrentTime();

                if (!startTime.equals("") && DateTimeTools.compareDifferentMinute(startTime, endTime) < pickUpTimeout) {
                    RequestOrderChange orderChange = new RequestOrderChange();
                    orderChange.setOrdernum(orderListBean.getOrdernum());
                    orderChange.setPlatenum(keep.getPlatenumNew());
                    orderChange.setOrdertype("open");
                    ReplaceFragment(ChangeGetCar.instance(orderChange), "");
                } else {
                    apiTool.orderTerminate(orderListBean.getOrdernum(), new EasyApiCallback<ResponseKsgBase>() {
                        @Override
                        public void onCallback(ResponseKsgBase callback) {
                            if (ResponseRcTools.isRcTrue(callback.getRc())) {
                                UserStateTools.UserInformationStep(getContext(), apiTool);
                            } else {
                                showToast(callback.getReason());
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Runs with a loading indicator. When no cached order exists, it falls back to the rent view.
     * An empty time1 is the not-yet-picked-up case; otherwise the order detail is loaded and the
     * screen enters run-car mode.
     */
    @Override
    public void runCar() {
        super.runCar();
        CarApiTools.getOrderList(apiTool, new EasyApiCallback<ResponseOrderList>() {
            @Override
            public void initial() {
                showLoading();
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }

            @Override
            public void onCallback(ResponseOrderList callback) {
                ResponseOrderList.OrderListBean orderListBean = ResponseOrderList.OrderListBean.instance();
                if (orderListBean == null) {
                    setRentView();
                    return;
                }

                if (orderListBean.getTime1().equals("")) {
                    // The Locale.US pattern keeps parsing of ctime independent of the device
                    // locale. A null parse result does not cancel the order; it goes on to
                    // RemoveCharge.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
                    Date carExpireTime = DateTimeTools.getDate(formatter, orderListBean.getCtime());
                    if (carExpireTime != null && DateTimeTools.isOverCurrentTime(carExpireTime, 10)) {
                        //超過10分鐘未取車則取消訂單
                        cancelGetCar();
                    } else {
                        ReplaceFragment(new RemoveCharge());
                    }
                } else {
                    CarApiTools.getOrderDetail(apiTool, new EasyApiCallback<ResponseOrderDetail>() {
                        @Override
                        public void initial() {
                            showLoading();
                        }

                        @Override
                        public void onComplete() {
                            cancelLoading();
                        }

                        @Override
                        public void onCallback(ResponseOrderDetail callBack) {

                            try {
                                // The mode is set before the menu is invalidated so the rebuilt
                                // menu sees run-car mode; getCarInformation then starts the
                                // polling loop.
                                setRunCarMode();
                                hideIconParkList();
                                if (getActivity() != null) {
                                    getActivity().invalidateOptionsMenu();
                                }

                                showRunCarView();
                                getCarInformation(callBack);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    //車狀態區
    //關車狀態
    public void setCloseCarModeView() {
        showToast("還車模式");
        hideBottomView();
        setCloseMode();
        showIconParkList();
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
        clearLeftMenu();
        initXMenu();
    }

    //換車狀態
    public void setChangeCarModeView() {
        showToast("換車模式");
        hideBottomView();
        setChangeMode();
        showIconParkList();
        getActivity().invalidateOptionsMenu();
        clearLeftMenu();
        initXMenu();
    }

    /**
     * Posts the poll immediately, so the first car update starts now rather than 15 seconds later.
     * It also records the car plate on CarDevice and requests the car commands.
     */
    private void getCarInformation(ResponseOrderDetail orderDetail) {
        repeatHandler.post(runnable);

        // The last entry of details is taken as the current car, so a change of car during the
        // order picks up the newest plate; an empty list leaves the device as it is.
        int lastIndex = orderDetail.getDetails().size() - 1;
        if (lastIndex >= 0) {
            CarDevice carDevice = CarDevice.instance();
            carDevice.setDeviceName(orderDetail.getDetails().get(lastIndex).getObjectnumber());
            carDevice.update();
        }
        CarApiTools.getCarCommand(apiTool);
    }

    @Override
    public void onDestroyCall() {
        locationMarker = null;
        closeParkMarker = null;
        if (!isRentMode() || !isGetMode()) {
            repeatHandler.removeCallbacks(runnable);
        }

        try {
            repeatHandler.removeCallbacks(searchRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a response with a true rc and a non-null list draws markers. Parks that drop out of
     * view keep their markers, because nothing is removed here.
     */
    private void searchPark(LatLngBounds latLngBounds) {
        apiTool.getParkInfo("", "", latLngBounds, new EasyApiCallback<ResponseParkInfo>() {
            @Override
            public void onCallback(ResponseParkInfo response) {
                if (ResponseRcTools.isRcTrue(response.getRc()) && response.getParkList() != null) {
                    for (ResponseParkInfo.ParkListBean parkListBean : response.getParkList()) {
                        drawParkMarker(parkListBean);
                    }
                }
            }
        });
    }

    /**
     * Returns early without cached car data or with coordinates that do not parse. The first call
     * creates the marker and always moves the map to it; later calls move the marker and follow it
     * only in run-car mode with auto-move on.
     */
    private void setRunCarMarker() {
        ResponseCarData carData = ResponseCarData.instance();
        if (carData == null) {
            return;
        }

        LatLng carLatLng = LatLngTools.getLatLng(carData.getEcar().getLatitude(), carData.getEcar().getLongitude());
        if (carLatLng == null) {
            return;
        }

        if (locationMarker == null) {
            locationMarker = googleMap.addMarker(new MarkerOptions().position(carLatLng).title("車的位置"));
            locationMarker.setIcon(generateMakerIcon(locationMarker));
            moveMap(carLatLng);
        } else {
            locationMarker.setPosition(carLatLng);
            locationMarker.setIcon(generateMakerIcon(locationMarker));
            if (isRunCarMode() && isAutoMove()) {
                moveMap(carLatLng);
            }
        }
    }

    /**
     * When the device location is known, the distance to it is stored on the park data first. The
     * icon is built after that, which makes the distance available to generateMakerIcon.
     */
    private void drawParkMarker(ResponseParkInfo.ParkListBean parkListBean) {
        if (googleMap == null) {
            return;
        }

        LatLng latLng = LatLngTools.getLatLng(parkListBean.getLatitude(), parkListBean.getLongitude());
        if (latLng == null) {
            return;
        }

        if (currentLocation != null) {
            try {
                LatLng currentLatlng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());

                double distance = LatLngTools.getDistance(currentLatlng, latLng);
                parkListBean.setDistance(distance);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            // Markers are reused by park number, so a repeated search updates the icon and
            // position instead of adding a duplicate.
            Marker marker = getMarker(parkListBean.getParknum());
            if (marker == null) {
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(latLng)
                        .snippet(parkListBean.getAddr())
                        .icon(generateMakerIcon(parkListBean))
                        .title(parkListBean.getParkname());
                marker = googleMap.addMarker(markerOptions);
            } else {
                marker.setIcon(generateMakerIcon(marker, parkListBean));
                marker.setPosition(latLng);
            }

            // Only a marker that exists is recorded: by park number for reuse, and by marker id
            // for getExistPark at tap time; the newest park data replaces the old.
            if (marker != null) {
                markerMap.put(parkListBean.getParknum(), marker);
                existParkHashMap.put(marker.getId(), parkListBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a marker that maps to a known park opens the change panel; the controller gets the
     * target marker, park and view before it builds the detail.
     */
    private void initChangeCarBottomDetail(Marker marker) {
        ResponseParkInfo.ParkListBean parkListBean = getExistPark(marker);
        if (parkListBean != null) {
            showChangeView();
            changeCar.setTargetMarker(marker);
            changeCar.setParkListBean(parkListBean);
            changeCar.setChangeCarView(changeCarView);
            changeCar.initChangeCarBottomDetail();
        }
    }

    /**
     * Stores the response for later polls, shows the changing view and enters changing mode before
     * the controller fills the view.
     */
    public void initChangingCarBottomDetail(ResponseCarOrderChange response) {
        changingResponse = response;
        showChangingView();
        setChangingMode();
        changeCar.setChangIngCarView(changIngCarView);
        changeCar.initChangingCarBottomDetail(response);
    }

    /**
     * Rebuilt by the poll while in closing mode, with the view passed in again each time.
     */
    public void initCloseIngDetail() {
        closeCar.setCloseIngCarView(closeIngCarView);
        closeCar.initCloseIngDetail();

    }

    /**
     * A tap on an unknown marker does nothing; otherwise the controller gets the park, marker and
     * view before it builds the close panel.
     */
    private void initCloseCarBottomDetail(Marker marker) {
        ResponseParkInfo.ParkListBean parkListBean = getExistPark(marker);
        if (parkListBean != null) {
            showCloseView();
            closeCar.setParkListBean(parkListBean);
            closeCar.setTargetMarker(marker);
            closeCar.setCloseCarView(closeCarView);
            closeCar.initCloseCarBottomDetail();
        }
    }

    /**
     * Shows the rent panel for a known park only.
     */
    private void initRentBottomDetail(Marker marker) {
        ResponseParkInfo.ParkListBean parkListBean = getExistPark(marker);
        if (parkListBean != null) {
            showRentView();
            rentCar.setRentCar(rentCarView);
            rentCar.setParkListBean(parkListBean);
            rentCar.initRentBottomDetail();
        }
    }

    /**
     * Get mode only opens the panel at a park for which getReservationListBean finds an entry by
     * park number; any other park shows a toast.
     */
    private void initGetBottomDetail(Marker marker) {
        ResponseParkInfo.ParkListBean parkListBean = getExistPark(marker);
        if (parkListBean == null) {
            return;
        }


        if (getReservationListBean(parkListBean.getParknum()) == null) {
            showToast("並非該站取車");
            return;
        }

        showGetView();
        getCar.setParkListBean(parkListBean);
        getCar.setGetCarView(getCarView);
        getCar.initGetBottomDetail();
    }

    /**
     * Called by the poll in run-car mode, with the run-car view handed to the controller each
     * time.
     */
    private void initRunCarDetail() {
        runCar.setRunCarView(runCarView);
        runCar.initRunCarDetail();
    }


    ///取消取車
    private void cancelGetCar() {
        ResponseOrderList.OrderListBean orderListBean = ResponseOrderList.OrderListBean.instance();
        CarApiTools.cancelOrder(apiTool, orderListBean.getOrdernum(), orderListBean.getobjectnumber(), orderListBean.getParkstart(), new EasyApiCallback<ResponseParkingNotify>() {
            @Override
            public void initial() {
                showLoading();
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }

            @Override
            public void onCallback(ResponseParkingNotify callback) {
                if (ResponseRcTools.isRcTrue(callback.getRc())) {
                    showToast(callback.getReason());
                    ReplaceFragment(new CarMap());
                } else {
                    showToast(callback.getReason());
                }
            }
        });
    }
}
