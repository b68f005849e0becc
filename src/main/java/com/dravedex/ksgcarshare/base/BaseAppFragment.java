/*
 * Base for the app's fragments: it creates an ApiTool per fragment, sets the host activity as
 * toolbar callback, and listens on a screen receiver between onActivityCreated and onDestroyView.
 * On a user-step update, the step from UserStateTools is dispatched through stepCheck to hooks,
 * two of which fetch the order list and open the first order matching a fixed payment status.
 * Registration status codes go through statusCheck to hooks that replace the current screen with
 * the matching registration, map or login fragment.
 */
package com.dravedex.ksgcarshare.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dravedex.http.listener.EasyApiCallback;
import com.dravedex.ksgcarshare.baseInterface.IScreenUpdateReceiver;
import com.dravedex.ksgcarshare.baseInterface.IStatusCheck;
import com.dravedex.ksgcarshare.baseInterface.IStepCheck;
import com.dravedex.ksgcarshare.http.ApiTool;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseOrderList;
import com.dravedex.ksgcarshare.receiver.BaseScreenReceiver;
import com.dravedex.ksgcarshare.receiver.action.ReceiverAction;
import com.dravedex.ksgcarshare.receiver.action.UserStepConstant;
import com.dravedex.ksgcarshare.screen.login.UserLogin;
import com.dravedex.ksgcarshare.screen.map.CarMap;
import com.dravedex.ksgcarshare.screen.register.UserEmailVerification;
import com.dravedex.ksgcarshare.screen.register.UserPhoneVerification;
import com.dravedex.ksgcarshare.screen.register.UserSelectPayment;
import com.dravedex.ksgcarshare.screen.register.UserUploadIdPhoto;
import com.dravedex.ksgcarshare.screen.register.UserVerificationLoad;
import com.dravedex.ksgcarshare.screen.user.order.UserOrderDetail;
import com.dravedex.ksgcarshare.tool.CarApiTools;
import com.dravedex.ksgcarshare.tool.checkStatus.UserStateTools;
import com.dravedex.lib.fragment.BaseToolbarFragment;

public abstract class BaseAppFragment extends BaseToolbarFragment implements IScreenUpdateReceiver, IStepCheck, IStatusCheck{
	protected ApiTool apiTool;
	protected BaseScreenReceiver baseScreenReceiver;



	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		apiTool = new ApiTool(getActivity());
		setToolbarCallback(getActivity());
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Registered once the host activity exists and released in onDestroyView, so the listener
		// lasts only as long as the view.
		baseScreenReceiver = BaseScreenReceiver.instance(getActivity(), this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		baseScreenReceiver.onDestroy();
	}

	@Override
	public void onReceiver(String action, Intent intent) {
		// Every received action first clears the loading indicator, even when it is not a step
		// update.
		cancelLoading();
		if(action.equals(ReceiverAction.UserStepUpdate)){
			String value = UserStateTools.UserStepCheck();
			// A null step skips dispatch entirely.
			if(value!=null){
				stepCheck(value);
			}
		}
	}

	@Override
	protected void showToast(CharSequence text) {
		// Removes every occurrence of the SQL exception prefix from the text before showing it.
		super.showToast(text.toString().replace("java.sql.SQLException:", ""));
	}

	@Override
	public void hasReservation() {

	}

	@Override
	public void changeCarNotClose() {

	}

	@Override
	public void changeCarNotGetCar() {

	}

	@Override
	public void mustPaymentEnd() {
		CarApiTools.getOrderList(apiTool, new EasyApiCallback<ResponseOrderList>() {
			@Override
			public void onCallback(ResponseOrderList data) {
				// Takes the first order whose payment status equals the fixed literal, shows a
				// toast and opens its detail screen; break stops after one match so only one
				// detail fragment is added. If no order matches, nothing is shown.
				for(ResponseOrderList.OrderListBean bean:data.getOrderList()){
					if(bean.getPaymentstatus().equals("未付款")){
						showToast("有尚未結帳的租車單");
						AddFragment(UserOrderDetail.instance(bean));
						break;
					}
				}
			}
		});
	}

	@Override
	public void closeCarNotPayment() {
		CarApiTools.getOrderList(apiTool, new EasyApiCallback<ResponseOrderList>() {
			@Override
			public void onCallback(ResponseOrderList data) {
				for(ResponseOrderList.OrderListBean bean:data.getOrderList()){
					// Same lookup as mustPaymentEnd: at most one matching order is opened.
					if(bean.getPaymentstatus().equals("未付款")){
						showToast("有尚未結帳的租車單");
						AddFragment(UserOrderDetail.instance(bean));
						break;
					}
				}
			}
		});
	}

	@Override
	public void createNewOrderNotGetCar() {

	}

	@Override
	public void runCar() {

	}

	@Override
	public void stepCheck(String value) {
		if(value.equals(UserStepConstant.HasReservation)){
			hasReservation();
		}else if(value.equals(UserStepConstant.ChangeCarNotClose)){
			changeCarNotClose();
		}else if(value.equals(UserStepConstant.ChangeCarNotGetCar)){
			changeCarNotGetCar();
		}else if(value.equals(UserStepConstant.CloseCarNotPayment)){
			closeCarNotPayment();
		}else if(value.equals(UserStepConstant.CreateNewOrderNotGetCar)){
			createNewOrderNotGetCar();
		}else if(value.equals(UserStepConstant.MustPaymentEnd)){
			mustPaymentEnd();
		}else if(value.equals(UserStepConstant.GetCarToRun)){
			runCar();
		}else{
			runCar();
		}
	}

	@Override
	public void statusCheck(String value) {
		// Unknown codes match no branch and are ignored; a null value throws since equals is
		// called on it.
		if(value.equals("C0")){
			statusC0();
		}else if(value.equals("C1")){
			statusC1();
		}else if(value.equals("C2")){
			statusC2();
		}else if(value.equals("C3")){
			statusC3();
		}else if(value.equals("C30")){
			statusC30();
		}else if(value.equals("C31")){
			statusC31();
		}else if(value.equals("C32")){
			statusC32();
		}else if(value.equals("C4")){
			statusC4();
		}else if(value.equals("C5")){
			statusC5();
		}else if(value.equals("C6")){
			statusC6();
		}else if(value.equals("C7")){
			statusC7();
		}
	}

	@Override
	public void statusC0() {
		ReplaceFragment(new UserPhoneVerification());
	}

	@Override
	public void statusC1() {
		ReplaceFragment(new UserEmailVerification());
	}

	@Override
	public void statusC2() {
		ReplaceFragment(new UserUploadIdPhoto());
	}

	@Override
	public void statusC3() {
		ReplaceFragment(new UserSelectPayment());
	}

	@Override
	public void statusC30() {
		// C30 and C31 both show the verification load screen.
		ReplaceFragment(new UserVerificationLoad());
	}

	@Override
	public void statusC31() {
		ReplaceFragment(new UserVerificationLoad());
	}

	@Override
	public void statusC32() {
		// C32 returns to the ID photo upload screen, as C2 does.
		ReplaceFragment(new UserUploadIdPhoto());
	}

	@Override
	public void statusC4() {
		ReplaceFragment(new UserSelectPayment());
	}

	@Override
	public void statusC5() {
		// C5 and C7 both open the car map, passing an empty string as the second argument.
		ReplaceFragment(new CarMap(),"");
	}

	@Override
	public void statusC6() {
		// Logs out before the login screen replaces the current one.
		UserStateTools.UserLogout();
		ReplaceFragment(new UserLogin());
	}

	@Override
	public void statusC7() {
		ReplaceFragment(new CarMap(),"");
	}




}
