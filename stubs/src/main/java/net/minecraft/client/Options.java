package net.minecraft.client;

/** Stand-in for the game's Options: the key mappings, which the start reads from a file. */
public final class Options {
    public KeyMapping[] keyMappings = new KeyMapping[0];
}
