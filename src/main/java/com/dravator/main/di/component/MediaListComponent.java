/*
 * Declares a Dagger component, built from MediaListModule plus an AppComponent dependency, whose
 * inject method fills the injectable fields of the media list fragment.
 */
package com.dravator.main.di.component;

import com.dravator.main.di.module.MediaListModule;
import com.dravator.main.mvp.ui.fragment.MediaListFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = MediaListModule.class)
public interface MediaListComponent {
    void inject(MediaListFragment fragment);

}
