package net.minecraft.client.main;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.logging.LogUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.controls.ControlsScreen;
import net.minecraft.locale.Language;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;

/**
 * Stand-in for the game client's start: loads one mod the way NeoForge does, reads the key
 * mappings and shows the screens in a window at GUI scale 2.
 */
public final class Main {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final Pattern MOD_ID = Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"([^\"]+)\"");
    /** Window pixels per GUI unit. */
    private static final int SCALE = 2;

    private Main() {}

    /** Arguments: the mod (its jar or a classes folder), then a keybinds file. */
    public static void main(String[] args) throws Exception {
        loadMod(Path.of(args[0]));
        readKeybinds(Path.of(args[1]));
        SwingUtilities.invokeLater(Main::openWindow);
    }

    /**
     * Refuses a mod without a modId in META-INF/neoforge.mods.toml; otherwise loads its English
     * text, constructs its @Mod class and registers its client subscribers on the game bus.
     */
    public static void loadMod(Path mod) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {mod.toUri().toURL()}, Main.class.getClassLoader());
        URL metadata = loader.findResource("META-INF/neoforge.mods.toml");
        if (metadata == null) throw new IllegalStateException("Refused " + mod + ": no META-INF/neoforge.mods.toml");
        Matcher modId;
        try (InputStream in = metadata.openStream()) {
            modId = MOD_ID.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        // Only the first modId line is read, with no TOML parsing, while NeoForge reads every mod
        // the file lists.
        if (!modId.find()) throw new IllegalStateException("Refused " + mod + ": neoforge.mods.toml names no modId");
        String id = modId.group(1);
        URL lang = loader.findResource("assets/" + id + "/lang/en_us.json");
        if (lang != null) Language.load(lang);

        Path root = Files.isDirectory(mod) ? mod : FileSystems.newFileSystem(mod).getPath("/");
        List<String> classNames;
        try (Stream<Path> files = Files.walk(root)) {
            classNames = files.map(file -> root.relativize(file).toString()).filter(name -> name.endsWith(".class"))
                    .map(name -> name.substring(0, name.length() - 6).replace('/', '.')).toList();
        }
        for (String name : classNames) {
            Class<?> type = Class.forName(name, false, loader);
            Mod entry = type.getAnnotation(Mod.class);
            // Only a no-argument constructor is called, whereas NeoForge can also pass the mod's
            // event bus, container and dist.
            if (entry != null && entry.value().equals(id)) type.getDeclaredConstructor().newInstance();
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(id)
                    && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                NeoForge.EVENT_BUS.register(type);
            }
        }
        LOGGER.info("Loaded mod {}", id);
    }

    /** One mapping a line, "name category TYPE code"; blank lines and lines starting with # are skipped. */
    public static void readKeybinds(Path file) throws IOException {
        List<KeyMapping> mappings = new ArrayList<>();
        for (String line : Files.readAllLines(file)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] field = line.trim().split("\\s+");
            mappings.add(new KeyMapping(field[0], InputConstants.Type.valueOf(field[2]),
                    Integer.parseInt(field[3]), field[1]));
        }
        Minecraft.getInstance().options.keyMappings = mappings.toArray(KeyMapping[]::new);
    }

    private static void openWindow() {
        Minecraft minecraft = Minecraft.getInstance();
        Point mouse = new Point();
        JPanel panel = new JPanel() {
            @Override
            protected void paintComponent(Graphics g) {
                super.paintComponent(g);
                Graphics2D gui = (Graphics2D) g.create();
                // The scale is fixed at 2, while the game derives it from the window and its GUI
                // scale option.
                gui.scale(SCALE, SCALE);
                if (minecraft.screen != null) minecraft.screen.render(new GuiGraphics(gui), mouse.x, mouse.y, 0);
                gui.dispose();
            }
        };
        panel.setBackground(Color.BLACK);
        panel.setPreferredSize(new Dimension(854, 480));
        // Only moves and presses reach the screen; releases, drags and scrolling are dropped,
        // unlike in the game.
        MouseAdapter input = new MouseAdapter() {
            @Override
            public void mouseMoved(MouseEvent e) {
                mouse.setLocation(e.getX() / SCALE, e.getY() / SCALE);
                if (minecraft.screen != null) {
                    minecraft.screen.mouseMoved(e.getX() / (double) SCALE, e.getY() / (double) SCALE);
                }
                panel.repaint();
            }

            @Override
            public void mousePressed(MouseEvent e) {
                // Swing counts mouse buttons from 1, the game from 0.
                if (minecraft.screen != null) {
                    minecraft.screen.mouseClicked(e.getX() / (double) SCALE, e.getY() / (double) SCALE,
                            e.getButton() - 1);
                }
                panel.repaint();
            }
        };
        panel.addMouseListener(input);
        panel.addMouseMotionListener(input);
        panel.setFocusable(true);
        panel.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                // Only Escape is passed on, under GLFW's code for it.
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE && minecraft.screen != null) {
                    minecraft.screen.keyPressed(256, 0, 0);
                }
                panel.repaint();
            }
        });
        panel.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent e) {
                // Sizes round down here, whereas the game rounds the scaled GUI size up.
                minecraft.resize(panel.getWidth() / SCALE, panel.getHeight() / SCALE);
                panel.repaint();
            }
        });
        JFrame frame = new JFrame("Game stand-in");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.add(panel);
        frame.pack();
        minecraft.setScreen(new ControlsScreen(null));
        frame.setVisible(true);
        panel.requestFocusInWindow();
    }
}
