/*
 * Declares a second Dagger component built on an AppComponent, for a different group of activities
 * and fragments from FindComponent. No class is listed in both, so each screen must be injected
 * through the one component that names it. Each inject overload fills the argument's @Inject
 * fields and returns that same object.
 */
package com.solvofen.xiaoshuo.component;

import com.solvofen.xiaoshuo.ui.bookstack.activity.ChooseTypeActivity;
import com.solvofen.xiaoshuo.ui.bookstack.activity.FirstFavoriteActivity;
import com.solvofen.xiaoshuo.ui.bookstack.activity.FirstFavoriteNewActivity;
import com.solvofen.xiaoshuo.ui.bookstack.activity.OrderFavoriteActivity;
import com.solvofen.xiaoshuo.ui.main.activity.MainActivity;
import com.solvofen.xiaoshuo.ui.mine.activity.SettingActivity;
import com.solvofen.xiaoshuo.ui.read.fragment.RecommendFragment;
import com.solvofen.xiaoshuo.ui.welfare.activity.ConvertActivity;
import com.solvofen.xiaoshuo.ui.welfare.activity.FreeAdActivity;
import com.solvofen.xiaoshuo.ui.welfare.activity.MineEarningsActivity;
import com.solvofen.xiaoshuo.ui.welfare.activity.RecordDetailActivity;
import com.solvofen.xiaoshuo.ui.welfare.activity.RecordNewDetailActivity;
import com.solvofen.xiaoshuo.ui.welfare.activity.ShareActivity;
import com.solvofen.xiaoshuo.ui.welfare.activity.WithDrawActivity;
import com.solvofen.xiaoshuo.ui.welfare.activity.WithDrawDetailActivity;
import com.solvofen.xiaoshuo.ui.welfare.activity.ZhifubaoAccountActivity;
import com.solvofen.xiaoshuo.ui.welfare.activity.ZhifubaoAccountInfoActivity;
import com.solvofen.xiaoshuo.ui.welfare.fragment.WelfareFragment;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface MainComponent {





    ChooseTypeActivity inject(ChooseTypeActivity baseActivity);

    FirstFavoriteActivity inject(FirstFavoriteActivity baseActivity);

    FirstFavoriteNewActivity inject(FirstFavoriteNewActivity baseActivity);

    OrderFavoriteActivity inject(OrderFavoriteActivity baseActivity);

    /**
     * MainActivity and RecommendFragment are injected here and not through FindComponent, so they
     * must build a DaggerMainComponent to be injected.
     */
    MainActivity inject(MainActivity baseActivity);

    SettingActivity inject(SettingActivity baseActivity);

    RecommendFragment inject(RecommendFragment baseFragment);

    ConvertActivity inject(ConvertActivity baseActivity);

    FreeAdActivity inject(FreeAdActivity baseActivity);

    MineEarningsActivity inject(MineEarningsActivity baseActivity);

    RecordDetailActivity inject(RecordDetailActivity baseActivity);

    RecordNewDetailActivity inject(RecordNewDetailActivity baseActivity);

    ShareActivity inject(ShareActivity baseActivity);

    WithDrawActivity inject(WithDrawActivity baseActivity);

    WithDrawDetailActivity inject(WithDrawDetailActivity baseActivity);

    ZhifubaoAccountActivity inject(ZhifubaoAccountActivity baseActivity);

    ZhifubaoAccountInfoActivity inject(ZhifubaoAccountInfoActivity baseActivity);

    WelfareFragment inject(WelfareFragment baseFragment);
}
