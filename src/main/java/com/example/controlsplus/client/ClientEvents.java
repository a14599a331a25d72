/*
 * Adds a button that opens the keyboard view to the controls screen and to the key-binding screen.
 * The current screen is passed along as the parent to return to. onScreenInit receives the
 * post-init event of every screen, checks the screen's type, and only then adds the button.
 * Because the button is attached during each init, it is present every time one of those screens
 * builds its widgets.
 */
package com.example.controlsplus.client;

import com.example.controlsplus.ControlsPlus;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.controls.ControlsScreen;
import net.minecraft.client.gui.screens.controls.KeyBindsScreen;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ScreenEvent;

@EventBusSubscriber(modid = ControlsPlus.MOD_ID, value = Dist.CLIENT, bus = EventBusSubscriber.Bus.GAME)
public final class ClientEvents {
    private ClientEvents() {}

    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        Screen screen = event.getScreen();
        if (screen instanceof ControlsScreen || screen instanceof KeyBindsScreen) {
            addVisualizerButton(event, screen);
        }
    }

    private static void addVisualizerButton(ScreenEvent.Init.Post event, Screen screen) {
        int buttonWidth = 120;
        int buttonHeight = 20;
        // Right-aligned with a 4 px margin; on a 427 px wide screen x = 427 - 120 - 4 = 303.
        int x = screen.width - buttonWidth - 4;
        int y = 4;
        Button button = Button.builder(
                Component.translatable("controlsplus.button.keyboard_view"),
                b -> Minecraft.getInstance().setScreen(new KeyboardVisualizerScreen(screen))
        ).bounds(x, y, buttonWidth, buttonHeight).build();
        // Registered through the event so the screen treats it as one of its own widgets.
        event.addListener(button);
    }
}
