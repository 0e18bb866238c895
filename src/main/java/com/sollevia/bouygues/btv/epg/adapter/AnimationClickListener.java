/*
 * Callback that receives the animation data when an animation tile in the EPG list is clicked.
 */
package com.sollevia.bouygues.btv.epg.adapter;

import com.sollevia.bouygues.btv.animation.model.comon.AnimationElementData;

public interface AnimationClickListener {

    void animationClicked(AnimationElementData animation);

}
