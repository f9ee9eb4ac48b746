/*
 * Delivers a request's parsed BaseBean, tagged with its what code, by outcome.
 */
package com.elberio.iblock.api2;

import com.elberio.iblock.ui.bean.BaseBean;

public interface BeanCallback {

    void onSucceed(int what, BaseBean bean);

    void onFailed(int what, BaseBean bean);

}
