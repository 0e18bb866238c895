/*
 * Immutable event carrying the animation element data tied to a notification; Lombok's @Getter
 * generates the accessor, and @ConstructorProperties names the constructor argument for bean
 * tooling.
 */
package com.sollevia.bouygues.btv.home.event;

import com.sollevia.bouygues.btv.animation.model.comon.AnimationElementData;

import java.beans.ConstructorProperties;

import lombok.Getter;

@Getter
public class AnimationFromNotificationEvent {

    private final AnimationElementData animationElementData;

    @ConstructorProperties({"animationElementData"})
    public AnimationFromNotificationEvent(final AnimationElementData animationElementData) {
        this.animationElementData = animationElementData;
    }
}
