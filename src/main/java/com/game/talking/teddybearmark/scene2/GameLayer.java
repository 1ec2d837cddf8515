/*
 * Builds the main game screen by loading three sprite sheets and stacking five child layers, then
 * offers methods that show or hide the two side panels and pause or resume the prologue layer.
 * Each panel is hidden or shown by the same three calls: a(flag) on the panel, its visibility, and
 * a(flag) on its buttonMenu. leftPanel is hidden every time the layer enters, and pauseGame also
 * stops recording for some action ids and disables TalkController.
 */
package com.game.talking.teddybearmark.scene2;

import com.game.talking.teddybearmark.animation.TalkController;
import com.game.talking.teddybearmark.photo.MainMenuLayer;
import com.game.talking.teddybearmark.photo.PrologueLayer;
import com.game.talking.teddybearmark.photo.PromptLayer;
import com.game.talking.teddybearmark.photo.TextListLayer;
import com.game.talking.teddybearmark.photo.VideoShareLayer;

import org.cocos2d.d.b;
import org.cocos2d.f.l;

public class GameLayer extends b {
    private MainMenuLayer rightPanel;
    private PrologueLayer prologueLayer;
    private TextListLayer textListLayer;
    private VideoShareLayer leftPanel;
    public PromptLayer promptLayer;

    private GameLayer() {
        loadSpriteSheets();
        this.prologueLayer = new PrologueLayer();
        this.rightPanel = new MainMenuLayer();
        this.leftPanel = new VideoShareLayer();
        this.textListLayer = new TextListLayer();
        this.promptLayer = new PromptLayer();
        // Add order sets draw order: prologueLayer at the bottom, promptLayer on top.
        addChild(this.prologueLayer);
        addChild(this.rightPanel);
        addChild(this.leftPanel);
        addChild(this.textListLayer);
        addChild(this.promptLayer);
    }

    /**
     * Declared to return the base type b, so callers that need hideRightPanel or pauseGame must
     * cast.
     */
    public static b create() {
        return new GameLayer();
    }

    private void loadSpriteSheets() {
        l.a().a("menusprites.plist");
        l.a().a("spritesm.plist");
        l.a().a("yezi.plist");
    }

    /**
     * Hide and show run the same three calls with opposite flags, on the panel and on its
     * buttonMenu; keep each pair mirrored when changing either.
     */
    public void hideRightPanel() {
        this.rightPanel.a(false);
        this.rightPanel.setVisible(false);
        this.rightPanel.buttonMenu.a(false);
    }

    public void showRightPanel() {
        this.rightPanel.a(true);
        this.rightPanel.setVisible(true);
        this.rightPanel.buttonMenu.a(true);
    }

    public void hideLeftPanel() {
        this.leftPanel.a(false);
        this.leftPanel.setVisible(false);
        this.leftPanel.buttonMenu.a(false);
    }

    public void showLeftPanel() {
        this.leftPanel.a(true);
        this.leftPanel.setVisible(true);
        this.leftPanel.buttonMenu.a(true);
    }

    public void toggleVideo() {
        this.rightPanel.onVideoToggle();
    }

    /**
     * Besides moving the text list, this hides the right panel.
     */
    public void moveDown() {
        this.textListLayer.a(true);
        this.textListLayer.ccsmovedown();
        hideRightPanel();
    }

    /**
     * resumeGame reverses only the prologue pause; promptLayer, the right panel and
     * TalkController.enabled stay as this method left them.
     */
    public void pauseGame() {
        this.promptLayer.show();
        hideRightPanel();
        int actionId = TalkController.getInstance().getActionId();
        // Only action ids 8, 9 and 10 stop recording, and they do so before prologueLayer pauses.
        if (actionId == 8 || actionId == 9 || actionId == 10) {
            TalkController.getInstance().stopRecord();
        }
        this.prologueLayer.pauseSchedulerAndActions();
        // Set after the pause and left false until other code sets it again.
        TalkController.getInstance().enabled = false;
    }

    public void resumeGame() {
        this.prologueLayer.resumeSchedulerAndActions();
    }

    @Override
    public void onEnter() {
        super.onEnter();
        // Runs after super.onEnter, so leftPanel starts hidden on every entry, even if it was
        // shown before the layer last left.
        this.leftPanel.a(false);
        this.leftPanel.setVisible(false);
        this.leftPanel.buttonMenu.a(false);
    }

    @Override
    public void onExit() {
        super.onExit();
    }
}
