package com.game.talking.teddybearmark.scene2;

import com.game.talking.teddybearmark.photo.PhotoEditLayer;

import org.cocos2d.d.b;

public class DialogLayer extends b {

    /**
     * Layer for STATE_DIALOG; the image path goes straight to its only child.
     */
    private DialogLayer(String imagePath) {
        addChild(new PhotoEditLayer(imagePath));
    }

    public static DialogLayer create(String imagePath) {
        return new DialogLayer(imagePath);
    }
}
