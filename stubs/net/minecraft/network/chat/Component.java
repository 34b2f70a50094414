// Stand-in for Minecraft's Component: translatable text only.
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key);
    }

    // Host-only: the text as the loaded language table gives it.
    String getString();

    boolean isBold();
}
