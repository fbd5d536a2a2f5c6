// Stand-in for ARouter (com.alibaba:arouter-api): a service reached by path; one instance, init(Context) once.
package com.alibaba.android.arouter.facade.template;

import android.content.Context;

public interface IProvider {
    void init(Context context);
}
