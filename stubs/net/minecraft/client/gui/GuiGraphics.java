// Stand-in for Minecraft's GuiGraphics: draws into a BufferedImage through the pose.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import net.minecraft.network.chat.Component;

public class GuiGraphics {
    private final Graphics2D g;
    private final PoseStack pose = new PoseStack();

    public GuiGraphics(BufferedImage image) {
        g = image.createGraphics(); // source-over: ARGB colours blend
    }

    public PoseStack m_280168_() {
        return pose;
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        Rectangle r = new Rectangle(x1, y1, 0, 0);
        r.add(x2, y2); // either corner order, as in Minecraft
        g.setTransform(pose.last());
        g.setColor(new Color(argb, true));
        g.fill(r);
    }

    /**
     * The shadow flag is ignored, whereas Minecraft draws a dark offset copy when it is set.
     */
    public int m_280614_(Font font, Component text, int x, int y, int argb, boolean shadow) {
        g.setTransform(pose.last());
        g.setColor(new Color(argb, true));
        g.setFont(font.awt(text));
        g.drawString(text.getString(), x, y + g.getFontMetrics().getAscent());
        return x + font.m_92852_(text);
    }

    public void m_280588_(int x1, int y1, int x2, int y2) {
        g.setTransform(pose.last());
        g.setClip(x1, y1, x2 - x1, y2 - y1);
    }

    /**
     * Drops all clipping, whereas Minecraft pops only the innermost scissor area.
     */
    public void m_280618_() {
        g.setClip(null);
    }
}
