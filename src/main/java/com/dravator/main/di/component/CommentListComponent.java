/*
 * Declares a Dagger component, built from CommentListModule plus an AppComponent dependency, whose
 * inject method fills the injectable fields of the comment list fragment.
 */
package com.dravator.main.di.component;

import com.dravator.main.di.module.CommentListModule;
import com.dravator.main.mvp.ui.fragment.CommentListFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = CommentListModule.class)
public interface CommentListComponent {
    void inject(CommentListFragment fragment);

}
