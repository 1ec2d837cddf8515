/*
 * Shows four puzzle pieces, each visible only if its saved boolean flag in SharedPrefs is true,
 * and lets callers reveal or hide one piece while starting an action on it. All four sit at the
 * origin with the same scale, so they are drawn on top of each other in the order they are added.
 * setPieceVisible changes only what is on screen and does not save the flag.
 */
package com.game.talking.teddybearmark.view;

import com.game.talking.teddybearmark.manager.SharedPrefs;
import com.game.talking.teddybearmark.util.ScreenScale;

import org.cocos2d.a.c.f;
import org.cocos2d.a.c.g;
import org.cocos2d.a.c.h;
import org.cocos2d.d.a;
import org.cocos2d.f.j;

public class PuzzleLayer extends a {
    private j piece1;
    private j piece2;
    private j piece3;
    private j piece4;
    private float scaleFactor;

    public PuzzleLayer() {
        // Multiplied into ScreenScale per axis, e.g. ScreenScale.scaleX of 1.5 gives each piece an
        // x scale of 1.8.
        this.scaleFactor = 1.2f;
        loadPieces();
    }

    private void loadPieces() {
        // Flags default to false, so a piece whose key was never saved stays hidden; key pingtuN
        // goes with image pingtugame_0N.png.
        boolean isShow1 = (Boolean) SharedPrefs.getInstance().get("pingtu1", false);
        boolean isShow2 = (Boolean) SharedPrefs.getInstance().get("pingtu2", false);
        boolean isShow3 = (Boolean) SharedPrefs.getInstance().get("pingtu3", false);
        boolean isShow4 = (Boolean) SharedPrefs.getInstance().get("pingtu4", false);
        // The four blocks that follow differ only in field, flag and image name; keep them in step
        // when changing one.
        this.piece1 = j.a("pingtugame_01.png", true);
        this.piece1.setPosition(0.0f, 0.0f);
        if (isShow1) {
            this.piece1.setVisible(true);
        } else {
            this.piece1.setVisible(false);
        }
        this.piece1.setScaleX(ScreenScale.scaleX * this.scaleFactor);
        this.piece1.setScaleY(ScreenScale.scaleY * this.scaleFactor);
        addChild(this.piece1);
        this.piece2 = j.a("pingtugame_02.png", true);
        this.piece2.setPosition(0.0f, 0.0f);
        if (isShow2) {
            this.piece2.setVisible(true);
        } else {
            this.piece2.setVisible(false);
        }
        this.piece2.setScaleX(ScreenScale.scaleX * this.scaleFactor);
        this.piece2.setScaleY(ScreenScale.scaleY * this.scaleFactor);
        addChild(this.piece2);
        this.piece3 = j.a("pingtugame_03.png", true);
        this.piece3.setPosition(0.0f, 0.0f);
        if (isShow3) {
            this.piece3.setVisible(true);
        } else {
            this.piece3.setVisible(false);
        }
        this.piece3.setScaleX(ScreenScale.scaleX * this.scaleFactor);
        this.piece3.setScaleY(ScreenScale.scaleY * this.scaleFactor);
        addChild(this.piece3);
        this.piece4 = j.a("pingtugame_04.png", true);
        this.piece4.setPosition(0.0f, 0.0f);
        if (isShow4) {
            this.piece4.setVisible(true);
        } else {
            this.piece4.setVisible(false);
        }
        this.piece4.setScaleX(ScreenScale.scaleX * this.scaleFactor);
        this.piece4.setScaleY(ScreenScale.scaleY * this.scaleFactor);
        addChild(this.piece4);
    }

    public void setPieceVisible(boolean isShow, int index) {
        // A new action is built on every call, even when index is outside 1 to 4 and nothing runs
        // it.
        f bounce = f.a(h.a(g.a(0.2f, 1.2f), g.a(0.2f, 0.8f)), 2);
        // Index is 1-based; 0 or anything above 4 changes nothing. Visibility is set before the
        // action starts, so hiding a piece still runs the action on the now hidden sprite.
        if (index == 1) {
            this.piece1.setVisible(isShow);
            this.piece1.runAction(bounce);
        } else if (index == 2) {
            this.piece2.setVisible(isShow);
            this.piece2.runAction(bounce);
        } else if (index == 3) {
            this.piece3.setVisible(isShow);
            this.piece3.runAction(bounce);
        } else if (index == 4) {
            this.piece4.setVisible(isShow);
            this.piece4.runAction(bounce);
        }
    }

}
