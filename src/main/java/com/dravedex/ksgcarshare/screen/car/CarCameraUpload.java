/*
 * Runs the screen where the member photographs a car before picking it up, returning it, or
 * changing to another car, and then sends the photos on. onCreateView reads the order passed in
 * through instance and sets the title, plate text and countdown by its order type. Camera results
 * fill up to ten photo slots. The accept button leads through a user-step check to stepCheck,
 * which resizes and uploads each photo. Once every upload has answered, checkUploadImage does one
 * of three things: calls the pick-up API, moves to CloseLockCar, or, for a change, checks the
 * ignition and runs a Bluetooth lock, unrent and server-notify sequence. A Handler-posted Runnable
 * redraws the countdown once a second from the timeouts held in Keep.
 */
package com.dravedex.ksgcarshare.screen.car;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dravedex.http.listener.EasyApiCallback;
import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.base.BaseAppFragment;
import com.dravedex.ksgcarshare.bluetooth.BluetoothListener;
import com.dravedex.ksgcarshare.bluetooth.ClientManager;
import com.dravedex.ksgcarshare.dialogFactory.SimpleDialog;
import com.dravedex.ksgcarshare.http.jsonRequest.RequestOrderChange;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseCarData;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseCarPickUp;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseOrderList;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseParkingNotify;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseUpload;
import com.dravedex.ksgcarshare.model.CarDevice;
import com.dravedex.ksgcarshare.model.Keep;
import com.dravedex.ksgcarshare.receiver.action.UserStepConstant;
import com.dravedex.ksgcarshare.screen.map.CarMap;
import com.dravedex.ksgcarshare.tool.CarApiTools;
import com.dravedex.ksgcarshare.tool.DateTimeTools;
import com.dravedex.ksgcarshare.tool.checkStatus.ResponseRcTools;
import com.dravedex.ksgcarshare.tool.checkStatus.UserStateTools;
import com.dravedex.ksgcarshare.tool.image.CameraTools;
import com.dravedex.ksgcarshare.tool.image.ResizeImageAsync;
import com.dravedex.lib.callback.EasyCallback;
import com.dravedex.lib.menu.MenuView;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CarCameraUpload extends BaseAppFragment {


    /**
     * The ten cameraPhoto frames are matched by index to iv0 to iv9 and to selectPhotoId 0 to 9.
     * Frames 4 to 9 are made visible one at a time by the btOther button.
     */
    @BindView(R.id.btOther)
    Button btOther;
    @BindView(R.id.cameraPhoto0)
    FrameLayout cameraPhoto0;
    @BindView(R.id.cameraPhoto1)
    FrameLayout cameraPhoto1;
    @BindView(R.id.cameraPhoto2)
    FrameLayout cameraPhoto2;
    @BindView(R.id.cameraPhoto3)
    FrameLayout cameraPhoto3;
    @BindView(R.id.cameraPhoto4)
    FrameLayout cameraPhoto4;
    @BindView(R.id.cameraPhoto5)
    FrameLayout cameraPhoto5;
    @BindView(R.id.cameraPhoto6)
    FrameLayout cameraPhoto6;
    @BindView(R.id.cameraPhoto7)
    FrameLayout cameraPhoto7;
    @BindView(R.id.cameraPhoto8)
    FrameLayout cameraPhoto8;
    @BindView(R.id.cameraPhoto9)
    FrameLayout cameraPhoto9;
    /**
     * Thumbnails for the matching slots, loaded by Glide in setImageView.
     */
    @BindView(R.id.iv0)
    ImageView iv0;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.iv5)
    ImageView iv5;
    @BindView(R.id.iv6)
    ImageView iv6;
    @BindView(R.id.iv7)
    ImageView iv7;
    @BindView(R.id.iv8)
    ImageView iv8;
    @BindView(R.id.iv9)
    ImageView iv9;
    @BindView(R.id.btAccept)
    Button btAccept;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.tvCountDownLabel)
    TextView tvCountDownLabel;
    @BindView(R.id.tvCountDownTime)
    TextView tvCountDownTime;
    @BindView(R.id.llOther)
    LinearLayout llOther;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tvCarNumber)
    TextView tvCarNumber;
    /**
     * Stays hidden for returns. For changes and pick-ups it is shown only when the plate in Keep
     * matches the order's plate.
     */
    @BindView(R.id.llCountDown)
    View llCountDown;

    /**
     * Centre-crop options applied to every thumbnail load.
     */
    private RequestOptions requestOptions;
    /**
     * Created in initVar. It carries the countdown Runnable, which onDestroyView and a successful
     * pick-up remove.
     */
    private Handler handler;
    /**
     * Shared device record whose name is used for Bluetooth connection and whose lock and unrent
     * commands are sent in the change flow.
     */
    private CarDevice carDevice;

    private static final String RequestOrderChangeKey = "RequestOrderChangeKey";
    /**
     * Stays null unless the fragment was built through instance. onCreateView dereferences it, so
     * it must be set before the view is created.
     */
    private RequestOrderChange requestOrderChange = null;
    /**
     * Parses the start times stored in Keep as 14-digit stamps, year first, down to seconds.
     */
    private SimpleDateFormat simpleDateFormat;

    /**
     * Stores the order in the fragment's arguments rather than a field, because arguments are what
     * the framework hands back when it recreates a fragment.
     */
    public static CarCameraUpload instance(RequestOrderChange requestOrderChange) {
        CarCameraUpload carCameraUpload = new CarCameraUpload();
        Bundle bundle = new Bundle();
        bundle.putSerializable(RequestOrderChangeKey, requestOrderChange);
        carCameraUpload.setArguments(bundle);
        return carCameraUpload;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_car_camera_uplad, container, false);
        // Views must be bound before the branch below, since the countdown setup writes to them.
        unbinder = ButterKnife.bind(this, view);
        // Must run before the order type is read, because it is what loads requestOrderChange from
        // the arguments.
        initVar();
        setTitleImageResource(0);
        Keep keep = Keep.instance();

        // A return shows the current plate with no countdown. A change also starts a countdown.
        // Any other type is handled as a pick-up with a cancel menu and the order's own plate.
        if (requestOrderChange.getOrdertype().equals("close")) {
            llCountDown.setVisibility(View.GONE);
            tvCarNumber.setText("還車車牌號碼\n" + keep.getPlatenumCurrent());
            setTitle("還車中");

        } else if (requestOrderChange.getOrdertype().equals("change")) {
            setTitle("換車中");
            llCountDown.setVisibility(View.VISIBLE);
            tvCarNumber.setText("還車車牌號碼\n" + keep.getPlatenumCurrent());
            // Starts looking for the car's Bluetooth device now, because the change flow later
            // sends its commands only if ClientManager already reports a connection.
            connectDevice();
            setChangeCountDownView();
        } else {
            setTitle("取車中");
            initCancelOrder();
            tvCarNumber.setText("取車車牌號碼\n" + requestOrderChange.getPlatenum());
            llCountDown.setVisibility(View.GONE);
            setPickUpCountDownView();
        }
        return view;
    }

    /**
     * Prepares the helpers, the empty photo lists and a ten-entry slot array, one entry per photo
     * frame, then reads the order from the arguments.
     */
    private void initVar() {
        requestOptions = new RequestOptions().centerCrop();
        handler = new Handler();
        simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        carDevice = CarDevice.instance();
        // imagePath holds one path per filled slot in the order the slots were filled. slotPath
        // holds the path by slot index, so a retaken photo can be found and removed.
        imagePath = new ArrayList<>();
        slotPath = new String[10];

        Bundle bundle = getArguments();
        // With no arguments, requestOrderChange keeps its null value.
        if (bundle != null) {
            requestOrderChange = (RequestOrderChange) bundle.getSerializable(RequestOrderChangeKey);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the cancel menu that initCancelOrder added to the shared right menu, then stops
        // the countdown so it no longer writes to views about to be unbound.
        clearRightMenu();
        handler.removeCallbacks(runnable);
        unbinder.unbind();
    }

    /**
     * Adds a right-hand menu entry that cancels the pick-up through cancelGetCar.
     */
    private void initCancelOrder() {
        MenuView menuView = new MenuView(getContext());
        menuView.setMenuText("取消取車");
        menuView.setMenuTextColor(R.color.white);
        menuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelGetCar();
            }
        });
        getRightMenu().addView(menuView.getMenu());
    }

    //顯示換車倒數計時
    private void setChangeCountDownView() {
        // The timer runs only if the order is for the car currently in Keep. If the time has
        // already run out, the member is sent back to the map at once instead of the ticker being
        // started.
        tvCountDownTime.setVisibility(View.VISIBLE);
        tvCountDownLabel.setText("換車停車倒數計時");
        Keep keep = Keep.instance();
        if (keep.getPlatenumCurrent().equals(requestOrderChange.getPlatenum())) {
            llCountDown.setVisibility(View.VISIBLE);
            if (computeCountDownTime(keep.getParkingtimeout()).equals("0:00")) {
                showToast("停車逾時");
                ReplaceFragment(new CarMap());
            }
            else {
                countDownStart();
            }
        }
    }

    //顯示取車倒數計時
    private void setPickUpCountDownView() {
        // Mirrors setChangeCountDownView, but compares the order with Keep's new plate and uses
        // the pick-up timeout. The label text set here is also what the Runnable later uses to
        // pick that timeout.
        tvCountDownTime.setVisibility(View.VISIBLE);
        tvCountDownLabel.setText("換車取車倒數計時");
        Keep keep = Keep.instance();
        if (keep.getPlatenumNew().equals(requestOrderChange.getPlatenum())) {
            llCountDown.setVisibility(View.VISIBLE);
            if (computeCountDownTime(keep.getPickuptimeout()).equals("0:00")) {
                showToast("取車逾時");
                ReplaceFragment(new CarMap());
            }
            else {
                countDownStart();
            }
        }
    }

    private void countDownStart() {
        // Runs the first tick at once. After that, the Runnable posts itself again every 1000 ms.
        handler.post(runnable);
    }

    @OnClick({R.id.btAccept,R.id.btOther, R.id.cameraPhoto0, R.id.cameraPhoto1, R.id.cameraPhoto2, R.id.cameraPhoto3, R.id.cameraPhoto4, R.id.cameraPhoto5, R.id.cameraPhoto6, R.id.cameraPhoto7, R.id.cameraPhoto8, R.id.cameraPhoto9})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btOther:
                // Extra slots open only once four photos exist. The slot revealed is the one
                // numbered like the current count, so with 5 photos filled, cameraPhoto5 is shown.
                // At 10 photos only a toast appears.
                if (imagePath.size() < 4) {
                    showToast("請選擇至少四張照片");
                    return;
                }
                if (llOther.getVisibility() == View.GONE) {
                    llOther.setVisibility(View.VISIBLE);
                }
                if (imagePath.size() == 4) {
                    cameraPhoto4.setVisibility(View.VISIBLE);
                } else if (imagePath.size() == 5) {
                    cameraPhoto5.setVisibility(View.VISIBLE);
                } else if (imagePath.size() == 6) {
                    cameraPhoto6.setVisibility(View.VISIBLE);
                } else if (imagePath.size() == 7) {
                    cameraPhoto7.setVisibility(View.VISIBLE);
                } else if (imagePath.size() == 8) {
                    cameraPhoto8.setVisibility(View.VISIBLE);
                } else if (imagePath.size() == 9) {
                    cameraPhoto9.setVisibility(View.VISIBLE);
                } else if (imagePath.size() > 9) {
                    showToast("最多上傳十張照片");
                }
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Scrolls to two thirds of the scroll view's bottom edge. For a bottom of
                        // 1500 px, height is 500 and the target is 1000.
                        int height = scrollView.getBottom() / 3;
                        scrollView.smoothScrollTo(0, height + height);
                    }
                }, 300);
                break;
            case R.id.btAccept:
                // With no order, the member is sent back and nothing is uploaded.
                if (requestOrderChange == null) {
                    showToast("請確認訂單");
                    getActivity().onBackPressed();
                    return;
                }

                if (imagePath.size() < 4) {
                    showToast("請選擇至少四張照片");
                    return;
                }

                // Pick-ups show a confirmation dialog first. Returns and changes go straight to
                // the user-step check, whose result arrives in stepCheck, where uploading begins.
                if (requestOrderChange.getOrdertype().equals("open")) {
                    hintUploadDialog();
                } else {
                    UserStateTools.UserInformationStep(getContext(), apiTool);
                }
                break;
            case R.id.cameraPhoto0:
                // Remembers which slot was tapped, so onActivityResult knows where the returned
                // photo belongs.
                selectPhotoId = 0;
                CameraTools.showCamera(this);
                break;
            case R.id.cameraPhoto1:
                selectPhotoId = 1;
                CameraTools.showCamera(this);
                break;
            case R.id.cameraPhoto2:
                selectPhotoId = 2;
                CameraTools.showCamera(this);
                break;
            case R.id.cameraPhoto3:
                selectPhotoId = 3;
                CameraTools.showCamera(this);
                break;
            case R.id.cameraPhoto4:
                selectPhotoId = 4;
                CameraTools.showCamera(this);
                break;
            case R.id.cameraPhoto5:
                selectPhotoId = 5;
                CameraTools.showCamera(this);
                break;
            case R.id.cameraPhoto6:
                selectPhotoId = 6;
                CameraTools.showCamera(this);
                break;
            case R.id.cameraPhoto7:
                selectPhotoId = 7;
                CameraTools.showCamera(this);
                break;
            case R.id.cameraPhoto8:
                selectPhotoId = 8;
                CameraTools.showCamera(this);
                break;
            case R.id.cameraPhoto9:
                selectPhotoId = 9;
                CameraTools.showCamera(this);
                break;
        }
    }

    @Override
    public void stepCheck(String step) {
        Logger.d("step:" + step);
        if (step.equals(UserStepConstant.CreateNewOrderNotGetCar)
                || step.equals(UserStepConstant.ChangeCarNotClose)
                || step.equals(UserStepConstant.ChangeCarNotGetCar)
                || step.equals(UserStepConstant.ChangeCarAfterGet)
                || step.equals(UserStepConstant.ChangeCarCancelComplete)) {
            uploadImage();
        } else if (step.equals(UserStepConstant.GetCarToRun)) {
            uploadImage();
        }
    }

    /**
     * Copies the chosen paths into an array for ResizeImageAsync. Loading is shown as resizing
     * starts, and the resized paths are passed on to uploadToAzure.
     */
    private void uploadImage() {
        Logger.d("uploadImage");
        ResizeImageAsync resizeImageAsync = new ResizeImageAsync(getActivity(), new EasyCallback<ArrayList<String>>() {
            @Override
            public void initCallback() {
                showLoading();
            }

            @Override
            public void callback(ArrayList<String> imagePath) {
                // This imagePath is the callback's list of resized paths, which hides the field of
                // the same name.
                uploadToAzure(imagePath);
            }
        });
        String[] pathList = new String[imagePath.size()];
        for (int i = 0; i < pathList.length; i++) {
            pathList[i] = imagePath.get(i);
        }
        resizeImageAsync.execute(pathList);
    }

    private ArrayList<String> imagePath;
    private String[] slotPath;
    /**
     * Holds the uploaded URLs for the change flow, because changeCarApi runs later from a
     * Bluetooth notification, not from this call chain.
     */
    private ArrayList<String> uploadUrl;
    private int selectPhotoId;

    /**
     * Confirming the dialog runs the user-step check. Dismissing it does nothing, so the photos
     * stay in place for another try.
     */
    private void hintUploadDialog() {
        SimpleDialog.Description(getActivity(), getString(R.string.app_name), getString(R.string.cameraUploadHint),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        UserStateTools.UserInformationStep(getContext(), apiTool);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });
    }

    /**
     * Results that have no data or extras are skipped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //相機
        if (requestCode == CameraTools.REQUEST_CAMERA && data != null && data.getExtras() != null) {
            // The camera returns its picture as a Bitmap under the "data" extra. CameraTools
            // stores that Bitmap and resolves it to a file path for the selected slot.
            Bitmap mphoto = (Bitmap) data.getExtras().get("data");
            Uri uriToImage = CameraTools.getImageUri(getActivity(), mphoto);
            File file = new File(CameraTools.getRealPathFromURI(getActivity(), uriToImage));
            setImageView(selectPhotoId, file.getAbsolutePath());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setImageView(int imageId, String uri) {
        // A retaken photo replaces the slot's earlier one, so the count is of slots filled.
        imagePath.remove(slotPath[imageId]);
        // For a slot being filled for the first time, slotPath holds null. imagePath never holds
        // null, so the removal above finds nothing.
        slotPath[imageId] = uri;
        imagePath.add(uri);
        switch (imageId) {
            case 0:
                Glide.with(this).load(uri).apply(requestOptions).into(iv0);
                break;
            case 1:
                Glide.with(this).load(uri).apply(requestOptions).into(iv1);
                break;
            case 2:
                Glide.with(this).load(uri).apply(requestOptions).into(iv2);
                break;
            case 3:
                Glide.with(this).load(uri).apply(requestOptions).into(iv3);
                break;
            case 4:
                Glide.with(this).load(uri).apply(requestOptions).into(iv4);
                break;
            case 5:
                Glide.with(this).load(uri).apply(requestOptions).into(iv5);
                break;
            case 6:
                Glide.with(this).load(uri).apply(requestOptions).into(iv6);
                break;
            case 7:
                Glide.with(this).load(uri).apply(requestOptions).into(iv7);
                break;
            case 8:
                Glide.with(this).load(uri).apply(requestOptions).into(iv8);
                break;
            case 9:
                Glide.with(this).load(uri).apply(requestOptions).into(iv9);
                break;
        }
    }


    /**
     * Sends one request per photo, each with a one-element list. All requests share the url list,
     * which therefore fills in the order the callbacks arrive, not in slot order.
     */
    private void uploadToAzure(final ArrayList<String> imagePath) {
        final ArrayList<String> url = new ArrayList<>();
        for (int i = 0; i < imagePath.size(); i++) {
            final ArrayList<String> image = new ArrayList<>();
            image.add(imagePath.get(i));
            apiTool.updateImage(image, new EasyApiCallback<ResponseUpload>() {
                @Override
                public void initial() {
                }

                @Override
                public void onComplete() {
                    // Every request calls this check on completion. Only the check that sees every
                    // request answered goes any further.
                    checkUploadImage(url, imagePath.size());
                }

                @Override
                public void onCallback(ResponseUpload s) {
                    Logger.e("s:" + s.getUrl());
                    url.add(s.getUrl());
                }

                @Override
                public void onFail(ResponseUpload responseUpload) {
                    super.onFail(responseUpload);
                    // An empty string stands for a failed upload, so the failure still counts
                    // towards the total. For 5 photos with 2 failures, url ends with 5 entries, 2
                    // of them empty, and the toast asks for a resend.
                    url.add("");
                }

                @Override
                public void onFail(Throwable t) {
                    url.add("");
                }
            });
        }
    }

    private void checkUploadImage(final ArrayList<String> url, int size) {
        // Every upload callback adds exactly one entry to url, either the returned URL or "" on
        // failure. Only the callback that brings the count up to size moves on, and only when no
        // upload failed; otherwise the member is asked to send the photos again.
        if (url.size() < size) {
            return;
        }
        if (url.contains("")) {
            cancelLoading();
            showToast("照片上傳失敗，請重新上傳");
            return;
        }

        //開門
        if (requestOrderChange.getOrdertype().equals("open")) {
            carPickUpCall(url);
        }
        //還車
        else if (requestOrderChange.getOrdertype().equals("close")) {
            cancelLoading();
            ReplaceFragment(CloseLockCar.instance(url, requestOrderChange));
        }
        //換車
        else {
            // Loading stays visible through the ignition check and the Bluetooth commands. Each
            // failure path of those steps hides it.
            uploadUrl = url;
            checkCarIsIgnition();
        }
    }


    /**
     * Asks the server for the car's state. Ignition "0" leads to the Bluetooth lock. Any other
     * value shows the stalled hint, and a false rc shows the server's reason.
     */
    private void checkCarIsIgnition() {
        CarApiTools.getCarInfo(apiTool, new EasyApiCallback<ResponseCarData>() {
            @Override
            public void onCallback(ResponseCarData responseCarData) {
                if (ResponseRcTools.isRcTrue(responseCarData.getRc())) {
                    if (responseCarData.getEcar().getIgnition().equals("0")) {
                        lockCar();
                    } else {
                        cancelLoading();
                        SimpleDialog.Description(getActivity(), getString(R.string.app_name), getString(R.string.stalledHint));
                    }
                } else {
                    cancelLoading();
                    showToast(responseCarData.getReason());
                }
            }

            @Override
            public void onFail(ResponseCarData responseCarData) {
                cancelLoading();
            }

            @Override
            public void onFail(Throwable t) {
                cancelLoading();
            }
        });
    }

    /**
     * Logs each URL, then sends them with the order number. The onComplete callback hides loading
     * whatever the result.
     */
    private void carPickUpCall(ArrayList<String> url) {

        for (int i = 0; i < url.size(); i++) {
            Logger.e(url.get(i));
        }

        apiTool.carPickUpCall(url, requestOrderChange.getOrdernum(), new EasyApiCallback<ResponseCarPickUp>() {
            @Override
            public void onComplete() {
                cancelLoading();
            }

            @Override
            public void onCallback(ResponseCarPickUp responseCarPickUp) {
                if (ResponseRcTools.isRcTrue(responseCarPickUp.getRc())) {

                    // This local CarDevice hides the field. It is filled with the plate and the
                    // four device commands the server returned and saved, so the field's own
                    // values are left unchanged here.
                    CarDevice carDevice = new CarDevice();
                    carDevice.setDeviceName(responseCarPickUp.getPlatenum());
                    carDevice.setLockCommmand(responseCarPickUp.getTrackingdevlock());
                    carDevice.setRentCommand(responseCarPickUp.getTrackingdevlogin());
                    carDevice.setUnlocakCommand(responseCarPickUp.getTrackingdevunlock());
                    carDevice.setUnrentCommand(responseCarPickUp.getTrackingdevlogout());
                    carDevice.save();

                    // The pick-up countdown reads Keep, so it stops before Keep is cleared.
                    handler.removeCallbacks(runnable);
                    Keep.remove();

                    // Only a true rc leads on to RemoveCharge. Otherwise the server's reason is
                    // shown, and a failing toast is caught and logged.
                    ReplaceFragment(new RemoveCharge());
                } else {
                    try {
                        showToast(responseCarPickUp.getReason());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Runs when the device reports LK after the lock command, and sends the unrent command next.
     */
    private void changeCar() {
        unRent();
    }

    /**
     * Last step of the change flow, run when the device reports LO. On success, the time of the
     * change is stored in Keep and the screen moves to ChangeLockCar.
     */
    private void changeCarApi() {
        Keep keep = Keep.instance();
        String platenumCurrent = keep.getPlatenumCurrent();
        // This sends the uploaded photos' URLs, as the return does. The current plate is read from
        // Keep and the park number from the order.
        apiTool.parkingNotifyChange(uploadUrl, requestOrderChange.getOrdernum(), platenumCurrent, requestOrderChange.getParknum(), new EasyApiCallback<ResponseParkingNotify>() {
            @Override
            public void onComplete() {
                cancelLoading();
            }

            @Override
            public void onCallback(ResponseParkingNotify responseParkingNotify) {
                if (ResponseRcTools.isRcTrue(responseParkingNotify.getRc())) {
                    Keep keep = Keep.instance();
                    // computeCountDownTime reads this value back as the start time for any order
                    // that is not a change.
                    keep.setChangeStartTimeGet(DateTimeTools.getCurrentTime());
                    keep.save();
                    ReplaceFragment(new ChangeLockCar());
                } else {
                    showToast(responseParkingNotify.getReason());
                }
            }
        });
    }

    ///////////////////////////  Bluetooth    ///////////////////////////


    private void lockCar() {
        // Spaces are removed from the stored command before it is sent.
        send(carDevice.getLockCommmand().replace(" ", ""));
    }

    private void unRent() {
        send(carDevice.getUnrentCommand().replace(" ", ""));
    }


    /**
     * Sends only over an existing connection. If there is none, loading is hidden and a new
     * connection is started, but the command is not sent again here. A successful send registers a
     * notification listener for the device's reply.
     */
    private void send(String command) {
        if (ClientManager.isConnect()) {
            ClientManager.sendCommand(command, new BluetoothListener() {
                @Override
                public void onSuccess() {
                    registerNotify();
                }

                @Override
                public void onFail() {
                    cancelLoading();
                    showToast("發送指令失敗，請重新發送");
                }
            });
        } else {
            cancelLoading();
            connectDevice();
        }
    }


    private void connectDevice() {
        ClientManager.findTargetConnect(carDevice.getDeviceName());
    }

    /**
     * Each successful send registers a listener. Together they chain lock, then LK, then unrent,
     * then LO, then the server change notice.
     */
    private void registerNotify() {
        ClientManager.notify(new EasyCallback<String>() {
            @Override
            public void callback(String notify) {
                //收到 LK 後解除租用，收到 LO 後通知伺服器換車
                if (notify.contains("LK")) {
                    changeCar();
                } else if (notify.contains("LO")) {
                    changeCarApi();
                }
            }
        });
    }

    /**
     * Reads the order number, object number and park start from the shared OrderListBean, not from
     * requestOrderChange. The server's reason is shown in either case, and only success returns to
     * the map.
     */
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


    /////////////////////////////倒數計時//////////////////////

    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Keep keep = Keep.instance();

            if (tvCountDownLabel.getText().toString().equals("換車停車倒數計時")) {
                tvCountDownTime.setText("剩餘:" + computeCountDownTime(keep.getParkingtimeout()));
            } else if (tvCountDownLabel.getText().toString().equals("換車取車倒數計時")) {
                tvCountDownTime.setText("剩餘:" + computeCountDownTime(keep.getPickuptimeout()));
            }

            if (tvCountDownTime.getText().toString().equals("剩餘:0:00")) {
                Logger.d("停止");
                ReplaceFragment(new CarMap());
                handler.postDelayed(runnable, 1000);
            } else {
                handler.postDelayed(runnable, 1000);
            }
        }
    };

    /**
     * A change counts from Keep's close start time, and any other type counts from the get start
     * time. Both are parsed with simpleDateFormat, and the result is the time left before start
     * plus timeoutMinutes.
     */
    private String computeCountDownTime(int timeoutMinutes) {
        Keep keep = Keep.instance();
        Date pickupDate;

        if (requestOrderChange.getOrdertype().equals("change")) {
            pickupDate = DateTimeTools.getDate(simpleDateFormat, keep.getChangeStartTimeClose());
        } else {
            pickupDate = DateTimeTools.getDate(simpleDateFormat, keep.getChangeStartTimeGet());
        }

        Calendar c0 = Calendar.getInstance();
        Calendar c1 = Calendar.getInstance();
        c1.setTime(pickupDate);
        // The deadline is start time plus timeoutMinutes minutes. For a start of 12:00:00 and a
        // timeout of 15, the deadline is 12:15:00, and the current time is subtracted from that.
        c1.add(Calendar.MINUTE, timeoutMinutes);
        long diff = c1.getTimeInMillis() - c0.getTimeInMillis();
        if (diff > 0) {
            // The difference is split into whole minutes and leftover seconds. For 125000 ms,
            // minuet is 2 and second is 5, giving "2:5".
            long minuet = diff / 1000 / 60;
            long second = (diff / 1000) - (minuet * 60);
            String clock = minuet + ":" + second;
            return clock;
        } else {
            // A deadline at or before now gives "0:00", the exact string that the callers and the
            // Runnable test for time out.
            return "0:00";
        }
    }
}
