/*
 * Declares one Dagger component, built from NewsDetailModule plus an AppComponent dependency, that
 * injects six detail screens: the news, video, audio, photo and web activities and the photo
 * fragment. Because the implementation caches the presenter, one built component gives all its
 * targets the same presenter instance.
 */
package com.dravator.main.di.component;

import com.dravator.main.di.module.NewsDetailModule;
import com.dravator.main.mvp.ui.activity.AudioDetailActivity;
import com.dravator.main.mvp.ui.activity.NewsDetailActivity;
import com.dravator.main.mvp.ui.activity.PhotoDetailActivity;
import com.dravator.main.mvp.ui.activity.VideoDetailActivity;
import com.dravator.main.mvp.ui.activity.WebDetailActivity;
import com.dravator.main.mvp.ui.fragment.PhotoDetailFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = NewsDetailModule.class)
public interface NewsDetailComponent {
    void inject(NewsDetailActivity activity);

    void inject(VideoDetailActivity activity);

    void inject(AudioDetailActivity activity);

    void inject(PhotoDetailActivity activity);

    void inject(PhotoDetailFragment fragment);

    void inject(WebDetailActivity activity);
}
