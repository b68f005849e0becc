/*
 * Host activity whose first screen depends on stored login state: the car map when logged in,
 * otherwise the login fragment, each installed by replacing the current fragment.
 */
package com.dravedex.ksgcarshare;

import com.dravedex.database.EasyDB;
import com.dravedex.ksgcarshare.base.BaseAppActivity;
import com.dravedex.ksgcarshare.screen.login.UserLogin;
import com.dravedex.ksgcarshare.screen.map.CarMap;

public class MainActivity extends BaseAppActivity {
    @Override
    protected void initial() {
        preView();
    }

    private void preView(){
        if (EasyDB.isLogin()){
            ReplaceFragment(new CarMap());
        }else{
            ReplaceFragment(new UserLogin());
        }
    }

}
