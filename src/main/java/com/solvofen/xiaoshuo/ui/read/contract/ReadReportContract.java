/*
 * The view receives chapter errors as a list of string-to-string maps; the presenter adds no
 * methods to the base one.
 */
package com.solvofen.xiaoshuo.ui.read.contract;

import com.solvofen.xiaoshuo.base.BaseContract;

import java.util.List;
import java.util.Map;

/**
 * The chapter error report screen.
 */
public interface ReadReportContract {

    interface View extends BaseContract.BaseView {
        void showChapterErrorContent(List<Map<String, String>> chapterErrors);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
    }
}
