package net.minecraft;

/** Stand-in for the game's ChatFormatting: a style, with the RGB colour it sets or null. */
public enum ChatFormatting {
    BOLD(null), GRAY(0xAAAAAA), YELLOW(0xFFFF55);

    public final Integer color;

    ChatFormatting(Integer color) {
        this.color = color;
    }
}
