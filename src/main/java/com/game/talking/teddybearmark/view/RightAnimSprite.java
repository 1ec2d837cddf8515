/*
 * Sprite placed at (240, 400) scaled by ScreenScale, which builds four frames from the sprite
 * sheet, stores them as "right_animation" with 0.2f, and starts that from the constructor.
 */
package com.game.talking.teddybearmark.view;

import java.util.ArrayList;

import com.game.talking.teddybearmark.util.ScreenScale;

import org.cocos2d.a.a.c;
import org.cocos2d.f.j;
import org.cocos2d.f.l;

public class RightAnimSprite extends j {
    public RightAnimSprite() {
        super(l.a().b("yezi_000.png"));
        setAnchorPoint(0.5f, 0.5f);
        setPosition(ScreenScale.scaleX * 240.0f, ScreenScale.scaleY * 400.0f);
        setVisible(true);
        l sprites = l.a();
        ArrayList frames = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // "%03d" pads i to three digits, so i = 2 gives yezi_002.png; frame 000 is also the
            // initial frame.
            frames.add(sprites.b(String.format("yezi_%03d.png", i)));
        }
        a(org.cocos2d.f.a.a("right_animation", 0.2f, frames));
        playAnimation("right_animation");
    }

    public void playAnimation(String name) {
        runAction(c.a(org.cocos2d.a.c.a.a(c(name))));
    }
}
