package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.bus.api.Event;

/** Stand-in for NeoForge's screen events, posted on the game bus. */
public abstract class ScreenEvent extends Event {
    private final Screen screen;

    protected ScreenEvent(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }

    public abstract static class Init extends ScreenEvent {
        protected Init(Screen screen) {
            super(screen);
        }

        /** Adds a widget to the screen being initialised. */
        public void addListener(Button widget) {
            getScreen().addRenderableWidget(widget);
        }

        /** Posted after the screen's own init. */
        public static final class Post extends Init {
            public Post(Screen screen) {
                super(screen);
            }
        }
    }
}
