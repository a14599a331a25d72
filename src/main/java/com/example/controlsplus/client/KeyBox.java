/*
 * Holds one on-screen key rectangle: its pixel bounds, label and key, plus the key mappings bound
 * to that key. The count of those mappings decides the colour state that the keyboard screen
 * draws.
 */
package com.example.controlsplus.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public final class KeyBox {
    public enum State { UNBOUND, SINGLE, CONFLICT }

    public final int x, y, width, height;
    public final String label;
    public final InputConstants.Key key;
    public final List<KeyMapping> bindings;

    public KeyBox(int x, int y, int width, int height, String label, InputConstants.Key key, List<KeyMapping> bindings) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.label = label;
        this.key = key;
        this.bindings = bindings;
    }

    public boolean contains(double mouseX, double mouseY) {
        // Bounds are half-open: a box at x = 10 with width 24 covers 10 <= mouseX < 34, so a point
        // on its right or bottom edge falls outside it.
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    public int bindingCount() {
        // A null list counts as zero, which state() reports as UNBOUND.
        return bindings == null ? 0 : bindings.size();
    }

    public State state() {
        // Two or more mappings on the same key, for example 3, give CONFLICT.
        int n = bindingCount();
        if (n == 0) return State.UNBOUND;
        if (n == 1) return State.SINGLE;
        return State.CONFLICT;
    }
}
