/*
 * Registered at the ARouter path /login/provider, this LoginProvider empties the user table
 * through the shared UserDatabase DAO; its init does nothing.
 */
package com.belbevik.component_login;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belbevik.core.db.UserDatabase;
import com.belbevik.core.util.LoginProvider;

/** Removes the stored user from this device. */
@Route(path = "/login/provider")
public class LoginProviderImpl implements LoginProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public void deleteUser() {
        UserDatabase.getInstance().getUserDao().deleteAll();
    }
}
