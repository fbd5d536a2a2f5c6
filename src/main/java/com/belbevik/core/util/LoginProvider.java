package com.belbevik.core.util;

import com.alibaba.android.arouter.facade.template.IProvider;

/** Login module service at /login/provider. */
public interface LoginProvider extends IProvider {
    void deleteUser();
}
