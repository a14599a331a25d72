package net.minecraft.client.gui.screens.options;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** Stand-in for the game's options screens: a title and a Done button back to the screen before. */
public class OptionsSubScreen extends Screen {
    protected final Screen lastScreen;

    public OptionsSubScreen(Screen lastScreen, Component title) {
        super(title);
        this.lastScreen = lastScreen;
    }

    @Override
    protected void init() {
        addRenderableWidget(Button.builder(Component.translatable("gui.done"),
                b -> onClose()
        ).bounds(width / 2 - 100, height - 28, 200, 20).build());
    }

    @Override
    public void onClose() {
        // Options are not saved on leaving, unlike the game's screen, which saves them.
        Minecraft.getInstance().setScreen(lastScreen);
    }

    @Override
    public void render(GuiGraphics gg, int mouseX, int mouseY, float partialTick) {
        super.render(gg, mouseX, mouseY, partialTick);
        gg.drawCenteredString(font, title, width / 2, 12, 0xFFFFFFFF);
    }
}
