/*
 * Lists the screens this component can fill with @Inject members. Each inject returns the instance
 * it was given, and DaggerBookComponent builds this component only when an AppComponent is
 * supplied.
 */
package com.solvofen.xiaoshuo.component;

import com.solvofen.xiaoshuo.ui.read.activity.NewReadActivity;
import com.solvofen.xiaoshuo.ui.read.activity.ReadAloudActivity;
import com.solvofen.xiaoshuo.ui.web.activity.TaskWebActivity;
import com.solvofen.xiaoshuo.ui.web.activity.WebActivity;

import dagger.Component;

/**
 * The component of the reader and web screens, on the AppComponent dependency.
 */
@Component(dependencies = AppComponent.class)
public interface BookComponent {

    WebActivity inject(WebActivity activity);

    TaskWebActivity inject(TaskWebActivity activity);

    NewReadActivity inject(NewReadActivity activity);

    ReadAloudActivity inject(ReadAloudActivity activity);
}
