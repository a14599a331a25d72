package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;

/** Stand-in for the game client: its options, its font and the screen it shows. */
public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Options options = new Options();
    public final Font font = new Font();
    /** Null when no screen is open. */
    public Screen screen;
    private int guiWidth = 427;
    private int guiHeight = 240;

    private Minecraft() {}

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, guiWidth, guiHeight);
    }

    /** The window's new size in GUI units; the open screen is laid out again. */
    public void resize(int guiWidth, int guiHeight) {
        this.guiWidth = guiWidth;
        this.guiHeight = guiHeight;
        if (screen != null) screen.init(this, guiWidth, guiHeight);
    }
}
