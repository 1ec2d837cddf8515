package com.game.talking.teddybearmark.scene2;

import com.game.talking.teddybearmark.photo.PhotoEditLayer;

import org.cocos2d.d.b;

public class DialogLayer extends b {

    /**
     * Layer for STATE_DIALOG; the text goes straight to its only child.
     */
    private DialogLayer(String text) {
        addChild(new PhotoEditLayer(text));
    }

    public static DialogLayer create(String text) {
        return new DialogLayer(text);
    }
}
