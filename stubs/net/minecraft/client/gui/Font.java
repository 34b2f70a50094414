// Stand-in for Minecraft's Font: a java.awt font about 8 px high.
package net.minecraft.client.gui;

import java.awt.font.FontRenderContext;
import net.minecraft.network.chat.Component;

public class Font {
    private static final FontRenderContext CONTEXT = new FontRenderContext(null, false, false);
    private static final java.awt.Font PLAIN = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 8);
    private static final java.awt.Font BOLD = PLAIN.deriveFont(java.awt.Font.BOLD);

    public int m_92852_(Component text) {
        return (int) Math.ceil(awt(text).getStringBounds(text.getString(), CONTEXT).getWidth());
    }

    // Host-only: the awt font a component is drawn with.
    public java.awt.Font awt(Component text) {
        return text.isBold() ? BOLD : PLAIN;
    }
}
