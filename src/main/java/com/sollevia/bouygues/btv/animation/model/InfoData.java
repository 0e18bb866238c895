package com.sollevia.bouygues.btv.animation.model;

import lombok.Builder;

//TODO Mock, create real model
@Builder
public class InfoData {
}
