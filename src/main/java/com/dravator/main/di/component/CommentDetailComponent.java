/*
 * Declares a Dagger component, built from CommentDetailModule plus an AppComponent dependency,
 * whose inject method fills the injectable fields of the comment detail activity.
 */
package com.dravator.main.di.component;

import com.dravator.main.di.module.CommentDetailModule;
import com.dravator.main.mvp.ui.activity.CommentDetailActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = CommentDetailModule.class)
public interface CommentDetailComponent {
    void inject(CommentDetailActivity activity);

}
