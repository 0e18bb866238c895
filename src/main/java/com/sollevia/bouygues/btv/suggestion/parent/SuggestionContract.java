/*
 * Groups the view, model and presenter roles of the suggestion screen; the model reports only
 * whether the device is small.
 */
package com.sollevia.bouygues.btv.suggestion.parent;

public class SuggestionContract {

    interface View {

    }

    interface Model {
        boolean isSmallDevice();
    }

    interface Presenter {
        void attachView(View view);
        void start();
    }

}
