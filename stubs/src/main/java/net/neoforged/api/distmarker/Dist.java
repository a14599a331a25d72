package net.neoforged.api.distmarker;

/** Stand-in for NeoForge's Dist: which side of the game code runs on. */
public enum Dist {
    CLIENT
}
