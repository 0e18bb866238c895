/*
 * Fills the injected fields of a CodeLinearLayout: it first delegates to the supertype injector,
 * then sets themeModesUtils from its provider. create builds the injector from those two
 * collaborators.
 */
package com.sollevia.bouygues.btv.remote.view;


import com.sollevia.bouygues.btv.utils.ThemeModesUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CodeLinearLayout_MembersInjector implements MembersInjector<CodeLinearLayout> {
  private final MembersInjector<? super CodeLinearLayout> supertypeInjector;

  private final Provider<ThemeModesUtils> themeModesUtilsProvider;

  public CodeLinearLayout_MembersInjector(
      MembersInjector<? super CodeLinearLayout> supertypeInjector,
      Provider<ThemeModesUtils> themeModesUtilsProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert themeModesUtilsProvider != null;
    this.themeModesUtilsProvider = themeModesUtilsProvider;
  }

  @Override
  public void injectMembers(CodeLinearLayout instance) {
    // A null target fails fast here with an explicit message, before the supertype injector is
    // reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected first, so fields declared in superclasses are set before this
    // class's own field.
    supertypeInjector.injectMembers(instance);
    instance.themeModesUtils = themeModesUtilsProvider.get();
  }

  public static MembersInjector<CodeLinearLayout> create(
      MembersInjector<? super CodeLinearLayout> supertypeInjector,
      Provider<ThemeModesUtils> themeModesUtilsProvider) {
    return new CodeLinearLayout_MembersInjector(supertypeInjector, themeModesUtilsProvider);
  }
}
