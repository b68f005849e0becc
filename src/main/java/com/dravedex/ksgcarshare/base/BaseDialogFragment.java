/*
 * Hides this dialog's window while the host activity, when it is a BaseAppActivity, shows its
 * loading indicator, and builds an ApiTool from the host activity when the fragment is created.
 * Subclasses get shared helpers for toasts and for showing or hiding the dialog.
 */
package com.dravedex.ksgcarshare.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.widget.Toast;

import com.dravedex.ksgcarshare.http.ApiTool;

public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * Created in onCreate, so it is null before that call.
     */
    protected ApiTool apiTool;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiTool = new ApiTool(getActivity());
    }

    protected void hideDialog(){
        getDialog().hide();
    }

    protected void showDialog(){
        getDialog().show();
    }

    protected void showLoading(){
        // When the host is not a BaseAppActivity, nothing happens and the dialog stays visible.
        if(getActivity() instanceof BaseAppActivity){
            hideDialog();
            ((BaseAppActivity) getActivity()).showLoading();
        }
    }

    /**
     * Only dismisses the host's indicator; the dialog hidden by showLoading stays hidden until
     * showDialog is called.
     */
    protected void cancelLoading(){
        if(getActivity() instanceof BaseAppActivity){
            ((BaseAppActivity) getActivity()).cancelLoading();
        }
    }

    protected void showToast(String msg){
        Toast.makeText(getActivity(),msg,Toast.LENGTH_LONG).show();
    }
}
