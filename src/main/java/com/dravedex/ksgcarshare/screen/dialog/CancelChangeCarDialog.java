/*
 * Non-cancelable dialog that shows a map marker's title and offers to cancel a car change.
 * instance stores the title in the arguments, and onCreateView reads it back into tvName and
 * relabels the button of the shared close-car layout. That button dismisses the dialog and
 * broadcasts CancelChangeMarker to the host activity's receivers. The X icon only dismisses.
 */
package com.dravedex.ksgcarshare.screen.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.base.BaseDialogFragment;
import com.dravedex.ksgcarshare.receiver.BaseScreenReceiver;
import com.dravedex.ksgcarshare.receiver.action.ReceiverAction;
import com.google.android.gms.maps.model.Marker;

public class CancelChangeCarDialog extends BaseDialogFragment {
    Unbinder unbinder;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.btCancelCloseCar)
    Button btCancelCloseCar;

    public static CancelChangeCarDialog instance(Marker marker) {
        CancelChangeCarDialog cancelChangeCarDialog = new CancelChangeCarDialog();
        Bundle bundle = new Bundle();
        // Only the marker's title goes into the arguments; the Marker object itself is not kept.
        bundle.putString("name", marker.getTitle());
        cancelChangeCarDialog.setArguments(bundle);

        return cancelChangeCarDialog;
    }

    @Override
    public void onStart() {
        int width;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Makes the window a square at 80% of screen width; for example, 1080 px wide gives 864 by
        // 864. The size is set before super.onStart runs.
        width = (int) (metrics.widthPixels * 0.8);
        getDialog().getWindow().getAttributes().width = width;
        getDialog().getWindow().getAttributes().height = width;
        super.onStart();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A transparent window background lets the layout draw its own shape instead of the
        // default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.fragment_close_car_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);
        // CancelCloseCarDialog inflates the same layout, so this dialog replaces the button text
        // here.
        btCancelCloseCar.setText("取消換車");
        // Falls back to an empty string when the title is missing or null.
        String name = getArguments().getString("name", "");
        tvName.setText(name);
        // Back presses and taps outside cannot close the dialog; only the two buttons can.
        setCancelable(false);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.ivX, R.id.btCancelCloseCar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivX:
                dismiss();
                break;
            case R.id.btCancelCloseCar:
                // The dialog closes first, then broadcasts with the host activity as context. It
                // does not wait to learn whether any receiver acted.
                dismiss();
                BaseScreenReceiver.sendBroadcast(getActivity(), ReceiverAction.CancelChangeMarker);
                break;
        }
    }


}
