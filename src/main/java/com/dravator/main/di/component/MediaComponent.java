/*
 * Declares a Dagger component, built from MediaModule plus an AppComponent dependency, whose
 * inject method fills the injectable fields of the media fragment.
 */
package com.dravator.main.di.component;

import com.dravator.main.di.module.MediaModule;
import com.dravator.main.mvp.ui.fragment.MediaFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = MediaModule.class)
public interface MediaComponent {
    void inject(MediaFragment fragment);

}
