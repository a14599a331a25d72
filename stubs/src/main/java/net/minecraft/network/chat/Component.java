package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

/** Stand-in for the game's text components: literal or translated text, styles and appended parts. */
public class Component {
    private final String text;
    /** Null for literal text; otherwise text is a translation key and these fill its %s places. */
    private final Object[] args;
    private final List<ChatFormatting> styles = new ArrayList<>();
    private final List<Component> siblings = new ArrayList<>();

    private Component(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args);
    }

    public static Component literal(String text) {
        return new Component(text, null);
    }

    public static Component empty() {
        return literal("");
    }

    public Component withStyle(ChatFormatting style) {
        styles.add(style);
        return this;
    }

    public Component append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public String getString() {
        StringBuilder out = new StringBuilder();
        visit((part, partStyles) -> out.append(part));
        return out.toString();
    }

    /** Hands on each part's text with the styles in force there, a parent's before its own. */
    public void visit(BiConsumer<String, List<ChatFormatting>> out) {
        visit(out, List.of());
    }

    private void visit(BiConsumer<String, List<ChatFormatting>> out, List<ChatFormatting> inherited) {
        List<ChatFormatting> inForce = new ArrayList<>(inherited);
        inForce.addAll(styles);
        out.accept(args == null ? text : String.format(Language.getOrDefault(text), args), inForce);
        for (Component sibling : siblings) sibling.visit(out, inForce);
    }
}
