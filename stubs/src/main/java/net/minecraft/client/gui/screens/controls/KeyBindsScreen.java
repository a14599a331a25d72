package net.minecraft.client.gui.screens.controls;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;
import net.minecraft.network.chat.Component;

/** Stand-in for the game's Key Binds screen. */
public class KeyBindsScreen extends OptionsSubScreen {
    /**
     * Lists no bindings, unlike the game's screen.
     */
    public KeyBindsScreen(Screen lastScreen) {
        super(lastScreen, Component.translatable("controls.keybinds.title"));
    }
}
