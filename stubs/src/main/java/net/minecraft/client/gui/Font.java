package net.minecraft.client.gui;

import java.awt.font.FontRenderContext;

/** Stand-in for the game's font: an AWT font, measured as GuiGraphics draws it. */
public class Font {
    private static final FontRenderContext CONTEXT = new FontRenderContext(null, false, false);
    private static final java.awt.Font PLAIN = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 9);
    private static final java.awt.Font BOLD = PLAIN.deriveFont(java.awt.Font.BOLD);

    public final int lineHeight = 9;

    public int width(String text) {
        return width(text, false);
    }

    int width(String text, boolean bold) {
        // Widths come from AWT sans-serif, not from the game's glyph fonts.
        return (int) Math.round(awt(bold).getStringBounds(text, CONTEXT).getWidth());
    }

    java.awt.Font awt(boolean bold) {
        return bold ? BOLD : PLAIN;
    }
}
