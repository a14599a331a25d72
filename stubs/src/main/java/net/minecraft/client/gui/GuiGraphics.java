package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

/** Stand-in for the game's GuiGraphics: draws in GUI units on a Graphics2D. */
public class GuiGraphics {
    /** From the top of a line of text to its baseline. */
    private static final int BASELINE = 7;

    private final Graphics2D g;

    public GuiGraphics(Graphics2D g) {
        this.g = g;
    }

    public void fill(int x1, int y1, int x2, int y2, int argb) {
        g.setColor(new Color(argb, true));
        // Reversed corners fill nothing here, whereas the game's fill swaps them first.
        g.fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    public void renderOutline(int x, int y, int width, int height, int argb) {
        fill(x, y, x + width, y + 1, argb);
        fill(x, y + height - 1, x + width, y + height, argb);
        fill(x, y + 1, x + 1, y + height - 1, argb);
        fill(x + width - 1, y + 1, x + width, y + height - 1, argb);
    }

    public void drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        drawString(font, Component.literal(text), x, y, color, shadow);
    }

    public void drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
        if (shadow) draw(font, text, x + 1, y + 1, color, true);
        draw(font, text, x, y, color, false);
    }

    public void drawCenteredString(Font font, Component text, int centerX, int y, int color) {
        drawString(font, text, centerX - width(font, text) / 2, y, color, true);
    }

    /** A dark box right of the mouse, one line per component. */
    public void renderComponentTooltip(Font font, List<Component> lines, int mouseX, int mouseY) {
        int width = 0;
        for (Component line : lines) width = Math.max(width, width(font, line));
        int x = mouseX + 12;
        int y = mouseY - 12;
        int height = lines.size() * 10 - 2;
        // The tooltip is never moved to stay on screen, unlike the game's, which shifts it near
        // the edges.
        fill(x - 3, y - 3, x + width + 3, y + height + 3, 0xF0100010);
        renderOutline(x - 3, y - 3, width + 6, height + 6, 0xFF5000FF);
        for (int i = 0; i < lines.size(); i++) drawString(font, lines.get(i), x, y + i * 10, 0xFFFFFFFF, true);
    }

    private static int width(Font font, Component text) {
        int[] width = {0};
        text.visit((part, styles) -> width[0] += font.width(part, styles.contains(ChatFormatting.BOLD)));
        return width[0];
    }

    private void draw(Font font, Component text, int x, int y, int color, boolean shadow) {
        int[] cursor = {x};
        text.visit((part, styles) -> {
            // The last colour style wins, and a shadow is that colour at a quarter of its brightness.
            int rgb = color;
            for (ChatFormatting style : styles) if (style.color != null) rgb = color & 0xFF000000 | style.color;
            if (shadow) rgb = rgb & 0xFF000000 | (rgb & 0xFCFCFC) >> 2;
            boolean bold = styles.contains(ChatFormatting.BOLD);
            g.setFont(font.awt(bold));
            g.setColor(new Color(rgb, true));
            g.drawString(part, cursor[0], y + BASELINE);
            cursor[0] += font.width(part, bold);
        });
    }
}
