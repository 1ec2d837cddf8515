/*
 * Intro screen whose only content is one MoreAppsLayer child; init and onExit add nothing beyond
 * construction and the superclass call.
 */
package com.game.talking.teddybearmark.scene2;

import com.game.talking.teddybearmark.photo.MoreAppsLayer;

import org.cocos2d.d.b;

public class IntroLayer extends b {
    private IntroLayer(){
        init();
        addChild(new MoreAppsLayer());
    }
    
    public static IntroLayer create(){
        return new IntroLayer();
    }
    
    private void init(){
    }
    
    @Override
    public void onExit(){
        super.onExit();
    }
}
