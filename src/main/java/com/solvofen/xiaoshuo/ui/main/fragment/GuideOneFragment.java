package com.solvofen.xiaoshuo.ui.main.fragment;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.ui.bookstack.fragment.TitlePageFragment;

/**
 * 引导页 1 (shown by nothing: SplashActivity never calls initGuidePages).
 */
public class GuideOneFragment extends TitlePageFragment {

    @Override
    protected int getTitleResId() {
        return R.string.home_guide_1;
    }
}
