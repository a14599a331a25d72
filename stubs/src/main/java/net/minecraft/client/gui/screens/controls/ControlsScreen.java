package net.minecraft.client.gui.screens.controls;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;
import net.minecraft.network.chat.Component;

/** Stand-in for the game's Controls screen, from which a player reaches the Key Binds screen. */
public class ControlsScreen extends OptionsSubScreen {
    public ControlsScreen(Screen lastScreen) {
        super(lastScreen, Component.translatable("controls.title"));
    }

    @Override
    protected void init() {
        super.init();
        // Only Key Binds here; the game's screen also offers mouse settings and options.
        addRenderableWidget(Button.builder(Component.translatable("controls.keybinds"),
                b -> Minecraft.getInstance().setScreen(new KeyBindsScreen(this))
        ).bounds(width / 2 - 75, 40, 150, 20).build());
    }
}
