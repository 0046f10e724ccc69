/*
 * Declares a Dagger component, built from MatrixListModule plus an AppComponent dependency, whose
 * inject method fills the injectable fields of the matrix list fragment.
 */
package com.dravator.main.di.component;

import com.dravator.main.di.module.MatrixListModule;
import com.dravator.main.mvp.matrix.MatrixListFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = MatrixListModule.class)
public interface MatrixListComponent {
    void inject(MatrixListFragment fragment);

}
