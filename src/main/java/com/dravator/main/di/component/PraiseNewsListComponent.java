/*
 * Declares a Dagger component, built from PraiseNewsListModule plus an AppComponent dependency,
 * whose inject method fills the injectable fields of the praised news list fragment.
 */
package com.dravator.main.di.component;

import com.dravator.main.di.module.PraiseNewsListModule;
import com.dravator.main.mvp.ui.fragment.PraiseNewsListFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = PraiseNewsListModule.class)
public interface PraiseNewsListComponent {
    void inject(PraiseNewsListFragment fragment);

}
