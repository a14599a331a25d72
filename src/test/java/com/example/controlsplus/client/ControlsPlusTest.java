package com.example.controlsplus.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static com.mojang.blaze3d.platform.InputConstants.Type.KEYSYM;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyBoolean;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.argThat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;

import com.mojang.blaze3d.platform.InputConstants;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.controls.ControlsScreen;
import net.minecraft.client.gui.screens.controls.KeyBindsScreen;
import net.minecraft.client.main.Main;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.mockito.ArgumentCaptor;

/**
 * The mod as the stand-in client loads it, driven as its window would. At 427x240 the keyboard
 * starts at (18, 40): Esc there, a spacer at x 44, and Q (two mappings in the sample) at (56, 96).
 */
final class ControlsPlusTest {
    /**
     * Opaque ARGB fills of the three key states, compared with pixels read back from image.
     */
    private static final int UNBOUND = 0xFF5A5A5A, SINGLE = 0xFF2ED676, CONFLICT = 0xFFE74C3C;
    private static final Minecraft MC = Minecraft.getInstance();
    private static String log;
    /**
     * Set anew by each draw, so pixel checks read only the latest render.
     */
    private BufferedImage image;

    @BeforeAll
    static void loadMod() throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // The finally restores the real stream even when loading throws, so later output still
        // reaches the console.
        System.setErr(new PrintStream(captured, true));
        try {
            Main.loadMod(Path.of("target/classes"));
        } finally {
            System.setErr(err);
        }
        log = captured.toString();
    }

    @BeforeEach
    void sampleKeybinds() throws Exception {
        Main.readKeybinds(Path.of("stubs/keybinds.txt"));
        MC.resize(427, 240);
    }

    @Test
    void job1LoadsTheModAndRefusesOneWithoutItsMetadata(@TempDir Path dir) throws Exception {
        assertTrue(log.contains("Controls+ initialized"), log);
        // An empty folder has no neoforge.mods.toml, and the file written next has no modId line,
        // so different checks refuse the two.
        assertThrows(IllegalStateException.class, () -> Main.loadMod(dir));
        Files.createDirectories(dir.resolve("META-INF"));
        Files.writeString(dir.resolve("META-INF/neoforge.mods.toml"), "modLoader = \"javafml\"\n");
        assertThrows(IllegalStateException.class, () -> Main.loadMod(dir));
    }

    @Test
    void job2ButtonAtTheTopRightOfBothControlsScreensOnly() {
        for (Screen screen : List.of(new ControlsScreen(null), new KeyBindsScreen(null))) {
            MC.setScreen(screen);
            // The clicks below put the button at x in [width - 124, width - 4) and y in [4, 24),
            // so its label is centred at width - 64 and at y 4 + (20 - 8) / 2 = 10. On the second
            // pass the window is still 500x300 from the first.
            verify(draw(screen, 0, 0)).drawCenteredString(any(),
                    argThat(text -> text.getString().equals("Keyboard View")), eq(screen.width - 64), eq(10), anyInt());
            // A resize lays the screen out again; the button follows the new width.
            MC.resize(500, 300);
            assertFalse(opens(screen, 500 - 125, 4));
            assertFalse(opens(screen, 500 - 5, 24));
            assertTrue(opens(screen, 500 - 5, 23));
            assertTrue(opens(screen, 500 - 124, 4));
            Screen view = MC.screen;
            // The view has no button in that corner, so the same click does nothing there.
            assertFalse(view.mouseClicked(500 - 124, 4, 0));
            assertSame(view, MC.screen);
        }
    }

    @Test
    void job3KeysColouredByMappingsWithSummaryAndLegend() {
        Screen view = openView();
        GuiGraphics gg = draw(view, -1, -1);
        // (18, 40) is Esc's top-left corner, (56, 96) is Q's, and (82, 96) lies 2 units past Q's
        // right edge at 80.
        assertEquals(UNBOUND, image.getRGB(18, 40));
        assertEquals(CONFLICT, image.getRGB(56, 96));
        assertEquals(SINGLE, image.getRGB(82, 96));
        verify(gg).drawCenteredString(any(), argThat(text -> text.getString().equals("Keyboard View")),
                eq(427 / 2), eq(12), anyInt());
        // The sample holds 11 mappings, and Q is the only key with more than one.
        verifyText(gg, "Key mappings: 11, keys in conflict: 1");
        verifyText(gg, "One mapping");
        verifyText(gg, "Two or more");
        verifyText(gg, "No mapping");
    }

    @Test
    void job4HoverShowsTranslatedMappingsAndAClickSelects() {
        Screen view = openView();
        // (68, 108) is the centre of Q: 56 + 12 and 96 + 12.
        view.mouseMoved(68, 108);
        GuiGraphics gg = draw(view, 68, 108);
        verify(gg).fill(56, 96, 80, 120, 0xC0C0392B);
        @SuppressWarnings("unchecked")
        ArgumentCaptor<List<Component>> lines = ArgumentCaptor.forClass(List.class);
        verify(gg).renderComponentTooltip(any(), lines.capture(), eq(68), eq(108));
        // The key's name comes first, then one bulleted line per mapping with its translated name
        // and category.
        assertEquals(List.of("Q", "\u2022 Drop Item Inventory", "\u2022 Swap Hands Inventory"),
                lines.getValue().stream().map(Component::getString).toList());

        // (30, 52) is the centre of Esc, which has no mapping, so no tooltip is drawn.
        view.mouseMoved(30, 52);
        verify(draw(view, 30, 52), never()).renderComponentTooltip(any(), any(), anyInt(), anyInt());

        // Moving the mouse off Q first means the highlight in the later draw comes from the
        // click's selection, not from hovering.
        view.mouseMoved(0, 0);
        assertTrue(view.mouseClicked(68, 108, 0));
        assertSame(view, MC.screen);
        verify(draw(view, 0, 0)).fill(56, 96, 80, 120, 0xC0C0392B);
    }

    @Test
    void job5DoneAndEscapeReturnToTheScreenItCameFrom() {
        Screen keyBinds = new KeyBindsScreen(null);
        assertTrue(opens(keyBinds, 427 - 124, 4));
        // (213, 220) is on the view's Done button, which returns to the Key Binds screen, not to
        // no screen.
        assertTrue(MC.screen.mouseClicked(427 / 2, 240 - 20, 0));
        assertSame(keyBinds, MC.screen);
        keyBinds.mouseClicked(427 - 124, 4, 0);
        assertInstanceOf(KeyboardVisualizerScreen.class, MC.screen);
        assertTrue(MC.screen.keyPressed(256, 0, 0));
        assertSame(keyBinds, MC.screen);
    }

    @Test
    void keyBoxStateCountsMappingsAndItsBoundsAreHalfOpen() {
        KeyMapping mapping = mapping(KEYSYM, 65);
        assertEquals(KeyBox.State.UNBOUND, box(null).state());
        assertEquals(KeyBox.State.UNBOUND, box(List.of()).state());
        assertEquals(KeyBox.State.SINGLE, box(List.of(mapping)).state());
        // Entries are counted, not distinct mappings, so one mapping listed twice is a conflict.
        assertEquals(KeyBox.State.CONFLICT, box(List.of(mapping, mapping)).state());
        KeyBox box = box(null);
        // The box covers x in [10, 34) and y in [20, 44), so its far edges are outside it.
        assertTrue(box.contains(10, 20) && box.contains(33.9, 43.9));
        assertFalse(box.contains(9.9, 20) || box.contains(34, 20) || box.contains(10, 44));
    }

    @Test
    void layoutIs390By164AndSpacersGetNoBox() {
        assertEquals(390, KeyboardLayout.totalWidth());
        assertEquals(164, KeyboardLayout.totalHeight());
        Screen view = openView();
        // (50, 50) falls in the spacer after Esc, which takes no click, while (80, 50) lands on a
        // key.
        assertFalse(view.mouseClicked(50, 50, 0));
        assertTrue(view.mouseClicked(80, 50, 0));
    }

    @Test
    void conflictsCountKeysAndLeaveUnboundAndMouseMappingsOut() {
        // The three mappings on code 87 make one conflicting key, and the two on -1 are unbound.
        // The mouse mapping shares Q's code 81 but not its type, so it gets a different Key and Q
        // stays unbound.
        MC.options.keyMappings = new KeyMapping[] {
            mapping(KEYSYM, 87), mapping(KEYSYM, 87), mapping(KEYSYM, 87),
            mapping(KEYSYM, -1), mapping(KEYSYM, -1), mapping(InputConstants.Type.MOUSE, 81)};
        GuiGraphics gg = draw(openView(), -1, -1);
        verifyText(gg, "Key mappings: 6, keys in conflict: 1");
        assertEquals(UNBOUND, image.getRGB(56, 96));
        assertEquals(CONFLICT, image.getRGB(82, 96));
    }

    @Test
    void keyboardCentredWhenTallAndPinnedWithTheLegendClampedWhenShort() {
        Screen view = openView();
        draw(view, -1, -1);
        assertEquals(UNBOUND, image.getRGB(18, 40));
        // At height 240 the keyboard is pinned at y 40 and the legend's first swatch starts at y
        // 202. At height 300 the keyboard's top moves down to y 66.
        assertEquals(SINGLE, image.getRGB(8, 202));
        assertFalse(image.getRGB(8, 201) == SINGLE);
        MC.resize(427, 300);
        draw(view, -1, -1);
        assertEquals(UNBOUND, image.getRGB(18, 66));
        assertFalse(image.getRGB(18, 65) == UNBOUND);
    }

    /**
     * The spy passes each call on to a real GuiGraphics, so it both paints the image and records
     * the calls for verify.
     */
    private GuiGraphics draw(Screen screen, int mouseX, int mouseY) {
        image = new BufferedImage(screen.width, screen.height, BufferedImage.TYPE_INT_ARGB);
        GuiGraphics gg = spy(new GuiGraphics(image.createGraphics()));
        screen.render(gg, mouseX, mouseY, 0);
        return gg;
    }

    /** Whether a left click at (x, y) on the freshly shown screen opens the keyboard view. */
    private static boolean opens(Screen screen, int x, int y) {
        // setScreen runs init, which posts the screen's init event, so the click sees the widgets
        // as laid out at the current size.
        MC.setScreen(screen);
        screen.mouseClicked(x, y, 0);
        return MC.screen instanceof KeyboardVisualizerScreen;
    }

    private static Screen openView() {
        // Assumes a window 427 wide, where the mod's button starts at x 303.
        assertTrue(opens(new ControlsScreen(null), 427 - 124, 4));
        return MC.screen;
    }

    private static void verifyText(GuiGraphics gg, String text) {
        verify(gg).drawString(any(), argThat((Component drawn) -> drawn.getString().equals(text)),
                anyInt(), anyInt(), anyInt(), anyBoolean());
    }

    private static KeyBox box(List<KeyMapping> bindings) {
        return new KeyBox(10, 20, 24, 24, "A", KEYSYM.getOrCreate(65), bindings);
    }

    private static KeyMapping mapping(InputConstants.Type type, int code) {
        return new KeyMapping("key.jump", type, code, "key.categories.movement");
    }
}
