/*
 * Shows a full-screen keyboard whose keys are coloured by how many key mappings use them, with a
 * hover tooltip that lists those mappings. init groups every mapping by its key, lays out one
 * KeyBox per non-spacer layout entry, and records the totals shown in the summary line. render
 * then draws the boxes, the legend and the tooltip from that stored state, and mouseMoved keeps
 * hovered pointing at the box under the cursor. Since all of this is computed in init, the view
 * reflects the bindings as they stood when it was last initialised. Both Done and Escape return to
 * the parent screen passed in.
 */
package com.example.controlsplus.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * Full-screen colour-coded keyboard view of the player's keybinds. Keys are coloured by state
 * (no binding / one binding / conflict), hover for details.
 */
@OnlyIn(Dist.CLIENT)
public final class KeyboardVisualizerScreen extends Screen {

    // Half-transparent fills with opaque borders.
    private static final int COLOR_UNBOUND_FILL = 0x803A3A3A;
    /**
     * Every fill uses alpha 0x80, so the hover step in drawKeyBox can raise the alpha to 0xC0 and
     * keep the RGB unchanged.
     */
    private static final int COLOR_UNBOUND_BORDER = 0xFF5A5A5A;
    private static final int COLOR_SINGLE_FILL = 0x8025A14F;
    private static final int COLOR_SINGLE_BORDER = 0xFF2ED676;
    private static final int COLOR_CONFLICT_FILL = 0x80C0392B;
    private static final int COLOR_CONFLICT_BORDER = 0xFFE74C3C;
    private static final int COLOR_LABEL = 0xFFFFFFFF;
    private static final int COLOR_LABEL_SHADOW = 0xFF202020;

    /**
     * Screen restored by the Done button and by onClose.
     */
    private final Screen parent;
    private final List<KeyBox> keyBoxes = new ArrayList<>();
    /**
     * Box under the mouse, set by mouseMoved and mouseClicked; null when the mouse is over no key.
     */
    private KeyBox hovered;

    /**
     * Length of the options mapping array, so it counts bound and unbound mappings alike.
     */
    private int totalBindings;
    /**
     * Counts keys shared by two or more mappings, not the mappings themselves: three mappings on
     * one key count as 1.
     */
    private int totalConflicts;
    /**
     * Pixel y just below the last key row; drawLegend keeps the legend under it when there is
     * room.
     */
    private int keyboardBottomY;

    public KeyboardVisualizerScreen(Screen parent) {
        super(Component.translatable("controlsplus.screen.visualizer.title"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // init can run again on the same instance, for example on a resize, so old boxes and the
        // old hover target must be dropped before the layout is rebuilt.
        keyBoxes.clear();
        hovered = null;

        Map<InputConstants.Key, List<KeyMapping>> keyToBindings = buildKeyMap();
        totalBindings = Minecraft.getInstance().options.keyMappings.length;
        totalConflicts = countConflictedKeys(keyToBindings);

        int layoutWidth = KeyboardLayout.totalWidth();
        int layoutHeight = KeyboardLayout.totalHeight();
        // With the shown layout the keyboard is 390 px wide; a window narrower than that makes
        // originX negative, and the outer keys are drawn off-screen.
        int originX = (this.width - layoutWidth) / 2;

        // Centre the keyboard between the title area and the bottom controls; on short
        // windows pin it just below the title area.
        int topReserved = 40;
        int bottomReserved = 44;
        int available = this.height - topReserved - bottomReserved;
        int originY;
        // Example for height 300: available = 300 - 40 - 44 = 216, so originY = 40 + (216 - 164) /
        // 2 = 66 with the 164 px layout height. At height 240, available is only 156, so originY
        // stays at 40.
        if (available >= layoutHeight) {
            originY = topReserved + (available - layoutHeight) / 2;
        } else {
            originY = topReserved;
        }
        keyboardBottomY = originY + layoutHeight;

        List<List<KeyboardLayout.KeyDef>> rows = KeyboardLayout.rows();
        for (int r = 0; r < rows.size(); r++) {
            int x = originX;
            // Must match the spacing in totalHeight.
            int y = originY + r * (KeyboardLayout.UNIT + KeyboardLayout.ROW_GAP);
            for (KeyboardLayout.KeyDef kd : rows.get(r)) {
                // Rounded the same way as in totalWidth, so the drawn row matches the computed
                // width; a 1.75u key becomes 42 px.
                int w = Math.round(kd.widthUnits() * KeyboardLayout.UNIT);
                // Spacers only advance x; they get no box, so they are never drawn, hovered or
                // clicked.
                if (kd.glfw() != KeyboardLayout.GLFW_NONE) {
                    // Keyboard keys are looked up as KEYSYM keys so they compare equal to the keys
                    // collected from the mappings in buildKeyMap.
                    InputConstants.Key key = InputConstants.Type.KEYSYM.getOrCreate(kd.glfw());
                    // A key with no mapping gets an empty list, which makes its box UNBOUND.
                    List<KeyMapping> bindings = keyToBindings.getOrDefault(key, List.of());
                    keyBoxes.add(new KeyBox(x, y, w, KeyboardLayout.UNIT, kd.label(), key, bindings));
                }
                // One GAP follows every entry, spacers included, matching the gaps totalWidth adds
                // between entries.
                x += w + KeyboardLayout.GAP;
            }
        }

        // Done sits 28 px above the bottom edge, inside the 44 px band kept free below the
        // keyboard.
        this.addRenderableWidget(Button.builder(Component.translatable("gui.done"), btn ->
                Minecraft.getInstance().setScreen(parent)
        ).bounds(this.width / 2 - 100, this.height - 28, 200, 20).build());
    }

    // Escape goes back to the screen the view was opened from, as Done does.
    @Override
    public void onClose() {
        Minecraft.getInstance().setScreen(parent);
    }

    /**
     * Groups the mappings by their key, keeping options order within each list. Null mappings and
     * mappings bound to UNKNOWN are skipped, so an unbound action never makes a key look used.
     * Mouse-button bindings are grouped as well; they have no box, but they still count towards
     * totalConflicts.
     */
    private static Map<InputConstants.Key, List<KeyMapping>> buildKeyMap() {
        Map<InputConstants.Key, List<KeyMapping>> map = new HashMap<>();
        KeyMapping[] all = Minecraft.getInstance().options.keyMappings;
        if (all == null) return map;
        for (KeyMapping km : all) {
            if (km == null) continue;
            InputConstants.Key key = km.getKey();
            if (key == null || key.equals(InputConstants.UNKNOWN)) continue;
            map.computeIfAbsent(key, k -> new ArrayList<>()).add(km);
        }
        return map;
    }

    private static int countConflictedKeys(Map<InputConstants.Key, List<KeyMapping>> map) {
        int n = 0;
        // A key counts once when two or more mappings share it.
        for (List<KeyMapping> v : map.values()) if (v.size() >= 2) n++;
        return n;
    }

    @Override
    public void render(GuiGraphics gg, int mouseX, int mouseY, float partialTick) {
        // The Done widget is drawn by super.render first, so the keys, legend and tooltip are
        // layered over it.
        super.render(gg, mouseX, mouseY, partialTick);
        gg.drawCenteredString(this.font, Component.translatable("controlsplus.screen.visualizer.title"),
                this.width / 2, 12, 0xFFFFFFFF);
        // The summary text takes two arguments: all mappings first, then conflicted keys.
        Component summary = Component.translatable("controlsplus.screen.visualizer.summary",
                totalBindings, totalConflicts);
        gg.drawCenteredString(this.font, summary, this.width / 2, 26, 0xFFCCCCCC);

        if (keyBoxes.isEmpty()) {
            gg.drawCenteredString(this.font, Component.translatable("controlsplus.screen.visualizer.no_bindings"),
                    this.width / 2, this.height / 2, 0xFFAAAAAA);
            return;
        }

        for (KeyBox box : keyBoxes) {
            drawKeyBox(gg, box, box == hovered);
        }
        drawLegend(gg);

        // A tooltip appears only for keys with at least one mapping: the key's label in bold, then
        // one yellow bullet per mapping with its translated name and its category in grey.
        if (hovered != null && hovered.bindingCount() > 0) {
            List<Component> lines = new ArrayList<>();
            lines.add(Component.literal(hovered.label).withStyle(ChatFormatting.BOLD));
            for (KeyMapping km : hovered.bindings) {
                Component name = Component.translatable(km.getName());
                Component category = Component.translatable(km.getCategory())
                        .withStyle(ChatFormatting.GRAY);
                lines.add(Component.empty()
                        .append(Component.literal("\u2022 ").withStyle(ChatFormatting.YELLOW))
                        .append(name)
                        .append(Component.literal(" "))
                        .append(category));
            }
            gg.renderComponentTooltip(this.font, lines, mouseX, mouseY);
        }
    }

    private void drawKeyBox(GuiGraphics gg, KeyBox box, boolean isHovered) {
        int fill;
        int border;
        // The colour pair follows the box's binding count; default covers UNBOUND.
        switch (box.state()) {
            case SINGLE -> { fill = COLOR_SINGLE_FILL; border = COLOR_SINGLE_BORDER; }
            case CONFLICT -> { fill = COLOR_CONFLICT_FILL; border = COLOR_CONFLICT_BORDER; }
            default -> { fill = COLOR_UNBOUND_FILL; border = COLOR_UNBOUND_BORDER; }
        }
        if (isHovered) {
            // Keeps the RGB and sets the alpha to 0xC0, making the hovered key more opaque:
            // 0x8025A14F becomes 0xC025A14F.
            fill = (fill & 0x00FFFFFF) | 0xC0000000;
        }
        gg.fill(box.x, box.y, box.x + box.width, box.y + box.height, fill);
        gg.renderOutline(box.x, box.y, box.width, box.height, border);

        String label = box.label;
        int textWidth = this.font.width(label);
        // When the label is wider than the box minus 2 px of padding on each side, the key's
        // display name is used instead, but only if it is narrower. Otherwise the long label is
        // kept and may spill past the box edges.
        if (textWidth > box.width - 4) {
            String displayName = box.key.getDisplayName().getString();
            if (this.font.width(displayName) < textWidth) {
                label = displayName;
            }
        }

        // Centred horizontally; a label wider than the box gives a tx left of box.x.
        int tx = box.x + (box.width - this.font.width(label)) / 2;
        int ty = box.y + (box.height - this.font.lineHeight) / 2 + 1;
        // A shadow is drawn by hand 1 px down and right before the label, with the font's own
        // shadow turned off for both passes.
        gg.drawString(this.font, label, tx + 1, ty + 1, COLOR_LABEL_SHADOW, false);
        gg.drawString(this.font, label, tx, ty, COLOR_LABEL, false);
    }

    private void drawLegend(GuiGraphics gg) {
        int boxSize = 10;
        int boxLabelGap = 4;
        int lineHeight = 12;
        int leftMargin = 8;
        int bottomMargin = 4;
        int keyboardGap = 8;
        int totalHeight = lineHeight * 3;
        int preferredTopY = this.height - bottomMargin - totalHeight;
        int minTopY = keyboardBottomY + keyboardGap;
        int maxTopY = this.height - totalHeight - 2;
        // The legend prefers the bottom-left corner, but never starts above the keyboard bottom
        // plus 8 px; the outer min then caps it 2 px above the screen bottom, and that cap wins on
        // short windows. At height 240: preferred 200, min 212 (keyboard bottom 204), max 202, so
        // topY = 202.
        int topY = Math.min(maxTopY, Math.max(preferredTopY, minTopY));

        int x = leftMargin;
        drawLegendItem(gg, x, topY, boxSize, boxLabelGap, COLOR_SINGLE_FILL, COLOR_SINGLE_BORDER,
                Component.translatable("controlsplus.screen.visualizer.legend.single"));
        drawLegendItem(gg, x, topY + lineHeight, boxSize, boxLabelGap, COLOR_CONFLICT_FILL, COLOR_CONFLICT_BORDER,
                Component.translatable("controlsplus.screen.visualizer.legend.conflict"));
        drawLegendItem(gg, x, topY + lineHeight * 2, boxSize, boxLabelGap, COLOR_UNBOUND_FILL, COLOR_UNBOUND_BORDER,
                Component.translatable("controlsplus.screen.visualizer.legend.unbound"));
    }

    private void drawLegendItem(GuiGraphics gg, int x, int y, int boxSize, int boxLabelGap, int fill, int border,
            Component label) {
        gg.fill(x, y, x + boxSize, y + boxSize, fill);
        gg.renderOutline(x, y, boxSize, boxSize, border);
        // The text is centred against the swatch and nudged down 1 px, as the key labels are in
        // drawKeyBox.
        int textY = y + (boxSize - this.font.lineHeight) / 2 + 1;
        gg.drawString(this.font, label, x + boxSize + boxLabelGap, textY, 0xFFCCCCCC, false);
    }

    @Override
    public void mouseMoved(double mouseX, double mouseY) {
        super.mouseMoved(mouseX, mouseY);
        // Cleared first, so moving off every key hides the tooltip. The first box that contains
        // the point wins.
        hovered = null;
        for (KeyBox box : keyBoxes) {
            if (box.contains(mouseX, mouseY)) {
                hovered = box;
                break;
            }
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // The Done button gets the click first. A click on a key only sets hovered and reports the
        // click as handled.
        if (super.mouseClicked(mouseX, mouseY, button)) return true;
        for (KeyBox box : keyBoxes) {
            if (box.contains(mouseX, mouseY)) {
                hovered = box;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps the game running instead of pausing a single-player world while
        // this view is open.
        return false;
    }
}
