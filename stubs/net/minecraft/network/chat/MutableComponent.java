// Stand-in for Minecraft's MutableComponent: a translation key and a bold flag.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;

public class MutableComponent implements Component {
    private final String key;
    private boolean bold;

    MutableComponent(String key) {
        this.key = key;
    }

    public MutableComponent m_130940_(ChatFormatting style) {
        bold |= style == ChatFormatting.BOLD;
        return this;
    }

    @Override
    public String getString() {
        // Untranslated keys show as themselves, as in Minecraft.
        return Minecraft.m_91087_().language.getOrDefault(key, key);
    }

    @Override
    public boolean isBold() {
        return bold;
    }
}
