package com.example.controlsplus.client;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * Static description of an ANSI keyboard layout, with each key annotated by its GLFW
 * keycode (so the screen can match it against {@code KeyMapping.getKey()}).
 *
 * <p>Layout uses "units": 1u keys = 1 unit wide. The screen converts units to pixels via a base key size.</p>
 *
 * <p>{@code glfw} of {@code -1} means the entry is a spacer/invisible gap rather than a button.
 */
@OnlyIn(Dist.CLIENT)
public final class KeyboardLayout {

    /**
     * Marks a spacer: it takes up width, but the screen creates no box for it.
     */
    public static final int GLFW_NONE = -1;
    /**
     * Pixel sizes, shared by totalWidth, totalHeight and the screen.
     */
    public static final int UNIT = 24;
    public static final int GAP = 2;
    public static final int ROW_GAP = 4;

    /** A single key in the layout. {@code widthUnits} is the key's width in key units (1.0 = standard key). */
    public record KeyDef(int glfw, String label, float widthUnits) {}

    /** The rows of the keyboard, top to bottom. Empty {@link KeyDef} entries with {@link #GLFW_NONE} are spacers. */
    private static final List<List<KeyDef>> ROWS = build();

    private KeyboardLayout() {}

    public static List<List<KeyDef>> rows() {
        return ROWS;
    }

    /**
     * Runs once at class load. The GLFW_* fields declared below are compile-time constants, so
     * reading them here sees their values. rows() hands out this list itself, and each row is a
     * fixed-size Arrays.asList view.
     */
    private static List<List<KeyDef>> build() {
        List<List<KeyDef>> rows = new ArrayList<>();

        // Row 0 — Esc + F1..F12
        rows.add(Arrays.asList(
                k(GLFW_ESCAPE, "Esc", 1f),
                spacer(1f),
                k(GLFW_F1, "F1", 1f), k(GLFW_F2, "F2", 1f), k(GLFW_F3, "F3", 1f), k(GLFW_F4, "F4", 1f),
                spacer(0.5f),
                k(GLFW_F5, "F5", 1f), k(GLFW_F6, "F6", 1f), k(GLFW_F7, "F7", 1f), k(GLFW_F8, "F8", 1f),
                spacer(0.5f),
                k(GLFW_F9, "F9", 1f), k(GLFW_F10, "F10", 1f), k(GLFW_F11, "F11", 1f), k(GLFW_F12, "F12", 1f)
        ));

        // Row 1 — number
        rows.add(Arrays.asList(
                k(GLFW_GRAVE_ACCENT, "`", 1f),
                k(GLFW_1, "1", 1f), k(GLFW_2, "2", 1f), k(GLFW_3, "3", 1f), k(GLFW_4, "4", 1f), k(GLFW_5, "5", 1f),
                k(GLFW_6, "6", 1f), k(GLFW_7, "7", 1f), k(GLFW_8, "8", 1f), k(GLFW_9, "9", 1f), k(GLFW_0, "0", 1f),
                k(GLFW_MINUS, "-", 1f), k(GLFW_EQUAL, "=", 1f), k(GLFW_BACKSPACE, "Back", 2f)
        ));

        // Row 2 — QWERTY
        rows.add(Arrays.asList(
                k(GLFW_TAB, "Tab", 1.5f),
                k(GLFW_Q, "Q", 1f), k(GLFW_W, "W", 1f), k(GLFW_E, "E", 1f), k(GLFW_R, "R", 1f), k(GLFW_T, "T", 1f),
                k(GLFW_Y, "Y", 1f), k(GLFW_U, "U", 1f), k(GLFW_I, "I", 1f), k(GLFW_O, "O", 1f), k(GLFW_P, "P", 1f),
                k(GLFW_LEFT_BRACKET, "[", 1f), k(GLFW_RIGHT_BRACKET, "]", 1f), k(GLFW_BACKSLASH, "\\", 1.5f)
        ));

        // Row 3 — home row
        rows.add(Arrays.asList(
                k(GLFW_CAPS_LOCK, "Caps", 1.75f),
                k(GLFW_A, "A", 1f), k(GLFW_S, "S", 1f), k(GLFW_D, "D", 1f), k(GLFW_F, "F", 1f), k(GLFW_G, "G", 1f),
                k(GLFW_H, "H", 1f), k(GLFW_J, "J", 1f), k(GLFW_K, "K", 1f), k(GLFW_L, "L", 1f),
                k(GLFW_SEMICOLON, ";", 1f), k(GLFW_APOSTROPHE, "'", 1f), k(GLFW_ENTER, "Enter", 2.25f)
        ));

        // Row 4 — bottom alpha
        rows.add(Arrays.asList(
                k(GLFW_LEFT_SHIFT, "Shift", 2.25f),
                k(GLFW_Z, "Z", 1f), k(GLFW_X, "X", 1f), k(GLFW_C, "C", 1f), k(GLFW_V, "V", 1f), k(GLFW_B, "B", 1f),
                k(GLFW_N, "N", 1f), k(GLFW_M, "M", 1f),
                k(GLFW_COMMA, ",", 1f), k(GLFW_PERIOD, ".", 1f), k(GLFW_SLASH, "/", 1f),
                k(GLFW_RIGHT_SHIFT, "Shift", 2.75f)
        ));

        // Row 5 — bottom modifier row
        rows.add(Arrays.asList(
                k(GLFW_LEFT_CONTROL, "Ctrl", 1.25f), k(GLFW_LEFT_SUPER, "Win", 1.25f),
                k(GLFW_LEFT_ALT, "Alt", 1.25f), k(GLFW_SPACE, "Space", 6.25f),
                k(GLFW_RIGHT_ALT, "Alt", 1.25f), k(GLFW_RIGHT_SUPER, "Win", 1.25f),
                k(GLFW_RIGHT_CONTROL, "Ctrl", 1.25f)
        ));

        return rows;
    }

    private static KeyDef k(int glfw, String label, float w) {
        return new KeyDef(glfw, label, w);
    }

    private static KeyDef spacer(float w) {
        // The empty label is never drawn, because spacers produce no box.
        return new KeyDef(GLFW_NONE, "", w);
    }

    /** Width of the widest row in pixels, spacers and gaps included. */
    public static int totalWidth() {
        int max = 0;
        for (List<KeyDef> row : ROWS) {
            int w = 0;
            for (int i = 0; i < row.size(); i++) {
                KeyDef kd = row.get(i);
                // Each entry is rounded on its own, as the screen does when it places boxes. The
                // listed widths all land on whole pixels, e.g. 1.75 * 24 = 42 and 6.25 * 24 = 150.
                w += Math.round(kd.widthUnits() * UNIT);
                // The gap goes only between entries, and spacers count as entries. So rows with
                // more entries are wider: the top row has 360px of keys plus 15 * 2 = 390, the
                // widest row.
                if (i < row.size() - 1) w += GAP;
            }
            max = Math.max(max, w);
        }
        return max;
    }

    public static int totalHeight() {
        // With six rows: 6 * 24 + 5 * 4 = 164.
        return ROWS.size() * UNIT + (ROWS.size() - 1) * ROW_GAP;
    }

    // GLFW key codes — values from org.lwjgl.glfw.GLFW.
    private static final int GLFW_ESCAPE = 256;
    private static final int GLFW_ENTER = 257;
    private static final int GLFW_TAB = 258;
    private static final int GLFW_BACKSPACE = 259;
    private static final int GLFW_CAPS_LOCK = 280;
    private static final int GLFW_LEFT_SHIFT = 340;
    private static final int GLFW_RIGHT_SHIFT = 344;
    private static final int GLFW_LEFT_CONTROL = 341;
    private static final int GLFW_RIGHT_CONTROL = 345;
    private static final int GLFW_LEFT_SUPER = 343;
    private static final int GLFW_RIGHT_SUPER = 347;
    private static final int GLFW_LEFT_ALT = 342;
    private static final int GLFW_RIGHT_ALT = 346;
    private static final int GLFW_SPACE = 32;

    /**
     * Digits and letters use their US-ASCII codes, with letters at the uppercase code.
     */
    private static final int GLFW_0 = 48, GLFW_1 = 49, GLFW_2 = 50, GLFW_3 = 51, GLFW_4 = 52, GLFW_5 = 53,
            GLFW_6 = 54, GLFW_7 = 55, GLFW_8 = 56, GLFW_9 = 57;
    private static final int GLFW_Q = 81, GLFW_W = 87, GLFW_E = 69, GLFW_R = 82, GLFW_T = 84, GLFW_Y = 89,
            GLFW_U = 85, GLFW_I = 73, GLFW_O = 79, GLFW_P = 80;
    private static final int GLFW_A = 65, GLFW_S = 83, GLFW_D = 68, GLFW_F = 70, GLFW_G = 71, GLFW_H = 72,
            GLFW_J = 74, GLFW_K = 75, GLFW_L = 76;
    private static final int GLFW_Z = 90, GLFW_X = 88, GLFW_C = 67, GLFW_V = 86, GLFW_B = 66, GLFW_N = 78,
            GLFW_M = 77;
    private static final int GLFW_GRAVE_ACCENT = 96, GLFW_MINUS = 45, GLFW_EQUAL = 61,
            GLFW_LEFT_BRACKET = 91, GLFW_RIGHT_BRACKET = 93, GLFW_BACKSLASH = 92,
            GLFW_SEMICOLON = 59, GLFW_APOSTROPHE = 39,
            GLFW_COMMA = 44, GLFW_PERIOD = 46, GLFW_SLASH = 47;
    private static final int GLFW_F1 = 290, GLFW_F2 = 291, GLFW_F3 = 292, GLFW_F4 = 293, GLFW_F5 = 294,
            GLFW_F6 = 295, GLFW_F7 = 296, GLFW_F8 = 297, GLFW_F9 = 298, GLFW_F10 = 299, GLFW_F11 = 300,
            GLFW_F12 = 301;
}
