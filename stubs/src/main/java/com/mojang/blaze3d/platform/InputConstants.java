package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;

/** Stand-in for the game's InputConstants: input types and the one Key each hands out per code. */
public final class InputConstants {
    /** What unbound mappings hold. */
    public static final Key UNKNOWN = Type.KEYSYM.getOrCreate(-1);

    private InputConstants() {}

    public enum Type {
        KEYSYM, MOUSE;

        private final Map<Integer, Key> keys = new HashMap<>();

        /** Cached, so equal inputs are the same Key and work as map keys. */
        public Key getOrCreate(int code) {
            return keys.computeIfAbsent(code, c -> new Key(this, c));
        }
    }

    public static final class Key {
        private final Type type;
        private final int code;

        private Key(Type type, int code) {
            this.type = type;
            this.code = code;
        }

        /** Printable keys show their character, the others their type and code. */
        public Component getDisplayName() {
            boolean printable = type == Type.KEYSYM && code > 32 && code < 127;
            return Component.literal(printable ? String.valueOf((char) code) : type + " " + code);
        }
    }
}
