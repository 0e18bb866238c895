/*
 * Combines both cast callback types so one object can be registered for both.
 */
package com.sollevia.bouygues.btv.home.presenter;

import com.sollevia.bouygues.btv.cast.service.CastService;

public interface HomeFragmentView extends CastService.CastStateListener, CastService.CastControllerRecreator {

}
