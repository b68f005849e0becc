/*
 * Lets the user fill four photo slots and then move on with them. Tapping a slot frame records its
 * number in selectImageArray and opens MultiImageSelectorActivity for a single image. The result
 * comes back through onActivityResult to initViewResult, which stores the path list in that slot's
 * list, hides the slot's prompt text, shows the image with Glide and recolours the accept button
 * once all four lists are non-empty. The accept button hands the first path of each slot, in slot
 * order, to UserInformationModify, or shows a toast while any slot is empty. initVar must have run
 * in onCreateView before any click or result arrives.
 */
package com.dravedex.ksgcarshare.screen.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dravedex.image.MultiImageSelectorActivity;
import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.base.BaseAppFragment;
import com.dravedex.ksgcarshare.receiver.action.CommonValue;

import java.util.ArrayList;

public class UserUploadIdPhoto extends BaseAppFragment {
    Unbinder unbinder;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.flUploadPhoto1)
    FrameLayout flUploadPhoto1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.flUploadPhoto2)
    FrameLayout flUploadPhoto2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.flUploadPhoto3)
    FrameLayout flUploadPhoto3;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.flUploadPhoto4)
    FrameLayout flUploadPhoto4;
    @BindView(R.id.btAccept)
    Button btAccept;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;


    /**
     * Slot number, 1 to 4, of the picker request in flight. It is 0 before the first pick, and
     * initViewResult's switch matches no case for 0.
     */
    private int selectImageArray = 0;
    private RequestOptions requestOptions;
    /**
     * Path list for slot 1 as returned by the picker, replaced whole on each pick; only element 0
     * is displayed and passed on. The other three lists work the same way for slots 2 to 4.
     */
    private ArrayList<String> iv1Array;
    private ArrayList<String> iv2Array;
    private ArrayList<String> iv3Array;
    private ArrayList<String> iv4Array;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_upload_id_photo, container, false);
        unbinder = ButterKnife.bind(this, view);
        setTitle("證件認證");
        setTitleImageResource(R.drawable.ic_idcard);
        // initVar runs on every view creation, so a recreated view starts with all four slots
        // empty.
        initVar();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and their click listeners once the view is gone.
        unbinder.unbind();
    }

    private void initVar() {
        // fitCenter scales each photo to fit inside its ImageView while keeping its aspect ratio.
        requestOptions = new RequestOptions().fitCenter();
        iv1Array = new ArrayList<>();
        iv2Array = new ArrayList<>();
        iv3Array = new ArrayList<>();
        iv4Array = new ArrayList<>();
    }

    @OnClick({R.id.flUploadPhoto1, R.id.flUploadPhoto2, R.id.flUploadPhoto3, R.id.flUploadPhoto4, R.id.btAccept})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.flUploadPhoto1:
                // true offers the camera in the picker; the second argument is the slot number
                // that later routes the result.
                selectImage(true, 1);
                break;
            case R.id.flUploadPhoto2:
                selectImage(true, 2);
                break;
            case R.id.flUploadPhoto3:
                selectImage(true, 3);
                break;
            case R.id.flUploadPhoto4:
                selectImage(true, 4);
                break;
            case R.id.btAccept:
                verifyImage();
                break;
        }

    }

    private void verifyImage() {
        // This repeats the all-four test from initViewResult rather than relying on the button's
        // look, so a tap on the greyed button still reaches here and shows the toast.
        if (this.iv1Array.size() > 0 && this.iv2Array.size() > 0 && this.iv3Array.size() > 0 && this.iv4Array.size() > 0)
            ReplaceFragment(UserInformationModify.instance(
                    iv1Array.get(0),
                    iv2Array.get(0),
                    iv3Array.get(0),
                    iv4Array.get(0)));
        else showToast("請上傳照片");
    }

    private void selectImage(boolean pShowCamera, int pSelectImageArray) {
        // 啟動 MultiImageSelectorActivity
        Intent lIntent = new Intent(getActivity(), MultiImageSelectorActivity.class);
        lIntent.putExtra("show_camera", pShowCamera);   // 是否顯示拍照
        lIntent.putExtra("max_select_count", 1);        // 最大可選照片數量
        lIntent.putExtra("select_count_mode", 0);       // 照片選取模式
        // Stored before launching because the returned Intent carries no slot number, only the
        // shared request code.
        this.selectImageArray = pSelectImageArray;

        switch (pSelectImageArray){
            case 1:
                // A slot that already holds a pick hands its list back to the picker as
                // default_list; on a first pick nothing is sent.
                if (iv1Array != null && iv1Array.size() > 0)
                    lIntent.putExtra("default_list", iv1Array);
                break;
            case 2:
                if (iv2Array != null && iv2Array.size() > 0)
                    lIntent.putExtra("default_list", iv2Array);
                break;
            case 3:
                if (iv3Array != null && iv3Array.size() > 0)
                    lIntent.putExtra("default_list", iv3Array);
                break;
            case 4:
                if (iv4Array != null && iv4Array.size() > 0)
                    lIntent.putExtra("default_list", iv4Array);
                break;
        }
        // One request code is shared by all four slots; onActivityResult only accepts this code.
        startActivityForResult(lIntent, CommonValue.RequestImage);

    }

    /**
     * Receives a non-empty list from onActivityResult. For example, after a pick on slot 3, tv3 is
     * hidden, iv3Array becomes the returned list and its first path is loaded into iv3, while
     * slots 1, 2 and 4 are untouched.
     */
    private void initViewResult(ArrayList<String> imagePathList) {
        switch (selectImageArray){
            case 1:
                tv1.setVisibility(View.GONE);
                iv1Array.clear();
                iv1Array.addAll(imagePathList);
                Glide.with(this).load(imagePathList.get(0)).apply(requestOptions).into(iv1);
                break;
            case 2:
                tv2.setVisibility(View.GONE);
                iv2Array.clear();
                iv2Array.addAll(imagePathList);
                Glide.with(this).load(imagePathList.get(0)).apply(requestOptions).into(iv2);
                break;
            case 3:
                tv3.setVisibility(View.GONE);
                iv3Array.clear();
                iv3Array.addAll(imagePathList);
                Glide.with(this).load(imagePathList.get(0)).apply(requestOptions).into(iv3);
                break;
            case 4:
                tv4.setVisibility(View.GONE);
                iv4Array.clear();
                iv4Array.addAll(imagePathList);
                Glide.with(this).load(imagePathList.get(0)).apply(requestOptions).into(iv4);
                break;
        }

        // Only the background changes here, so the button stays clickable either way.
        if (this.iv1Array.size() > 0 && this.iv2Array.size() > 0 && this.iv3Array.size() > 0 && this.iv4Array.size() > 0)
            btAccept.setBackgroundResource(R.drawable.button_background);
        else btAccept.setBackgroundResource(R.drawable.button_background_disable);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent pData) {
        super.onActivityResult(requestCode, resultCode, pData);
        // A cancelled pick, or a result for another request code, leaves every slot as it was.
        if ((requestCode == CommonValue.RequestImage) && (resultCode == Activity.RESULT_OK)) {
            ArrayList<String> imagePathList = pData.getStringArrayListExtra("select_result");
            // Skipping an empty list keeps the get(0) calls in initViewResult from failing.
            if (imagePathList.size() > 0)
                initViewResult(imagePathList);
        }
    }
}
