/*
 * Base class for fragments. It lazily inflates one content view through ViewUtils, returned by
 * getContentView, and when destroyed cancels the host activity's pending requests through
 * RequestManager before the normal teardown.
 */
package com.elberio.iblock.ui.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import com.elberio.iblock.http.RequestManager;
import com.elberio.iblock.util.ViewUtils;

/**
 * <br>类描述: 所有Fragment的基类
 */

public class BaseFragment extends Fragment {
    private View contentView;

    public View getContentView() {
        if (contentView == null) {
            contentView = ViewUtils.inflateContent(getActivity());
        }
        return contentView;
    }

    @Override
    public void onDestroy() {
        RequestManager.getInstance().cancel(getActivity());
        super.onDestroy();
    }
}
