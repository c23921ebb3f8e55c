/*
 * Declares a Dagger component whose methods fill the @Inject fields of a group of activities and
 * fragments. Dagger generates its implementation at compile time. No modules are listed, so it can
 * supply only objects that AppComponent exposes through provision methods or types with @Inject
 * constructors. A screen gets a built instance and calls the inject overload for its own class;
 * its injected fields stay unset until that call returns.
 */
package com.solvofen.xiaoshuo.component;

import com.solvofen.xiaoshuo.ui.bookstack.activity.ClassifyHumanActivity;
import com.solvofen.xiaoshuo.ui.bookstack.activity.TopRankActivity;
import com.solvofen.xiaoshuo.ui.bookstack.fragment.BookStackFragment;
import com.solvofen.xiaoshuo.ui.bookstack.fragment.EndBookFragment;
import com.solvofen.xiaoshuo.ui.bookstack.fragment.FemaleFragment;
import com.solvofen.xiaoshuo.ui.bookstack.fragment.HomeTopRankFragment;
import com.solvofen.xiaoshuo.ui.bookstack.fragment.HomeTypeHumanFragment;
import com.solvofen.xiaoshuo.ui.bookstack.fragment.MaleFragment;
import com.solvofen.xiaoshuo.ui.bookstack.fragment.NewBookFragment;
import com.solvofen.xiaoshuo.ui.bookstack.fragment.SelectFragment;
import com.solvofen.xiaoshuo.ui.bookstack.fragment.SoftReadFragment;
import com.solvofen.xiaoshuo.ui.bookstack.fragment.TopRankFragment;
import com.solvofen.xiaoshuo.ui.category.activity.BookCategoryListActivity;
import com.solvofen.xiaoshuo.ui.category.fragment.BookCategoryChildFragment;
import com.solvofen.xiaoshuo.ui.category.fragment.BookCategoryFragment;
import com.solvofen.xiaoshuo.ui.category.fragment.BookCategoryNewFragment;
import com.solvofen.xiaoshuo.ui.mine.fragment.MyFragment;
import com.solvofen.xiaoshuo.ui.mine.fragment.MyNewFragment;
import com.solvofen.xiaoshuo.ui.read.fragment.BookDetailFragment;
import com.solvofen.xiaoshuo.ui.read.fragment.DirectoryListFragment;
import com.solvofen.xiaoshuo.ui.read.fragment.MarkListFragment;
import com.solvofen.xiaoshuo.ui.welfare.activity.NewWelfareActivity;
import com.solvofen.xiaoshuo.ui.welfare.activity.WelfareActivity;

import dagger.Component;

/**
 * AppComponent is a component dependency, not a parent, so the generated builder must be given an
 * AppComponent instance before build(). There is no scope annotation, so unscoped bindings yield a
 * fresh object on each inject call.
 */
@Component(dependencies = AppComponent.class)
public interface FindComponent {

    /**
     * Each overload injects the members of its declared parameter type and its supertypes, then
     * returns the same instance it was given. Java picks the overload by the argument's static
     * type. A subclass passed through this overload gets only these fields, not the ones it
     * declares itself.
     */
    ClassifyHumanActivity inject(ClassifyHumanActivity baseActivity);

    TopRankActivity inject(TopRankActivity baseActivity);

    BookStackFragment inject(BookStackFragment baseFragment);

    EndBookFragment inject(EndBookFragment baseFragment);

    FemaleFragment inject(FemaleFragment baseFragment);

    HomeTopRankFragment inject(HomeTopRankFragment baseFragment);

    HomeTypeHumanFragment inject(HomeTypeHumanFragment baseFragment);

    MaleFragment inject(MaleFragment baseFragment);

    NewBookFragment inject(NewBookFragment baseFragment);

    SelectFragment inject(SelectFragment baseFragment);

    SoftReadFragment inject(SoftReadFragment baseFragment);

    TopRankFragment inject(TopRankFragment baseFragment);

    BookCategoryListActivity inject(BookCategoryListActivity baseActivity);

    BookCategoryChildFragment inject(BookCategoryChildFragment baseFragment);

    BookCategoryFragment inject(BookCategoryFragment baseFragment);

    BookCategoryNewFragment inject(BookCategoryNewFragment baseFragment);

    MyFragment inject(MyFragment baseFragment);

    MyNewFragment inject(MyNewFragment baseFragment);

    BookDetailFragment inject(BookDetailFragment baseFragment);

    DirectoryListFragment inject(DirectoryListFragment baseFragment);

    MarkListFragment inject(MarkListFragment baseFragment);

    NewWelfareActivity inject(NewWelfareActivity baseActivity);



    WelfareActivity inject(WelfareActivity baseActivity);
}
