/*
 * Tracks which screen the game is on, hands each new screen's layer to c.e().b, and broadcasts
 * whether ads should show for that screen. setState, showDialog and showPicture each copy
 * currentState into previousState before overwriting it, so returnToPrevious can choose where to
 * go one step back. All of this state lives in one lazily created shared instance.
 */
package com.game.talking.teddybearmark.manager;

import android.content.Intent;

import com.game.talking.teddybearmark.layer.EditorLayer;
import com.game.talking.teddybearmark.layer.PictureLayer;
import com.game.talking.teddybearmark.scene2.DialogLayer;
import com.game.talking.teddybearmark.scene2.GameLayer;
import com.game.talking.teddybearmark.scene2.IntroLayer;

import org.cocos2d.f.c;

public class AdController {
    public static final int STATE_DIALOG = 3;
    public static final int STATE_EDITOR = 4;
    public static final int STATE_INTRO = 2;
    public static final int STATE_MAINGAME = 1;
    public static final int STATE_PHOTOEDIT = 5;
    private static AdController instance;
    public int currentState = STATE_MAINGAME;
    public int previousState = STATE_MAINGAME;

    private AdController() {
    }

    /**
     * Creates the instance on first call; every caller then shares the same currentState and
     * previousState.
     */
    public static AdController getInstance() {
        if (instance == null) {
            instance = new AdController();
        }
        return instance;
    }

    /**
     * Only states 1, 2 and 4 build a layer and request ads; any other value, including 3 and 5,
     * builds nothing and sends no broadcast, yet is still recorded as the current state.
     */
    public void setState(int state) {
        switch (state) {
            case STATE_MAINGAME /*1*/:
                c.e().b(GameLayer.create());
                sendAdVisibility(true);
                break;
            case STATE_INTRO /*2*/:
                c.e().b(IntroLayer.create());
                sendAdVisibility(true);
                break;
            case STATE_EDITOR /*4*/:
                c.e().b(EditorLayer.create());
                sendAdVisibility(true);
                break;
            default:
                break;
        }
        // Runs after the switch for every value, so even an unhandled state shifts the history.
        this.previousState = this.currentState;
        this.currentState = state;
    }

    public void showDialog(String imagePath) {
        c.e().b(DialogLayer.create(imagePath));
        // The dialog is the only screen here that asks for ads to be hidden.
        sendAdVisibility(false);
        this.previousState = this.currentState;
        this.currentState = STATE_DIALOG;
    }

    /**
     * The flag travels under the "isShow" extra as the string "1" or "0", not as a boolean, so a
     * receiver must compare strings.
     */
    public void sendAdVisibility(boolean isShow) {
        Intent intent = new Intent("com.example.game.huskytalking.ads");
        if (isShow) {
            intent.putExtra("isShow", "1");
        } else {
            intent.putExtra("isShow", "0");
        }
        c.e().b().sendBroadcast(intent);
    }

    public void showPicture(String imagePath) {
        c.e().b(PictureLayer.create(imagePath));
        sendAdVisibility(true);
        this.previousState = this.currentState;
        this.currentState = STATE_PHOTOEDIT;
    }

    // Returns true when there was no screen to go back from.
    public boolean returnToPrevious() {
        boolean canExit = true;
        switch (this.currentState) {
            case STATE_DIALOG /*3*/:
                // setState moves currentState into previousState itself, so after going back
                // previousState holds the screen just left.
                setState(1);
                canExit = false;
                break;
            case STATE_EDITOR /*4*/:
                setState(1);
                canExit = false;
                break;
            case STATE_PHOTOEDIT /*5*/:
                // Example: from the main game, showDialog sets previous 1 and current 3, then
                // showPicture sets previous 3 and current 5, so going back takes this branch to
                // the main game. A picture reached from any other state returns to the editor.
                if (this.previousState == STATE_DIALOG) {
                    setState(1);
                } else {
                    setState(4);
                }
                canExit = false;
                break;
            case STATE_INTRO /*2*/:
                setState(1);
                canExit = false;
                break;
            // The main game or an unknown state leaves canExit true, telling the caller there is
            // nowhere to go back to.
            default:
                break;
        }
        return canExit;
    }
}
