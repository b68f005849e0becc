/*
 * Non-cancelable dialog that shows a map marker's title and offers to cancel closing a car.
 * instance stores the title in the arguments, and onCreateView reads it into tvName. The button
 * keeps the text the layout gives it. That button dismisses the dialog and broadcasts
 * CancelCloseMarker, while the X icon only dismisses.
 */
package com.dravedex.ksgcarshare.screen.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

public class CancelCloseCarDialog extends BaseDialogFragment {
    Unbinder unbinder;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.btCancelCloseCar)
    Button btCancelCloseCar;

    public static CancelCloseCarDialog instance(Marker marker) {
        CancelCloseCarDialog cancelCloseCarDialog = new CancelCloseCarDialog();
        Bundle bundle = new Bundle();
        // Only the marker's title is kept; the Marker object is not stored in the dialog.
        bundle.putString("name", marker.getTitle());
        cancelCloseCarDialog.setArguments(bundle);

        return cancelCloseCarDialog;
    }

    @Override
    public void onStart() {
        int width;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Makes the window a square at 80% of screen width; for example, 720 px wide gives 576 by
        // 576. Both sizes are set before super.onStart runs.
        width = (int) (metrics.widthPixels * 0.8);
        getDialog().getWindow().getAttributes().width = width;
        getDialog().getWindow().getAttributes().height = width;
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A transparent window background lets the layout draw its own shape instead of the
        // default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.fragment_close_car_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Falls back to an empty string when the title is missing or null.
        String name = getArguments().getString("name", "");
        tvName.setText(name);
        // Back presses and taps outside cannot close the dialog; only its two buttons can.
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
                // The dialog closes first, then broadcasts with the host activity as context.
                // Whatever listens for CancelCloseMarker carries on from there.
                dismiss();
                BaseScreenReceiver.sendBroadcast(getActivity(), ReceiverAction.CancelCloseMarker);
                break;
        }
    }
}
