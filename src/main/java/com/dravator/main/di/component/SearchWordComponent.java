/*
 * Fragment-scoped Dagger component for the search keyword list, combining AppComponent's shared
 * bindings with SearchWordModule.
 */
package com.dravator.main.di.component;

import com.dravator.main.di.module.SearchWordModule;
import com.dravator.main.mvp.search.fragment.SearchWordFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Component;

/**
 * //搜索关键字列表
 */
@FragmentScope
@Component(dependencies = AppComponent.class,modules = SearchWordModule.class)
public interface SearchWordComponent {
  /**
   * Fills the given fragment's injected fields from this graph.
   */
  void inject(SearchWordFragment fragment);
}
